// Stand-in for Minecraft's MapColor.
package net.minecraft.world.level.material;

public class MapColor {
	/**
	 * Only these two of the game's colours are defined.
	 */
	public static final MapColor NONE = new MapColor(0, 0);
	public static final MapColor f_283757_ = new MapColor(30, 0xFAEE4D);
	public final int id;
	public final int col;

	public MapColor(int id, int col) {
		this.id = id;
		this.col = col;
	}
}
