// Stand-in for the mineminenomi mod's AbilitySet: a named group of ability cores.
package xyz.pixelatedw.mineminenomi.api.abilities;

import java.util.List;

public record AbilitySet(List<AbilityCore<?>> abilities) {}
