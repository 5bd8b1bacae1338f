// Stand-in for Minecraft's StructureSet: its selection entries (placement is the generator's hash).
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.Holder;

public final class StructureSet {
	private StructureSet() {}

	public static final class StructureSelectionEntry {
		private final Holder<Structure> structure;
		private final int weight;

		public StructureSelectionEntry(Holder<Structure> structure, int weight) {
			this.structure = structure;
			this.weight = weight;
		}

		public Holder<Structure> f_210026_() { return structure; }

		public int f_210027_() { return weight; }
	}
}
