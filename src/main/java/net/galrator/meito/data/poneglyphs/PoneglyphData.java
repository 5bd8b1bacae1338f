package net.galrator.meito.data.poneglyphs;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "meito_meito_no_mi")
public class PoneglyphData {

    private static final String KEY = "CanReadPoneglyphs";

    public static boolean canRead(Player player) {
        return player.getPersistentData().m_128471_(KEY);
    }

    public static void setCanRead(Player player, boolean value) {
        player.getPersistentData().m_128379_(KEY, value);
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Every clone (a death or the End's exit portal) copies the flag, and the original's value,
        // true or false, is written to the new player.
        event.getEntity().getPersistentData().m_128379_(KEY,
                event.getOriginal().getPersistentData().m_128471_(KEY));
    }
}
