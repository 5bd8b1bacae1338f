// Stand-in for Forge's ForgeConfigSpec: sections and values read from a TOML file with night-config; an absent or out-of-range value gives its default.
package net.minecraftforge.common;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ForgeConfigSpec {
	private final List<ConfigValue<?>> values;

	private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

	/** Reads the file (if it exists) and fills every value. */
	public void load(Path file) throws java.io.IOException {
		// A missing file leaves every value at its default and writes nothing, where Forge creates
		// the file with defaults.
		Config config = Files.exists(file) ? TomlFormat.instance().createParser().parse(Files.readString(file)) : Config.inMemory();
		for (ConfigValue<?> value : values) { value.load(config.get(value.path)); }
	}

	public static class Builder {
		private final List<String> section = new ArrayList<>();
		private final List<ConfigValue<?>> values = new ArrayList<>();

		public Builder push(String name) {
			section.add(name);
			return this;
		}

		public Builder pop() {
			section.remove(section.size() - 1);
			return this;
		}

		private List<String> path(String key) {
			List<String> path = new ArrayList<>(section);
			path.add(key);
			return path;
		}

		public BooleanValue define(String key, boolean defaultValue) {
			BooleanValue value = new BooleanValue(path(key), defaultValue);
			values.add(value);
			return value;
		}

		public IntValue defineInRange(String key, int defaultValue, int min, int max) {
			IntValue value = new IntValue(path(key), defaultValue, min, max);
			values.add(value);
			return value;
		}

		public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }
	}

	public static class ConfigValue<T> {
		private final List<String> path;
		private final T defaultValue;
		private final Predicate<Object> valid;
		private T value;

		ConfigValue(List<String> path, T defaultValue, Predicate<Object> valid) {
			this.path = path;
			this.defaultValue = defaultValue;
			this.valid = valid;
		}

		/**
		 * An invalid value falls back to the default only in memory, where Forge also corrects the
		 * file.
		 */
		@SuppressWarnings("unchecked")
		void load(Object raw) { value = raw != null && valid.test(raw) ? (T) raw : defaultValue; }

		public T get() {
			if (value == null) { throw new IllegalStateException("Cannot get config value before config is loaded."); }
			return value;
		}
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(List<String> path, boolean defaultValue) { super(path, defaultValue, raw -> raw instanceof Boolean); }
	}

	public static class IntValue extends ConfigValue<Integer> {
		IntValue(List<String> path, int defaultValue, int min, int max) {
			super(path, defaultValue, raw -> raw instanceof Integer i && i >= min && i <= max);
		}
	}
}
