// Stand-in for Minecraft's ItemStack: an item, a count and an optional tag.
package net.minecraft.world.item;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
	public static final ItemStack f_41583_ = new ItemStack((Void) null);
	private final Item item;
	private int count;
	private CompoundTag tag;

	private ItemStack(Void empty) { item = null; }

	public ItemStack(ItemLike item) { this(item, 1); }

	public ItemStack(ItemLike item, int count) {
		this.item = item.asItem();
		this.count = count;
	}

	public boolean m_41619_() { return this == f_41583_ || item == null || item == Items.AIR || count <= 0; }

	public Item m_41720_() { return m_41619_() ? Items.AIR : item; }

	public boolean m_150930_(Item other) { return m_41720_() == other; }

	public int getCount() { return m_41619_() ? 0 : count; }

	public void setCount(int count) { this.count = count; }

	public void m_41774_(int amount) { count -= amount; }

	public int getMaxStackSize() { return m_41720_().getMaxStackSize(); }

	public CompoundTag m_41783_() { return tag; }

	public void setTag(CompoundTag tag) { this.tag = tag; }

	public CompoundTag m_41784_() {
		if (tag == null) { tag = new CompoundTag(); }
		return tag;
	}

	public CompoundTag m_41737_(String key) { return tag != null && tag.m_128425_(key, 10) ? tag.m_128469_(key) : null; }

	public CompoundTag m_41698_(String key) {
		if (tag != null && tag.m_128425_(key, 10)) { return tag.m_128469_(key); }
		CompoundTag child = new CompoundTag();
		m_41784_().m_128365_(key, child);
		return child;
	}

	/** Writes display.Name as JSON text; null removes it. */
	public ItemStack m_41714_(Component name) {
		// A null name creates no display tag here. Minecraft's setHoverName creates that tag first
		// and then removes Name from it.
		if (name == null) {
			CompoundTag display = m_41737_("display");
			if (display != null) { display.remove("Name"); }
			return this;
		}
		// Only the plain string goes into the JSON, so colour, other style and any translation key
		// are lost. Minecraft serializes the whole component.
		JsonObject json = new JsonObject();
		json.addProperty("text", name.getString());
		m_41698_("display").m_128359_("Name", json.toString());
		return this;
	}

	public boolean m_41788_() {
		CompoundTag display = m_41737_("display");
		return display != null && display.m_128425_("Name", 8);
	}

	public Component m_41786_() {
		if (m_41788_()) {
			try {
				return Component.m_237113_(JsonParser.parseString(m_41737_("display").m_128461_("Name"))
						.getAsJsonObject().get("text").getAsString());
			} catch (RuntimeException invalid) {
				// falls back to the item's own name, as the game does for invalid JSON
			}
		}
		return m_41720_().m_7626_(this);
	}

	public ItemStack copy() {
		if (m_41619_()) { return f_41583_; }
		ItemStack copy = new ItemStack(item, count);
		copy.tag = tag == null ? null : tag.copy();
		return copy;
	}

	public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
		return a.m_41720_() == b.m_41720_() && java.util.Objects.equals(a.tag, b.tag);
	}

	@Override
	public String toString() { return getCount() + " " + m_41720_(); }
}
