// Stand-in for Minecraft's CraftingContainer: a width x height grid of slots (a class here, an interface in the game).
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;

public class CraftingContainer extends SimpleContainer {
	private final int width;
	private final int height;

	public CraftingContainer(int width, int height) {
		super(width * height);
		this.width = width;
		this.height = height;
	}

	public int getWidth() { return width; }

	public int getHeight() { return height; }
}
