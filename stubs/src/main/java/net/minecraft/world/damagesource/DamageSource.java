// Stand-in for Minecraft's DamageSource: who caused the damage and what dealt it (damage types are left out).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
	private final Entity causingEntity;
	private final Entity directEntity;

	public DamageSource(Entity causingEntity, Entity directEntity) {
		this.causingEntity = causingEntity;
		this.directEntity = directEntity;
	}

	public Entity m_7639_() { return causingEntity; }

	public Entity m_7640_() { return directEntity; }
}
