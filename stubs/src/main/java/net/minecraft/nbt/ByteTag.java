// Stand-in for Minecraft's ByteTag: a byte (tag id 1); booleans are 1/0.
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
	public ByteTag(byte v) { super(1, v); }
	public static ByteTag valueOf(byte v) { return new ByteTag(v); }
	public static ByteTag valueOf(boolean v) { return new ByteTag((byte) (v ? 1 : 0)); }
}
