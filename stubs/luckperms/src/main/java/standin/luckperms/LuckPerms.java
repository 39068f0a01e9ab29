// Stand-in for the LuckPerms plug-in: only its presence under that name. Its groups reach Bukkit as
// the permission nodes group.<name>, which the stand-in server's join line gives.
package standin.luckperms;

import org.bukkit.plugin.java.JavaPlugin;

public class LuckPerms extends JavaPlugin {
}
