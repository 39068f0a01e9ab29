// Stand-in for a Bukkit server, not a game server: it enables the plug-in jars in <folder>/plugins,
// ticks their tasks and reads console lines that make players join or be kicked. It is the console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarFile;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server implements CommandSender {

    private final File folder;
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    private long currentTick;

    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        HandlerList.unregisterAll();
        Bukkit.server = this;
    }

    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        Server server = new Server(new File(args.length > 0 ? args[0] : "."), System.out);
        server.loadPlugins();
        server.tick();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = console.readLine()) != null) {
            server.tick();
            if (!server.command(line))
                break;
        }
    }

    public void loadPlugins() throws IOException, ReflectiveOperationException {
        File pluginsFolder = new File(folder, "plugins");
        File[] jars = pluginsFolder.listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars == null)
            return;
        Arrays.sort(jars);
        URL[] urls = new URL[jars.length];
        for (int i = 0; i < jars.length; i++)
            urls[i] = jars[i].toURI().toURL();
        // One loader for all the jars, so plug-ins see each other's classes.
        ClassLoader loader = new URLClassLoader(urls, getClass().getClassLoader());
        for (File jar : jars) {
            PluginDescriptionFile description;
            try (JarFile file = new JarFile(jar)) {
                description = new PluginDescriptionFile(file.getInputStream(file.getEntry("plugin.yml")));
            }
            JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
            plugin.init(description, jar, new File(pluginsFolder, description.getName()));
            // Each plug-in is enabled as soon as it loads, in file-name order; Bukkit loads every
            // plug-in first, then enables them in an order shaped by their depend lists.
            pluginManager.enablePlugin(plugin);
        }
    }

    public void runTaskLater(Runnable task, long delay) {
        tasks.put(task, currentTick + delay);
    }

    public void tick() {
        currentTick++;
        for (Runnable task : List.copyOf(tasks.keySet())) {
            if (tasks.get(task) <= currentTick) {
                tasks.remove(task);
                task.run();
            }
        }
    }

    // False when the server is to stop.
    public boolean command(String line) {
        String[] words = line.trim().split("\\s+", 3);
        String name = words.length > 1 ? words[1] : "";
        String rest = words.length > 2 ? words[2] : "";
        if (words[0].equals("stop"))
            return false;
        if (words[0].equals("join") && !name.isEmpty()) {
            Set<String> permissions = new HashSet<>(Arrays.asList(rest.split("\\s+")));
            Player player = new Player(name, permissions.remove("op"), permissions);
            players.put(player.getName(), player);
            out.println(player.getName() + " joined with UUID " + player.getUniqueId());
            pluginManager.callEvent(new PlayerJoinEvent(player));
        } else if (words[0].equals("kick") && players.containsKey(name)) {
            players.get(name).kickPlayer(rest.isEmpty() ? "Kicked by an operator." : rest);
        } else {
            out.println("Unknown command or player");
        }
        return true;
    }

    public PrintStream getOut() {
        return out;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Bukkit's online-player collection can't be changed, but this one can, and Player.kickPlayer
     * removes from it.
     */
    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    @Override
    public void sendMessage(String message) {
        out.println(message);
    }

    @Override
    public boolean isOp() {
        return true;
    }

    /**
     * This is always true here; Bukkit's console is an op, yet it still lacks permissions whose
     * default is false or not-op.
     */
    @Override
    public boolean hasPermission(String permission) {
        return true;
    }
}
