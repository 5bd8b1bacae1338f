// Stand-in for Minecraft's AbstractContainerMenu: its slots (clicks and syncing to a client are left out).
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;

public abstract class AbstractContainerMenu {
	public final List<Slot> slots = new ArrayList<>();

	protected Slot m_38897_(Slot slot) {
		slot.index = slots.size();
		slots.add(slot);
		return slot;
	}

	public void m_6199_(Container container) {}

	/** Sends changed slots to the client; the stand-in has none. */
	public void m_38946_() {}
}
