// Stand-in for Minecraft's ListTag: tags of one element type (tag id 9); the type is 0 until the first add, and again when emptied.
package net.minecraft.nbt;

import java.io.*;
import java.util.*;

public class ListTag extends AbstractList<Tag> implements Tag {
	private final List<Tag> list = new ArrayList<>();
	private byte type;

	public byte getId() { return TAG_LIST; }
	public int getElementType() { return type; }
	public Tag get(int i) { return list.get(i); }
	public int size() { return list.size(); }
	public Tag set(int i, Tag t) { check(t); return list.set(i, t); }
	public void add(int i, Tag t) { check(t); list.add(i, t); }

	public Tag remove(int i) {
		Tag t = list.remove(i);
		if (list.isEmpty()) type = 0;
		return t;
	}

	private void check(Tag t) {
		if (t.getId() == TAG_END || type != 0 && type != t.getId())
			throw new UnsupportedOperationException("Trying to add tag of type " + t.getId() + " to list of " + type);
		type = t.getId();
	}

	private Tag at(int i) { return i >= 0 && i < size() ? list.get(i) : null; }
	public CompoundTag m_128728_(int i) { return at(i) instanceof CompoundTag c ? c : new CompoundTag(); }
	public int getInt(int i) { return at(i) instanceof IntTag t ? t.getAsInt() : 0; }
	public double getDouble(int i) { return at(i) instanceof DoubleTag t ? t.getAsDouble() : 0; }
	/**
	 * A tag that is not a string gives "" in this stub, while Minecraft's ListTag.getString
	 * returns that tag's toString text.
	 */
	public String getString(int i) { return at(i) instanceof StringTag t ? t.getAsString() : ""; }

	public Tag copy() {
		ListTag l = new ListTag();
		l.type = type;
		for (Tag t : list) l.list.add(t.copy());
		return l;
	}

	public void write(DataOutput out) throws IOException {
		out.writeByte(type);
		out.writeInt(size());
		for (Tag t : list) t.write(out);
	}

}
