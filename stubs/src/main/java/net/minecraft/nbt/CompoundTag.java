// Stand-in for Minecraft's CompoundTag: named tags in a HashMap (tag id 10); getters give 0, "" or a new empty tag for missing or mistyped keys.
package net.minecraft.nbt;

import java.io.*;
import java.util.*;

public class CompoundTag implements Tag {
	private final Map<String, Tag> tags = new HashMap<>();

	public byte getId() { return TAG_COMPOUND; }

	public Tag m_128365_(String key, Tag value) {
		if (value == null) throw new IllegalArgumentException("Invalid null NBT value with key " + key);
		return tags.put(key, value);
	}

	public void putByte(String k, byte v) { tags.put(k, ByteTag.valueOf(v)); }
	public void m_128405_(String k, int v) { tags.put(k, IntTag.valueOf(v)); }
	public void m_128356_(String k, long v) { tags.put(k, LongTag.valueOf(v)); }
	public void putDouble(String k, double v) { tags.put(k, DoubleTag.valueOf(v)); }
	public void m_128359_(String k, String v) { tags.put(k, StringTag.valueOf(v)); }
	public void m_128379_(String k, boolean v) { tags.put(k, ByteTag.valueOf(v)); }
	public void putIntArray(String k, int[] v) { tags.put(k, new IntArrayTag(v)); }

	public void m_128362_(String k, UUID u) {
		long m = u.getMostSignificantBits(), l = u.getLeastSignificantBits();
		putIntArray(k, new int[] {(int) (m >> 32), (int) m, (int) (l >> 32), (int) l});
	}

	public boolean m_128403_(String k) { return tags.get(k) instanceof IntArrayTag t && t.getAsIntArray().length == 4; }

	public UUID m_128342_(String k) { // missing: NPE; not 4 ints: IAE
		Tag t = Objects.requireNonNull(tags.get(k));
		if (!m_128403_(k)) throw new IllegalArgumentException("Could not read UUID from " + t);
		int[] i = ((IntArrayTag) t).getAsIntArray();
		return new UUID((long) i[0] << 32 | i[1] & 0xFFFFFFFFL, (long) i[2] << 32 | i[3] & 0xFFFFFFFFL);
	}

	public Tag get(String k) { return tags.get(k); }
	public boolean contains(String k) { return tags.containsKey(k); }

	public boolean m_128425_(String k, int type) {
		int id = tags.containsKey(k) ? tags.get(k).getId() : TAG_END;
		return id == type || type == TAG_ANY_NUMERIC && id >= TAG_BYTE && id <= TAG_DOUBLE;
	}

	public Set<String> m_128431_() { return tags.keySet(); }
	/**
	 * Bytes, ints and longs come from Number's narrowing, which truncates a double toward zero, so
	 * -1.5 gives -1. The game's DoubleTag floors it, giving -2.
	 */
	private Number num(String k) { return tags.get(k) instanceof NumericTag n ? n.getAsNumber() : 0; }
	public byte getByte(String k) { return num(k).byteValue(); }
	public int m_128451_(String k) { return num(k).intValue(); }
	public long m_128454_(String k) { return num(k).longValue(); }
	public boolean m_128471_(String k) { return getByte(k) != 0; }
	public String m_128461_(String k) { return tags.get(k) instanceof StringTag s ? s.getAsString() : ""; }
	public int[] getIntArray(String k) { return tags.get(k) instanceof IntArrayTag t ? t.getAsIntArray() : new int[0]; }
	public CompoundTag m_128469_(String k) { return tags.get(k) instanceof CompoundTag c ? c : new CompoundTag(); }

	public ListTag m_128437_(String k, int type) {
		return tags.get(k) instanceof ListTag l && (l.isEmpty() || l.getElementType() == type) ? l : new ListTag();
	}

	public Tag remove(String k) { return tags.remove(k); }
	public boolean isEmpty() { return tags.isEmpty(); }
	public int size() { return tags.size(); }

	public CompoundTag copy() {
		CompoundTag c = new CompoundTag();
		tags.forEach((k, v) -> c.tags.put(k, v.copy()));
		return c;
	}

	public void write(DataOutput out) throws IOException {
		for (Map.Entry<String, Tag> e : tags.entrySet()) {
			out.writeByte(e.getValue().getId());
			out.writeUTF(e.getKey());
			e.getValue().write(out);
		}
		out.writeByte(TAG_END);
	}

	public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
	public int hashCode() { return tags.hashCode(); }

}
