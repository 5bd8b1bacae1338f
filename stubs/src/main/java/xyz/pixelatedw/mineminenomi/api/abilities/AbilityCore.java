// Stand-in for the mineminenomi mod's AbilityCore: what an ability is, how it is made, and who may unlock it.
package xyz.pixelatedw.mineminenomi.api.abilities;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class AbilityCore<A extends IAbility> {
	private final Builder<A> builder;

	private AbilityCore(Builder<A> builder) { this.builder = builder; }

	public String getName() { return builder.name; }

	public ResourceLocation getIcon() { return builder.icon; }

	public List<Component> getDescription() { return builder.description; }

	public boolean canUnlock(LivingEntity entity) { return builder.unlockCheck.test(entity); }

	public A createAbility() { return builder.factory.create(this); }

	@FunctionalInterface
	public interface IFactory<A extends IAbility> {
		A create(AbilityCore<A> core);
	}

	public static class Builder<A extends IAbility> {
		private final String id;
		private final String name;
		private final AbilityCategory category;
		private final IFactory<A> factory;
		private final List<Component> description = new ArrayList<>();
		private ResourceLocation icon;
		private Predicate<LivingEntity> unlockCheck = entity -> true;
		private String modId;

		public Builder(String id, String name, AbilityCategory category, IFactory<A> factory) {
			this.id = id;
			this.name = name;
			this.category = category;
			this.factory = factory;
		}

		public Builder<A> setIcon(ResourceLocation icon) {
			this.icon = icon;
			return this;
		}

		public Builder<A> addDescriptionLine(Component... lines) {
			description.addAll(List.of(lines));
			return this;
		}

		public Builder<A> setUnlockCheck(Predicate<LivingEntity> check) {
			unlockCheck = check;
			return this;
		}

		public AbilityCore<A> build(String modId) {
			this.modId = modId;
			return new AbilityCore<>(this);
		}
	}
}
