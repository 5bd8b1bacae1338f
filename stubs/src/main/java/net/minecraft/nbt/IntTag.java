// Stand-in for Minecraft's IntTag: an int (tag id 3).
package net.minecraft.nbt;

public class IntTag extends NumericTag {
	public IntTag(int v) { super(3, v); }
	public static IntTag valueOf(int v) { return new IntTag(v); }
}
