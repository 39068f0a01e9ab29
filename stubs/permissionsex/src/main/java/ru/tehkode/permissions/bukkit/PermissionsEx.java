// Stand-in for the PermissionsEx plug-in: each player's groups are the list of group names under the
// player's name in plugins/PermissionsEx/config.yml, which the server owner writes.
package ru.tehkode.permissions.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionUser;

public class PermissionsEx extends JavaPlugin {

    private static PermissionsEx plugin;

    @Override
    public void onEnable() {
        plugin = this;
    }

    public static PermissionUser getUser(Player player) {
        return new PermissionUser(plugin.getConfig().getStringList(player.getName()));
    }
}
