// Stand-in for Minecraft's IntArrayTag: an int[] (tag id 11) held as given until copy(); a UUID is four of these ints.
package net.minecraft.nbt;

import java.io.*;
import java.util.Arrays;

public class IntArrayTag implements Tag {
	private final int[] data;

	public IntArrayTag(int[] data) { this.data = data; }
	public int[] getAsIntArray() { return data; }
	public byte getId() { return TAG_INT_ARRAY; }
	public Tag copy() { return new IntArrayTag(data.clone()); }
	public void write(DataOutput out) throws IOException { out.writeInt(data.length); for (int v : data) out.writeInt(v); }
	public boolean equals(Object o) { return o instanceof IntArrayTag t && Arrays.equals(t.data, data); }
	public int hashCode() { return Arrays.hashCode(data); }
}
