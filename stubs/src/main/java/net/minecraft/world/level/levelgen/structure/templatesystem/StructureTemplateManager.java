// Stand-in for Minecraft's StructureTemplateManager: templates read from data/<namespace>/structures/<path>.nbt on the class path, cached.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;

public class StructureTemplateManager {
	private final Map<ResourceLocation, Optional<StructureTemplate>> templates = new HashMap<>();

	public Optional<StructureTemplate> m_230407_(ResourceLocation id) {
		return templates.computeIfAbsent(id, key -> {
			String path = "data/" + key.m_135827_() + "/structures/" + key.m_135815_() + ".nbt";
			try (InputStream in = StructureTemplateManager.class.getClassLoader().getResourceAsStream(path)) {
				if (in == null) { return Optional.empty(); }
				StructureTemplate template = new StructureTemplate();
				template.load(NbtIo.readCompressed(in));
				return Optional.of(template);
			} catch (IOException e) {
				// A read error throws here and nothing is cached, unlike Minecraft, which logs it
				// and returns an empty Optional.
				throw new UncheckedIOException(e);
			}
		});
	}
}
