// Stand-in for Minecraft's Entity: position, level, UUID, tick count, Forge's persistent data and the pick along its look (physics and riding are left out).
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public abstract class Entity {
	public int f_19797_;
	private Level level;
	private double x;
	private double y;
	private double z;
	private double lookX;
	private double lookY;
	private double lookZ = 1.0;
	private boolean onGround;
	private boolean inWater;
	private final UUID uuid;
	private final RandomSource random;
	private final CompoundTag persistentData = new CompoundTag();

	protected Entity(Level level, UUID uuid) {
		this.level = level;
		this.uuid = uuid;
		this.random = RandomSource.m_216335_(uuid.getMostSignificantBits() ^ uuid.getLeastSignificantBits());
	}

	public Level m_9236_() { return level; }

	public void setLevel(Level level) { this.level = level; }

	/** Moves the entity; it is then on the ground when the block under its feet blocks motion, in water when its feet are. */
	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
		BlockPos feet = m_20183_();
		onGround = level.m_8055_(feet.m_7495_()).blocksMotion();
		inWater = !level.m_6425_(feet).m_76178_();
	}

	/** Turns to look at a point. */
	public void lookAt(double targetX, double targetY, double targetZ) {
		double dx = targetX - x;
		double dy = targetY - (y + 1.62);
		double dz = targetZ - z;
		double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
		if (length > 0) {
			lookX = dx / length;
			lookY = dy / length;
			lookZ = dz / length;
		}
	}

	/** Walks the ray from the eyes along the look, up to the distance; the first block that is not air is hit. */
	public HitResult m_19907_(double distance, float partialTicks, boolean hitFluids) {
		for (double d = 0; d <= distance; d += 0.05) {
			BlockPos pos = BlockPos.containing(x + lookX * d, y + 1.62 + lookY * d, z + lookZ * d);
			BlockState state = level.m_8055_(pos);
			if (!state.m_60795_() && (hitFluids || state.getFluidState().m_76178_())) { return new BlockHitResult(pos, false); }
		}
		return new BlockHitResult(BlockPos.containing(x + lookX * distance, y + 1.62 + lookY * distance, z + lookZ * distance), true);
	}

	public boolean m_20069_() { return inWater; }

	public boolean m_20096_() { return onGround; }

	public UUID m_20148_() { return uuid; }

	public boolean m_20159_() { return false; }

	public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }

	public final double m_20185_() { return x; }

	public final double getY() { return y; }

	public final double m_20189_() { return z; }

	public RandomSource m_217043_() { return random; }

	public CompoundTag getPersistentData() { return persistentData; }

	public boolean m_5833_() { return false; }

	public void m_213846_(Component message) {}
}
