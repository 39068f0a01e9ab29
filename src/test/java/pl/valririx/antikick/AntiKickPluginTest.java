/*
 * Starts two servers on one folder: the first must greet and write config.yml, and the second must
 * not greet, must read the edited file and must leave it unchanged.
 */
package pl.valririx.antikick;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AntiKickPluginTest {

    @Test
    void firstStartGreetsAndWritesConfigWhichLaterStartsKeep(@TempDir Path folder) throws Exception {
        assertTrue(new TestServer(folder).start().contains("AntiKick v.1.0"));
        Path config = folder.resolve("plugins/AntiKick/config.yml");
        // The replace takes effect only if the written file holds the text protected-players: []
        // exactly.
        Files.writeString(config, Files.readString(config).replace("protected-players: []", "protected-players: [Alice]"));

        String output = new TestServer(folder).start("join Alice", "kick Alice spam");
        assertFalse(output.contains("AntiKick v.1.0"));
        assertTrue(output.contains("The kick of Alice was cancelled"));
        assertTrue(Files.readString(config).contains("protected-players: [Alice]"));
    }
}
