// Stand-in for Minecraft's StringTag: a String (tag id 8), written as modified UTF-8 by DataOutput.writeUTF.
package net.minecraft.nbt;

import java.io.*;
import java.util.Objects;

public class StringTag implements Tag {
	private final String data;

	public StringTag(String data) { this.data = Objects.requireNonNull(data); }
	public static StringTag valueOf(String s) { return new StringTag(s); }
	public String getAsString() { return data; }
	public byte getId() { return TAG_STRING; }
	public Tag copy() { return this; }
	public void write(DataOutput out) throws IOException { out.writeUTF(data); }
	public boolean equals(Object o) { return o instanceof StringTag s && s.data.equals(data); }
	public int hashCode() { return data.hashCode(); }
}
