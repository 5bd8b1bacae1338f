// Stand-in for Minecraft's DoubleTag: a double (tag id 6).
package net.minecraft.nbt;

public class DoubleTag extends NumericTag {
	public DoubleTag(double v) { super(6, v); }
	public static DoubleTag valueOf(double v) { return new DoubleTag(v); }
}
