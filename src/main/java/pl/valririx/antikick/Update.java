/*
 * Compares the running version with a remotely published version string and notifies privileged
 * senders of updates.
 */
package pl.valririx.antikick;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.logging.Level;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class Update {

    private Plugin plugin;

    public Update(Plugin plugin) {
        this.plugin = plugin;
    }

    public boolean isLastestVersion() {
        try {
            // The antikick.update-url system property overrides the default endpoint; any
            // IOException, including a malformed URL, is logged and counted as up to date.
            URL url = new URL(System.getProperty("antikick.update-url", "https://api.spigotmc.org/legacy/update.php?resource=74056"));
            String lastest;
            try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()))) {
                lastest = in.readLine();
            }
            String using = plugin.getDescription().getVersion();

            // Exact string equality, not ordering: local "1.3" against remote "1.2" also returns
            // false, as does an empty reply where readLine gives null.
            if (!using.equals(lastest))
                return false;
        } catch (IOException e) {
            plugin.getLogger().log(Level.INFO, "Cannot check update.");
        }

        return true;
    }

    public boolean sendUpdateMessage(CommandSender sender) {
        if (!sender.isOp() && !sender.hasPermission("antikick.update.message"))
            return false;

        sender.sendMessage(ChatColor.GREEN + "[" + plugin.getName() + "] New version is available.");
        return true;
    }

}
