// Stand-in for Minecraft's NbtIo: a file is one named root compound (written with an empty name); the compressed forms gzip and close their streams (short, float, byte[] and long[] tags are left out).
package net.minecraft.nbt;

import java.io.*;
import java.util.zip.*;

public class NbtIo {
	public static CompoundTag readCompressed(File f) throws IOException {
		try (InputStream in = new FileInputStream(f)) { return readCompressed(in); }
	}

	public static void writeCompressed(CompoundTag t, File f) throws IOException {
		try (OutputStream out = new FileOutputStream(f)) { writeCompressed(t, out); }
	}

	public static CompoundTag readCompressed(InputStream in) throws IOException {
		try (DataInputStream d = new DataInputStream(new BufferedInputStream(new GZIPInputStream(in)))) { return read(d); }
	}

	public static void writeCompressed(CompoundTag t, OutputStream out) throws IOException {
		try (DataOutputStream d = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(out)))) { write(t, d); }
	}

	public static CompoundTag read(DataInput in) throws IOException {
		if (in.readByte() != Tag.TAG_COMPOUND) throw new IOException("Root tag must be a named compound tag");
		in.readUTF();
		return (CompoundTag) readPayload(Tag.TAG_COMPOUND, in);
	}

	public static void write(CompoundTag t, DataOutput out) throws IOException {
		out.writeByte(Tag.TAG_COMPOUND);
		out.writeUTF("");
		t.write(out);
	}

	public static Tag readPayload(int id, DataInput in) throws IOException { // End (0) has none: only an empty list's type
		return switch (id) {
			case 1 -> ByteTag.valueOf(in.readByte());
			case 3 -> IntTag.valueOf(in.readInt());
			case 4 -> LongTag.valueOf(in.readLong());
			case 6 -> DoubleTag.valueOf(in.readDouble());
			case 8 -> StringTag.valueOf(in.readUTF());
			case 9 -> {
				ListTag l = new ListTag();
				int type = in.readByte();
				// An element type of 0 with a nonzero length fails here with the IOException
				// "Invalid tag id 0"; Minecraft's reader throws a RuntimeException ("Missing type
				// on ListTag") instead.
				for (int i = length(in); i > 0; i--) l.add(readPayload(type, in));
				yield l;
			}
			case 10 -> {
				CompoundTag c = new CompoundTag();
				for (byte t; (t = in.readByte()) != 0; ) c.m_128365_(in.readUTF(), readPayload(t, in));
				yield c;
			}
			case 11 -> { int[] a = new int[length(in)]; for (int i = 0; i < a.length; i++) a[i] = in.readInt(); yield new IntArrayTag(a); }
			default -> throw new IOException("Invalid tag id " + id);
		};
	}

	private static int length(DataInput in) throws IOException {
		int n = in.readInt();
		if (n < 0) throw new IOException("Negative length " + n);
		return n;
	}
}
