// Stand-in for the mineminenomi mod's IAbility.
package xyz.pixelatedw.mineminenomi.api.abilities;

public interface IAbility {
	AbilityCore<?> getCore();
}
