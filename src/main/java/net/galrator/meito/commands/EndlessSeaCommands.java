/*
 * Adds an operator command, /endlesssea locations, that prints every lodestar island site and then
 * the Laugh Tale site held in the overworld's EndlessSeaWorldData. Site generation is triggered on
 * demand before printing, so the command works even if nothing has created the sites yet.
 */
package net.galrator.meito.commands;

import com.mojang.brigadier.CommandDispatcher;

import net.galrator.meito.worldgen.data.EndlessSeaWorldData;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class EndlessSeaCommands {
    private EndlessSeaCommands() {}

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // The requires predicate hides the whole command tree from sources below permission level
        // 2.
        dispatcher.register(
                Commands.<CommandSourceStack>m_82127_("endlesssea")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.<CommandSourceStack>m_82127_("locations")
                                .executes(ctx -> locations(ctx.getSource())))
        );
    }

    private static int locations(CommandSourceStack source) {
        ServerLevel overworld = source.m_81377_().m_129783_();
        EndlessSeaWorldData data = EndlessSeaWorldData.get(overworld);

        // Initialize the island sites if needed before listing them
        data.initializeIfNeeded(overworld);

        for (int i = 0; i < data.lodestars().size(); i++) {
            EndlessSeaWorldData.IslandSite site = data.lodestars().get(i);
            // Display numbering is 1-based, so list index 0 prints as "Lodestar 1".
            final String msg = "Lodestar " + (i + 1)
                    + ": X=" + site.x
                    + " Z=" + site.z
                    + " radius=" + site.radius
                    + " variant=" + site.variant;

            // The false flag keeps each line from being relayed to other operators.
            source.m_288197_(() -> Component.m_237113_(msg), false);
        }

        EndlessSeaWorldData.IslandSite site = data.laughTale();

        final String msg = "Laugh Tale: X=" + site.x
                + " Z=" + site.z
                + " radius=" + site.radius;

        source.m_288197_(() -> Component.m_237113_(msg), false);

        // Returns 1 whatever the number of lodestars listed.
        return 1;
    }
}
