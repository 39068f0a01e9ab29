/*
 * Implements the settings interface over the plugin's YAML configuration. Every getter reads
 * through manager.getPlugin().getConfig() at call time and caches nothing, so callers that keep a
 * value, like PlayerKickHandler, see the config as it was when they asked. The protection and hook
 * toggles are checked with isSet first, so a file lacking them logs an error and turns that
 * feature off.
 */
package pl.valririx.antikick.data;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.logging.Level;

import pl.valririx.antikick.files.FileManager;

public class YAMLConfigurationDataLoader implements ConfigurationDataLoader {

    private FileManager manager;

    public YAMLConfigurationDataLoader(FileManager manager) {
        this.manager = manager;
    }

    @Override
    public void createDataPlace() {
        manager.checkFiles();
    }

    @Override
    public boolean sendUpdateMessage() {
        // Falls back to Bukkit's default for the path, or false when none exists.
        return manager.getPlugin().getConfig().getBoolean("send-update-message");
    }

    @Override
    public String getOnTryKickMessage() {
        return manager.getPlugin().getConfig().getString("on-try-kick-protected-message");
    }

    @Override
    public List<UUID> getProtectedIds() {
        List<UUID> uuids = new ArrayList<>();
        // Each entry must be a valid UUID string; one malformed entry makes UUID.fromString throw
        // IllegalArgumentException, so no list is returned and the exception reaches the caller,
        // the kick handler's constructor.
        for (String uuid : manager.getPlugin().getConfig().getStringList("protected-uuids"))
            uuids.add(UUID.fromString(uuid));
        return uuids;
    }

    @Override
    public List<String> getProtectedPlayers() {
        // Names are returned as written; the kick handler matches them with List.contains, so case
        // must match exactly.
        return manager.getPlugin().getConfig().getStringList("protected-players");
    }

    @Override
    public boolean protectOps() {
        // isSet ignores default values, unlike getBoolean, so a user file without the key is
        // caught here and the feature stays off instead of falling back to a default.
        if (!manager.getPlugin().getConfig().isSet("protect-ops")) {
            manager.getPlugin().getLogger().log(Level.SEVERE, "Old configuration version! Delete config.yml and reload server. The current file will be create.");
            return false;
        }
        return manager.getPlugin().getConfig().getBoolean("protect-ops");
    }

    @Override
    public boolean protectPermissionEnabled() {
        if (!manager.getPlugin().getConfig().isSet("protect-permission-enabled")) {
            manager.getPlugin().getLogger().log(Level.SEVERE, "Old configuration version! Delete config.yml and reload server. The current file will be create.");
            return false;
        }
        return manager.getPlugin().getConfig().getBoolean("protect-permission-enabled");
    }

    @Override
    public String getProtectPermission() {
        // Read by the kick handler only when protect-permission-enabled is true; may be null when
        // the key has neither a value nor a default.
        return manager.getPlugin().getConfig().getString("protect-permission");
    }

    @Override
    public boolean usePEXHook() {
        if (!manager.getPlugin().getConfig().isSet("hooks.pex.enabled")) {
            manager.getPlugin().getLogger().log(Level.SEVERE, "Old configuration version! Delete config.yml and reload server. The current file will be create.");
            return false;
        }
        return manager.getPlugin().getConfig().getBoolean("hooks.pex.enabled");
    }

    @Override
    public boolean useLPHook() {
        if (!manager.getPlugin().getConfig().isSet("hooks.luckperms.enabled")) {
            manager.getPlugin().getLogger().log(Level.SEVERE, "Old configuration version! Delete config.yml and reload server. The current file will be create.");
            return false;
        }
        return manager.getPlugin().getConfig().getBoolean("hooks.luckperms.enabled");
    }

    @Override
    public List<String> getPEXProtectedGroups() {
        return manager.getPlugin().getConfig().getStringList("hooks.pex.protected-groups");
    }

    @Override
    public List<String> getLPProtectedGroups() {
        return manager.getPlugin().getConfig().getStringList("hooks.luckperms.protected-groups");
    }

    @Override
    public boolean stackTrace() {
        return manager.getPlugin().getConfig().getBoolean("print-stack-trace");
    }

    @Override
    public String stackTraceMessage() {
        return manager.getPlugin().getConfig().getString("print-stack-hover-message");
    }

}
