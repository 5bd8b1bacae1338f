// Stand-in for Minecraft's Slot: one slot of a container, at a position in the menu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
	public final Container f_40218_;
	private final int slot;
	public int index;
	public final int f_40220_;
	public final int f_40221_;

	public Slot(Container container, int slot, int x, int y) {
		this.f_40218_ = container;
		this.slot = slot;
		this.f_40220_ = x;
		this.f_40221_ = y;
	}

	public int m_150661_() { return slot; }

	public boolean m_5857_(ItemStack stack) { return true; }

	public ItemStack getItem() { return f_40218_.m_8020_(slot); }

	public void set(ItemStack stack) { f_40218_.m_6836_(slot, stack); }

	/**
	 * Takes the whole stack, unlike Minecraft's Slot.remove, which takes an amount and removes
	 * only that many.
	 */
	public ItemStack remove() {
		ItemStack taken = f_40218_.m_8016_(slot);
		f_40218_.setChanged();
		return taken;
	}
}
