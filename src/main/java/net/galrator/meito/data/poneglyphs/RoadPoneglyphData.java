/*
 * Saved data holding one inscription number per poneglyph block, always attached to the overworld
 * so all dimensions share a single instance. Keys join the dimension id and the position, so one
 * map covers every dimension. Writes and loads both keep values within 1 to 4. A lookup returns 0
 * when nothing is stored.
 */
package net.galrator.meito.data.poneglyphs;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Stores the inscription ID (1 to 4) placed at each poneglyph block position,
 * keyed by dimension and position.
 */
public class RoadPoneglyphData extends SavedData {

    private static final String DATA_NAME = "boone_road_poneglyphs";

    private final Map<String, Integer> inscriptions = new HashMap<>();

    public static RoadPoneglyphData get(ServerLevel level) {
        // Whatever level is passed, the data is read from and stored with the overworld's data
        // storage.
        ServerLevel overworld = level.m_7654_().m_129783_();

        return overworld.m_8895_().m_164861_(
                RoadPoneglyphData::load,
                RoadPoneglyphData::new,
                DATA_NAME
        );
    }

    public static RoadPoneglyphData load(CompoundTag tag) {
        RoadPoneglyphData data = new RoadPoneglyphData();

        CompoundTag inscriptionsTag = tag.m_128469_("Inscriptions");

        // Entries outside 1 to 4 are dropped on load. A missing Inscriptions compound yields empty
        // data.
        for (String key : inscriptionsTag.m_128431_()) {
            int value = inscriptionsTag.m_128451_(key);

            if (value >= 1 && value <= 4) {
                data.inscriptions.put(key, value);
            }
        }

        return data;
    }

    private static String key(ServerLevel level, BlockPos pos) {
        // The "|" separator splits the dimension id from the value derived from the position, so
        // equal positions in different dimensions get distinct keys.
        return level.m_46472_().m_135782_() + "|" + pos.m_121878_();
    }

    public int getInscription(ServerLevel level, BlockPos pos) {
        return inscriptions.getOrDefault(key(level, pos), 0);
    }

    public void setInscription(ServerLevel level, BlockPos pos, int inscription) {
        if (inscription < 1 || inscription > 4) {
            throw new IllegalArgumentException("Road Poneglyph inscription must be between 1 and 4");
        }

        inscriptions.put(key(level, pos), inscription);
        // Marking dirty makes the change get saved.
        this.m_77762_();
    }

    public void removeInscription(ServerLevel level, BlockPos pos) {
        // Only marks dirty when an entry was actually removed.
        if (inscriptions.remove(key(level, pos)) != null) {
            this.m_77762_();
        }
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        CompoundTag inscriptionsTag = new CompoundTag();

        // Each map entry becomes an int tag under the same string key, which is the layout load
        // reads back.
        inscriptions.forEach(inscriptionsTag::m_128405_);

        tag.m_128365_("Inscriptions", inscriptionsTag);
        return tag;
    }
}
