// Stand-in for Minecraft's SwordItem: a one-per-stack item (tiers, damage and durability are left out).
package net.minecraft.world.item;

public class SwordItem extends Item {
	public SwordItem(Properties properties) { super(properties.m_41487_(1)); }
}
