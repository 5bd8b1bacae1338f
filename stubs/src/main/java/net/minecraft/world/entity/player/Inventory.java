// Stand-in for Minecraft's Inventory: 36 slots (hotbar 0-8), the off hand (index 40) and the selected slot (armour is left out).
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Inventory {
	public final NonNullList<ItemStack> f_35974_ = NonNullList.withSize(36, ItemStack.f_41583_);
	public final NonNullList<ItemStack> f_35976_ = NonNullList.withSize(1, ItemStack.f_41583_);
	public int selected;
	private final Player player;

	public Inventory(Player player) { this.player = player; }

	public ItemStack getSelected() { return f_35974_.get(selected); }

	public ItemStack getItem(int index) { return index == 40 ? f_35976_.get(0) : f_35974_.get(index); }

	public void setItem(int index, ItemStack stack) {
		if (index == 40) {
			f_35976_.set(0, stack);
		} else {
			f_35974_.set(index, stack);
		}
	}

	/** Fills matching stacks, then empty slots; the stack keeps what did not fit. True when any went in (creative: always, and the stack is emptied). */
	public boolean m_36054_(ItemStack stack) {
		if (stack.m_41619_()) { return false; }
		int before = stack.getCount();
		for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
			for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
				ItemStack slot = f_35974_.get(i);
				if (pass == 0 && !slot.m_41619_() && ItemStack.isSameItemSameTags(slot, stack) && slot.getCount() < slot.getMaxStackSize()) {
					int moved = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount());
					slot.setCount(slot.getCount() + moved);
					stack.m_41774_(moved);
				} else if (pass == 1 && slot.m_41619_()) {
					ItemStack placed = stack.copy();
					int moved = Math.min(stack.getCount(), stack.getMaxStackSize());
					placed.setCount(moved);
					f_35974_.set(i, placed);
					stack.m_41774_(moved);
				}
			}
		}
		if (player.m_150110_().f_35937_) {
			stack.setCount(0);
			return true;
		}
		return stack.getCount() < before;
	}
}
