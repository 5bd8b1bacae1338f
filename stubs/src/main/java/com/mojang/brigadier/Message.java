// Stand-in for Brigadier's Message: text of a command message (Minecraft's Component implements it).
package com.mojang.brigadier;

public interface Message {
	String getString();
}
