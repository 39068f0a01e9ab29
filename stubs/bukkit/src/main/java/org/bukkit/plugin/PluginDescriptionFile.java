// Stand-in for the Bukkit API's PluginDescriptionFile: the name, version and main class of a plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

    private final String name;
    private final String version;
    private final String main;

    public PluginDescriptionFile(InputStream stream) {
        Map<String, Object> yaml = new Yaml().load(stream);
        this.name = String.valueOf(yaml.get("name"));
        this.version = String.valueOf(yaml.get("version"));
        this.main = String.valueOf(yaml.get("main"));
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }
}
