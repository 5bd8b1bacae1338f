// Stand-in for Minecraft's RandomSource, over java.util.Random (the game's legacy generator is the same LCG).
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
	double m_188500_();

	int m_188503_(int bound);

	long nextLong();

	static RandomSource m_216335_(long seed) {
		Random random = new Random(seed);
		return new RandomSource() {
			public double m_188500_() { return random.nextDouble(); }

			public int m_188503_(int bound) { return random.nextInt(bound); }

			public long nextLong() { return random.nextLong(); }
		};
	}
}
