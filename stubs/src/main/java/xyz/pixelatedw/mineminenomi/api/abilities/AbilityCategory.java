// Stand-in for the mineminenomi mod's AbilityCategory.
package xyz.pixelatedw.mineminenomi.api.abilities;

public enum AbilityCategory {
	DEVIL_FRUITS, RACIAL, HAKI, STYLE, EQUIPMENT
}
