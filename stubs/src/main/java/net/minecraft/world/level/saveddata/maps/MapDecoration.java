// Stand-in for Minecraft's MapDecoration: the decoration types the mod uses, with their icon byte.
package net.minecraft.world.level.saveddata.maps;

public class MapDecoration {
	public enum Type {
		RED_X(26, -1);

		private final byte icon;
		private final int mapColor;

		Type(int icon, int mapColor) {
			this.icon = (byte) icon;
			this.mapColor = mapColor;
		}

		public byte getIcon() { return icon; }

		public boolean hasMapColor() { return mapColor >= 0; }

		public int getMapColor() { return mapColor; }
	}
}
