// Stand-in for Minecraft's SimpleContainer: a list of slots; every change calls setChanged.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
	private final NonNullList<ItemStack> items;

	public SimpleContainer(int size) { items = NonNullList.withSize(size, ItemStack.f_41583_); }

	@Override
	public int m_6643_() { return items.size(); }

	@Override
	public ItemStack m_8020_(int slot) { return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.f_41583_; }

	@Override
	public void m_6836_(int slot, ItemStack stack) {
		// Unlike in the game, a stack larger than the container's limit is not cut down.
		items.set(slot, stack);
		setChanged();
	}

	@Override
	public ItemStack m_8016_(int slot) {
		ItemStack old = items.set(slot, ItemStack.f_41583_);
		return old;
	}
}
