// Stand-in for Minecraft's LongTag: a long (tag id 4).
package net.minecraft.nbt;

public class LongTag extends NumericTag {
	public LongTag(long v) { super(4, v); }
	public static LongTag valueOf(long v) { return new LongTag(v); }
}
