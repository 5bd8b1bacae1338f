// Stand-in for Minecraft's Arrow: only the direct entity of a shot (its flight is left out).
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class Arrow extends Entity {
	public Arrow(Level level) {
		super(level, UUID.randomUUID());
	}
}
