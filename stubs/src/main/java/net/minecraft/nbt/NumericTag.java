// Stand-in for Minecraft's NumericTag: base of the six number tags (ids 1-6), an immutable Number narrowed on read.
package net.minecraft.nbt;

import java.io.*;

public abstract class NumericTag implements Tag {
	private final byte id;
	private final Number value;

	NumericTag(int id, Number value) { this.id = (byte) id; this.value = value; }

	public byte getId() { return id; }
	public Tag copy() { return this; }
	public Number getAsNumber() { return value; }
	public long getAsLong() { return value.longValue(); }
	public int getAsInt() { return value.intValue(); }
	public byte getAsByte() { return value.byteValue(); }
	public double getAsDouble() { return value.doubleValue(); }

	public void write(DataOutput out) throws IOException {
		switch (id) {
			case TAG_BYTE -> out.writeByte(getAsByte());
			case TAG_INT -> out.writeInt(getAsInt());
			case TAG_LONG -> out.writeLong(getAsLong());
			default -> out.writeDouble(getAsDouble());
		}
	}

	/**
	 * Doubles compare by Double.equals here (NaN equals NaN, 0.0 differs from -0.0); Minecraft's
	 * DoubleTag uses ==.
	 */
	public boolean equals(Object o) { return o instanceof NumericTag n && n.id == id && n.value.equals(value); }
	public int hashCode() { return value.hashCode(); }
}
