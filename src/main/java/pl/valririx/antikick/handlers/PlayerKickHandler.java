/*
 * Cancels kicks aimed at protected players. The constructor copies every setting from the loader
 * into final fields, adds the permission-plugin hooks and fires CreateHookListEvent so other
 * plugins can alter them. onKick tests the kicked player against names, UUIDs, op status,
 * permission and hooks, then cancels the kick, warns the player and optionally shows the kick's
 * stack trace. Settings are fixed for this handler's lifetime.
 */
package pl.valririx.antikick.handlers;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.logging.Level;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerKickEvent;

import pl.valririx.antikick.AntiKickPlugin;
import pl.valririx.antikick.CustomOutputStream;
import pl.valririx.antikick.CustomPrintStream;
import pl.valririx.antikick.events.CreateHookListEvent;
import pl.valririx.antikick.hooks.AbsoluteHook;
import pl.valririx.antikick.hooks.AntiKickHook;
import pl.valririx.antikick.hooks.LPAntiKickHook;
import pl.valririx.antikick.hooks.PEXAntiKickHook;

public class PlayerKickHandler extends Handler {

    private final String warningMessage;
    private final List<UUID> protectedIds;
    private final List<String> protectedNames;
    private final boolean protectOps;
    private final boolean protectPermission;
    private final String permission;

    private final Set<AntiKickHook> hooks;

    private final boolean stackTrace;
    private final String stackTraceMessage;

    public PlayerKickHandler(AntiKickPlugin plugin) {
        super(plugin);
        // Color codes are translated once here; for example "&cBlocked: %reason%" becomes
        // "§cBlocked: %reason%", and the placeholders stay for onKick to fill.
        this.warningMessage = ChatColor.translateAlternateColorCodes('&', plugin.getLoader().getOnTryKickMessage());
        this.protectedIds = plugin.getLoader().getProtectedIds();
        this.protectedNames = plugin.getLoader().getProtectedPlayers();
        this.protectOps = plugin.getLoader().protectOps();
        this.protectPermission = plugin.getLoader().protectPermissionEnabled();
        // permission stays null when the check is off; onKick tests protectPermission first, so
        // hasPermission is never called with null.
        if (this.protectPermission)
            this.permission = plugin.getLoader().getProtectPermission();
        else
            this.permission = null;

        Set<AntiKickHook> hooks = new HashSet<>();
        if (plugin.getLoader().usePEXHook()) {
            // A hook is added only when it is enabled in config and the named plugin is installed;
            // otherwise a SEVERE line is logged and that hook is left out.
            if (Bukkit.getPluginManager().getPlugin("PermissionsEx") != null)
                hooks.add(new PEXAntiKickHook(plugin.getLoader().getPEXProtectedGroups()));
            else
                plugin.getLogger().log(Level.SEVERE, "Cannot find PermissionsEx plugin.");
        }
        if (plugin.getLoader().useLPHook()) {
            if (Bukkit.getPluginManager().getPlugin("LuckPerms") != null)
                hooks.add(new LPAntiKickHook(plugin.getLoader().getLPProtectedGroups()));
            else
                plugin.getLogger().log(Level.SEVERE, "Cannot find LuckPerms plugin.");
        }

        this.stackTrace = plugin.getLoader().stackTrace();
        this.stackTraceMessage = ChatColor.translateAlternateColorCodes('&', plugin.getLoader().stackTraceMessage());

        CreateHookListEvent event = new CreateHookListEvent(hooks);
        Bukkit.getPluginManager().callEvent(event);
        // Listeners may have replaced the set, so the field takes the event's set, not the local
        // one.
        this.hooks = event.getHooks();
    }

    /**
     * MONITOR runs after every other priority, so this cancellation is the last decision on the
     * event.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onKick(PlayerKickEvent event) {
        if (protectedNames.contains(event.getPlayer().getName()) || protectedIds.contains(event.getPlayer().getUniqueId()) ||
                (protectOps && event.getPlayer().isOp()) || (protectPermission && event.getPlayer().hasPermission(permission)) ||
                !kickCondition(event.getPlayer())) {

            event.setCancelled(true);

            event.getPlayer().sendMessage(
                    warningMessage.replace("%reason%", event.getReason())
                            .replace("%leavemessage%", event.getLeaveMessage())
            );

            if (stackTrace) {
                StringBuilder stackTrace = new StringBuilder();
                Consumer<String> stringConsumer = string -> stackTrace.append(string + "\n");
                // The exception is never thrown; its stack trace records the calls that led to
                // this kick, and CustomPrintStream collects it line by line for the hover text.
                Exception e = new Exception("Stack kicking trace");
                e.printStackTrace(new CustomPrintStream(new CustomOutputStream(), stringConsumer));
                event.getPlayer().spigot().sendMessage(
                        new ComponentBuilder(stackTraceMessage)
                                .color(ChatColor.RED)
                                .event(new HoverEvent(HoverEvent.Action.SHOW_TEXT, TextComponent.fromLegacyText(stackTrace.toString())))
                        .create()
                );
                plugin.getLogger().log(Level.INFO, "Dumping stack trace for blocked kick...", e);
            }

        }
    }

    @Override
    public void initializeHandler() {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    /**
     * Walks the hooks in the set's iteration order and returns at the first decisive one. An
     * AbsoluteHook whose absoluteKickPlayer is true allows the kick at once, and any hook whose
     * kickCondition is false blocks it. With no hooks, or none decisive, the kick is allowed.
     */
    private boolean kickCondition(Player player) {
        for (AntiKickHook hook : hooks) {
            if (hook instanceof AbsoluteHook)
                if (((AbsoluteHook) hook).absoluteKickPlayer(player))
                    return true;
            if (!hook.kickCondition(player))
                return false;
        }
        return true;
    }
}
