// Stand-in for Minecraft's ChatFormatting: the colours and formats the mod uses.
package net.minecraft;

public enum ChatFormatting {
	DARK_PURPLE, GOLD, GRAY, DARK_GRAY, GREEN, AQUA, RED, YELLOW, WHITE, BOLD, ITALIC
}
