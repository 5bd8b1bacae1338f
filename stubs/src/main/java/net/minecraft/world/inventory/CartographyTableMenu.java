// Stand-in for Minecraft's CartographyTableMenu: the map and additional slots, the result, and the player's inventory (the game's own zoom, copy and lock recipes are left out).
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class CartographyTableMenu extends AbstractContainerMenu {
	public final Container f_39135_ = new SimpleContainer(2) {
		@Override
		public void setChanged() { m_6199_(this); }
	};
	private final ContainerLevelAccess f_39136_;
	private final ResultContainer f_39138_ = new ResultContainer() {
		@Override
		public void setChanged() { m_6199_(this); }
	};

	public CartographyTableMenu(int containerId, Inventory inventory) { this(containerId, inventory, ContainerLevelAccess.f_39287_); }

	public CartographyTableMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
		this.f_39136_ = access;
		m_38897_(new Slot(f_39135_, 0, 15, 15) {
			@Override
			public boolean m_5857_(ItemStack stack) { return stack.m_150930_(Items.f_42573_); }
		});
		m_38897_(new Slot(f_39135_, 1, 15, 52) {
			@Override
			public boolean m_5857_(ItemStack stack) {
				return stack.m_150930_(Items.f_42516_) || stack.m_150930_(Items.f_42676_) || stack.m_150930_(Items.GLASS_PANE);
			}
		});
		m_38897_(new Slot(f_39138_, 2, 145, 39) {
			@Override
			public boolean m_5857_(ItemStack stack) { return false; }
		});
		for (int i = 0; i < 36; i++) {
			m_38897_(new Slot(new InventoryContainer(inventory), i, 8 + i % 9 * 18, i < 9 ? 142 : 84 + (i / 9 - 1) * 18));
		}
	}

	/** Sets up the result when both inputs are filled, clears it when one is empty. */
	@Override
	public void m_6199_(Container container) {
		ItemStack map = f_39135_.m_8020_(0);
		ItemStack material = f_39135_.m_8020_(1);
		ItemStack result = f_39138_.m_8020_(2);
		if (!result.m_41619_() && (map.m_41619_() || material.m_41619_())) {
			f_39138_.m_8016_(2);
		} else if (!map.m_41619_() && !material.m_41619_()) {
			m_39162_(map, material, result);
		}
	}

	/**
	 * The body is empty, so the result slot is never filled, where the game builds the zoomed,
	 * copied or locked map here.
	 */
	private void m_39162_(ItemStack map, ItemStack material, ItemStack result) {}

	public ItemStack getResult() { return f_39138_.m_8020_(2); }

	/** The player's 36 inventory slots as a container. */
	private record InventoryContainer(Inventory inventory) implements Container {
		public int m_6643_() { return 36; }

		public ItemStack m_8020_(int slot) { return inventory.getItem(slot); }

		public void m_6836_(int slot, ItemStack stack) { inventory.setItem(slot, stack); }

		public ItemStack m_8016_(int slot) {
			ItemStack old = inventory.getItem(slot);
			inventory.setItem(slot, ItemStack.f_41583_);
			return old;
		}
	}
}
