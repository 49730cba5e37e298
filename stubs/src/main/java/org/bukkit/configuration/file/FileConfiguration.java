// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	Map<String, Object> values = new LinkedHashMap<>();
	Map<String, Object> defaults = new LinkedHashMap<>();
	boolean copyDefaults;

	/**
	 * Returns the config itself, where Bukkit returns a separate options object.
	 */
	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
		return this;
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults.values;
	}

	/**
	 * Keys are looked up flat; Bukkit would split them at dots into nested sections.
	 */
	Object get(String key) {
		return values.containsKey(key) ? values.get(key) : defaults.get(key);
	}

	public String getString(String key) {
		Object value = get(key);
		return value == null ? null : value.toString();
	}

	@SuppressWarnings("unchecked")
	public List<String> getStringList(String key) {
		Object value = get(key);
		return value instanceof List ? new ArrayList<>((List<String>) value) : new ArrayList<>();
	}

	public void set(String key, Object value) {
		values.put(key, value);
	}

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		Map<String, Object> all = new LinkedHashMap<>();
		if (copyDefaults)
			all.putAll(defaults);
		all.putAll(values);
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.write(file.toPath(), new Yaml(options).dump(all).getBytes(StandardCharsets.UTF_8));
	}
}
