/*
 * Runs AntiKick in the test server and reads the printed output to see whose kicks are cancelled.
 * Players protected by name, UUID, op, the antikick.protect permission, another plugin's hook, or
 * a PermissionsEx or LuckPerms group get the warning and stay online, and the rest are kicked. The
 * errors logged for an old config and for absent group plugins are checked too.
 */
package pl.valririx.antikick;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import pl.valririx.antikick.events.CreateHookListEvent;
import pl.valririx.antikick.hooks.AntiKickHook;

class PlayerKickHandlerTest {

    private static final String WARNING = "\u00a7cSomeone tried to kick you: spam";

    /**
     * Alice is the protected player in the hook and group tests, and Bob is the one left
     * unprotected.
     */
    private static void assertAliceStaysAndBobIsKicked(String output) {
        assertTrue(output.contains("[Alice] " + WARNING));
        assertTrue(output.contains("Bob was kicked: spam"));
    }

    @Test
    void protectsByNameUuidOpAndPermissionAndKicksOthers(@TempDir Path folder) throws Exception {
        // This is the UUID that Player derives from an offline-mode name, so protected-uuids
        // covers Bob by UUID alone.
        UUID bob = UUID.nameUUIDFromBytes("OfflinePlayer:Bob".getBytes(UTF_8));
        // Each pair replaces one line of the bundled config; the last pair makes the warning carry
        // the leave message, which kickPlayer sets to "<name> left the game".
        String output = new TestServer(folder).config(
                "protected-players: []", "protected-players: [Alice]",
                "protected-uuids: []", "protected-uuids: [" + bob + "]",
                "you: %reason%", "you: %reason%, %leavemessage%"
        ).start("join Alice", "join Bob", "join Carol op", "join Dave antikick.protect", "join Eve",
                "kick Alice spam", "kick Bob spam", "kick Carol spam", "kick Dave spam", "kick Eve spam");

        // Alice is protected by name, Bob by UUID, Carol as op and Dave by permission; the name is
        // the assertion message, so a failure says who.
        for (String name : List.of("Alice", "Bob", "Carol", "Dave")) {
            assertTrue(output.contains("[" + name + "] " + WARNING + ", " + name + " left the game"), name);
            assertTrue(output.contains("The kick of " + name + " was cancelled"), name);
        }
        assertTrue(output.contains("Eve was kicked: spam"));
    }

    @Test
    void configWithoutProtectOpsLogsAndLeavesOpsUnprotected(@TempDir Path folder) throws Exception {
        // With the protect-ops line dropped, newline and all, the log must report an old
        // configuration version and the op Carol must be kicked.
        String output = new TestServer(folder).config("protect-ops: true\n", "").start("join Carol op", "kick Carol spam");
        assertTrue(output.contains("[SEVERE] [AntiKick] Old configuration version!"));
        assertTrue(output.contains("Carol was kicked: spam"));
    }

    @Test
    void blockedKickShowsStackTraceOnHoverAndLogsIt(@TempDir Path folder) throws Exception {
        // With print-stack-trace on, the warning must become a JSON component whose hover shows a
        // trace starting in PlayerKickHandler.onKick, and that trace must be logged too.
        String output = new TestServer(folder).config("print-stack-trace: false", "print-stack-trace: true")
                .start("join Carol op", "kick Carol spam");
        assertTrue(output.contains("\"show_text\",\"value\":[{\"text\":\"java.lang.Exception: Stack kicking trace\\n\\tat "
                + "pl.valririx.antikick.handlers.PlayerKickHandler.onKick("));
        assertTrue(output.contains("\"text\":\"\u00a7cHover to see what tried to kick you\"}"));
        assertTrue(output.contains("blocked kick...\njava.lang.Exception: Stack kicking trace\n"));
    }

    @Test
    void hookAddedByAnotherPluginProtectsOnlyThePlayersItRefuses(@TempDir Path folder) throws Exception {
        TestServer test = new TestServer(folder);
        // Plugins are enabled before the listener is registered and before any tick, so the test
        // relies on CreateHookListEvent being fired no earlier than that.
        test.server.loadPlugins();
        AntiKickHook hook = player -> !player.getName().equals("Alice");
        test.server.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void onCreateHookList(CreateHookListEvent event) {
                event.getHooks().add(hook);
            }
        }, test.server.getPluginManager().getPlugin("AntiKick"));

        String output = test.run("join Alice", "join Bob", "kick Alice spam", "kick Bob spam");
        assertAliceStaysAndBobIsKicked(output);
    }

    @Test
    void permissionsExGroupProtectsItsMembers(@TempDir Path folder) throws Exception {
        // The PermissionsEx class here reads groups from its own config.yml, which puts Alice in
        // admin and Bob in default.
        String output = new TestServer(folder, "permissionsex").write("PermissionsEx", "Alice: [admin]\nBob: [default]\n")
                .config("pex:\n    enabled: false", "pex:\n    enabled: true")
                .start("join Alice", "join Bob", "kick Alice spam", "kick Bob spam");
        assertAliceStaysAndBobIsKicked(output);
    }

    @Test
    void luckPermsGroupProtectsHoldersOfItsNode(@TempDir Path folder) throws Exception {
        String output = new TestServer(folder, "luckperms").config("luckperms:\n    enabled: false", "luckperms:\n    enabled: true")
                .start("join Alice group.admin", "join Bob group.default", "kick Alice spam", "kick Bob spam");
        assertAliceStaysAndBobIsKicked(output);
    }

    @Test
    void groupHooksWithoutTheirPluginsLogAndKick(@TempDir Path folder) throws Exception {
        // Each "enabled: false" becomes true, which turns on both group hooks with neither plugin
        // jar present, so both must log a missing plugin and Alice must be kicked.
        String output = new TestServer(folder).config("enabled: false", "enabled: true")
                .start("join Alice group.admin", "kick Alice spam");
        assertTrue(output.contains("[SEVERE] [AntiKick] Cannot find PermissionsEx plugin."));
        assertTrue(output.contains("[SEVERE] [AntiKick] Cannot find LuckPerms plugin."));
        assertTrue(output.contains("Alice was kicked: spam"));
    }
}
