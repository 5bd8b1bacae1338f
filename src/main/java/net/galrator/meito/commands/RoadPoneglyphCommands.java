/*
 * Registers the /roadponeglyph operator command, whose subcommands either edit the inscription id
 * of the block the player is looking at or report ruin sites. set, get and clear share getTarget,
 * which resolves and checks the targeted block, then read or write RoadPoneglyphData for the
 * player's current level. locations and locate read RoadPoneglyphRuinSites from the overworld,
 * wherever the sender stands. Each handler's int return becomes the command result, with 0 marking
 * failure.
 */
package net.galrator.meito.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.galrator.meito.data.poneglyphs.RoadPoneglyphData;
import net.galrator.meito.data.poneglyphs.RoadPoneglyphRuinSites;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import xyz.pixelatedw.mineminenomi.blocks.RoadPoneglyphBlock;

public class RoadPoneglyphCommands {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        register(event.getDispatcher());
    }

    private static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Every branch sits under one permission-level-2 requirement, and Brigadier bounds both id
        // arguments to 1–4, so handlers never see 0, negatives or values above 4.
        dispatcher.register(
            Commands.<CommandSourceStack>m_82127_("roadponeglyph")
                .requires(source -> source.m_6761_(2))

                // /roadponeglyph set <id>
                .then(
                    Commands.<CommandSourceStack>m_82127_("set")
                        .then(
                            Commands.<Integer>m_82129_(
                                    "id",
                                    IntegerArgumentType.integer(1, 4)
                                )
                                .executes(context -> setInscription(
                                    context.getSource(),
                                    IntegerArgumentType.getInteger(context, "id")
                                ))
                        )
                )

                // /roadponeglyph get
                .then(
                    Commands.<CommandSourceStack>m_82127_("get")
                        .executes(context -> getInscription(context.getSource()))
                )

                // /roadponeglyph clear
                .then(
                    Commands.<CommandSourceStack>m_82127_("clear")
                        .executes(context -> clearInscription(context.getSource()))
                )

                // /roadponeglyph locations
                .then(
                    Commands.<CommandSourceStack>m_82127_("locations")
                        .executes(context ->
                            listLocations(context.getSource())
                        )
                )

                // /roadponeglyph locate <id>
                .then(
                    Commands.<CommandSourceStack>m_82127_("locate")
                        .then(
                            Commands.<Integer>m_82129_(
                                    "id",
                                    IntegerArgumentType.integer(1, 4)
                                )
                                .executes(context ->
                                    locateInscription(
                                        context.getSource(),
                                        IntegerArgumentType.getInteger(context, "id")
                                    )
                                )
                        )
                )
        );
    }

    /**
     * Prints every non-null site slot up to COUNT, green when the ruin is generated and yellow
     * when not; it returns 1 even if every slot is null.
     */
    private static int listLocations(CommandSourceStack source) {
        ServerLevel level = source.m_81377_().m_129783_();

        RoadPoneglyphRuinSites sites =
                RoadPoneglyphRuinSites.get(level);

        source.m_288197_(
            () -> Component.m_237113_(
                "=== Road Poneglyph Ruins ==="
            ).m_130940_(ChatFormatting.GOLD),
            false
        );

        for (int i = 0; i < RoadPoneglyphRuinSites.COUNT; i++) {

            RoadPoneglyphRuinSites.Site site =
                    sites.getSite(i);

            if (site == null) {
                continue;
            }

            source.m_288197_(
                () -> Component.m_237113_(
                    "Poneglyph "
                    + site.inscription
                    + " | X: "
                    + site.x
                    + " Z: "
                    + site.z
                    + " | Generated: "
                    + site.placed
                ).m_130940_(
                    site.placed
                        ? ChatFormatting.GREEN
                        : ChatFormatting.YELLOW
                ),
                false
            );
        }

        return 1;
    }


    /**
     * Scans slots in index order and reports the first whose inscription equals id, so if two
     * sites shared an id only the lower index would ever be shown.
     */
    private static int locateInscription(CommandSourceStack source, int id) {
        ServerLevel level =
                source.m_81377_().m_129783_();

        RoadPoneglyphRuinSites sites =
                RoadPoneglyphRuinSites.get(level);

        for (int i = 0; i < RoadPoneglyphRuinSites.COUNT; i++) {

            RoadPoneglyphRuinSites.Site site =
                    sites.getSite(i);

            // Matching uses the stored inscription, not the slot index, so slot 0 may hold any id
            // from 1 to 4.
            if (site != null
                    && site.inscription == id) {

                source.m_288197_(
                    () -> Component.m_237113_(
                        "Road Poneglyph "
                        + id
                        + " is located near X: "
                        + site.x
                        + ", Z: "
                        + site.z
                        + " (Overworld) | Generated: "
                        + site.placed
                    ).m_130940_(ChatFormatting.GOLD),
                    false
                );

                return 1;
            }
        }

        // Reached only when no slot matches; the sender gets a failure message and 0 is the
        // command result.
        source.m_81352_(
            Component.m_237113_(
                "Could not find Road Poneglyph "
                + id
            )
        );

        return 0;
    }

    /**
     * Ray-traces up to 8 blocks along the player's view with partial tick 0, ignoring fluids, and
     * returns the hit position only if it holds a RoadPoneglyphBlock. Each rejection has already
     * sent an error, so callers only return 0 on null. The checked exception comes from requiring
     * the source to be a player.
     */
    private static BlockPos getTarget(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        HitResult hit = player.m_19907_(8.0D, 0.0F, false);

        // A miss or any non-block result is rejected here, before the block position is read.
        if (!(hit instanceof BlockHitResult blockHit) || hit.m_6662_() != HitResult.Type.BLOCK) {
            source.m_81352_(Component.m_237113_("Look at a Road Poneglyph block."));
            return null;
        }

        BlockPos pos = blockHit.m_82425_();
        BlockState state = player.m_284548_().m_8055_(pos);

        if (!(state.m_60734_() instanceof RoadPoneglyphBlock)) {
            source.m_81352_(Component.m_237113_("The targeted block is not a Road Poneglyph."));
            return null;
        }

        return pos;
    }

    /**
     * Writes id into RoadPoneglyphData for the targeted position, then confirms with feedback that
     * the true flag also relays to other operators.
     */
    private static int setInscription(CommandSourceStack source, int id) throws CommandSyntaxException {
        BlockPos pos = getTarget(source);

        if (pos == null) {
            return 0;
        }

        // This is the player's own level, not the overworld that locations uses, so an inscription
        // set in another dimension is stored in that dimension's data.
        ServerLevel level = source.m_81375_().m_284548_();
        RoadPoneglyphData.get(level).setInscription(level, pos, id);

        source.m_288197_(
            () -> Component.m_237113_("Assigned Road Poneglyph inscription " + id + " at " + pos.m_123344_())
                .m_130940_(ChatFormatting.GREEN),
            true
        );

        return 1;
    }

    /**
     * Returns the stored id as the command result, so an unassigned block yields 0 and a block
     * with inscription 3 yields 3.
     */
    private static int getInscription(CommandSourceStack source) throws CommandSyntaxException {
        BlockPos pos = getTarget(source);

        if (pos == null) {
            return 0;
        }

        ServerLevel level = source.m_81375_().m_284548_();
        int id = RoadPoneglyphData.get(level).getInscription(level, pos);

        source.m_288197_(
            () -> Component.m_237113_(
                id == 0 ? "This Road Poneglyph has no assigned inscription." : "Road Poneglyph inscription: " + id
            ),
            false
        );

        return id;
    }

    /**
     * Removes the assignment at the targeted position; like set, its confirmation is relayed to
     * other operators.
     */
    private static int clearInscription(CommandSourceStack source) throws CommandSyntaxException {
        BlockPos pos = getTarget(source);

        if (pos == null) {
            return 0;
        }

        ServerLevel level = source.m_81375_().m_284548_();
        RoadPoneglyphData.get(level).removeInscription(level, pos);

        source.m_288197_(
            () -> Component.m_237113_("Removed the Road Poneglyph inscription assignment.")
                .m_130940_(ChatFormatting.YELLOW),
            true
        );

        return 1;
    }
}
