// Stand-in for Minecraft's ServerPlayer: what it is sent prints on the host's console; its game mode.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends Player {
	private final MinecraftServer server;
	private String gameMode = "survival";

	public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
		super(level, profile);
		this.server = server;
	}

	public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

	public String getGameMode() { return gameMode; }

	public void setGameMode(String gameMode) {
		this.gameMode = gameMode;
		// Only this one ability flag follows the mode here, where the game updates all abilities
		// for the game type.
		m_150110_().f_35937_ = gameMode.equals("creative");
	}

	@Override
	public boolean m_5833_() { return gameMode.equals("spectator"); }

	@Override
	public void m_5661_(Component message, boolean actionBar) { server.out().println((actionBar ? "[actionbar] " : "[chat] ") + message); }

	@Override
	public void m_213846_(Component message) { m_5661_(message, false); }

	/**
	 * The source, volume and pitch are ignored, and only the sound id is printed.
	 */
	@Override
	public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) { server.out().println("[sound] " + sound.getLocation()); }

	@Override
	public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
		ItemEntity dropped = super.m_36176_(stack, includeThrowerName);
		if (dropped != null) { server.out().println("[drop] " + stack + " at " + dropped.m_20183_().m_123344_()); }
		return dropped;
	}
}
