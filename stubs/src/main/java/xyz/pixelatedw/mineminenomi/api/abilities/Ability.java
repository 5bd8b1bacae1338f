// Stand-in for the mineminenomi mod's Ability: use events and a cooldown (charging, continuity and the global cooldown are left out).
package xyz.pixelatedw.mineminenomi.api.abilities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;

public abstract class Ability implements IAbility {
	private final AbilityCore<?> core;
	protected final CooldownComponent cooldownComponent = new CooldownComponent();
	private final List<IUseEvent> useEvents = new ArrayList<>();
	private boolean offGlobalCooldown;

	protected Ability(AbilityCore<?> core) { this.core = core; }

	@Override
	public AbilityCore<?> getCore() { return core; }

	public CooldownComponent getCooldownComponent() { return cooldownComponent; }

	public void setOGCD() { offGlobalCooldown = true; }

	public void addUseEvent(IUseEvent event) { useEvents.add(event); }

	public void use(LivingEntity entity) {
		for (IUseEvent event : useEvents) { event.use(entity, this); }
	}

	@FunctionalInterface
	public interface IUseEvent {
		void use(LivingEntity entity, IAbility ability);
	}
}
