/*
 * Checks the update notice against a local HTTP server that answers every request with one version
 * string. A newer version must reach ops and holders of antikick.update.message, whether online at
 * start or joining later, and no one else; an unreachable address only logs, and an equal version
 * sends nothing.
 */
package pl.valririx.antikick;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;
import java.nio.file.Path;

import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UpdateTest {

    private static final String NOTICE = "\u00a7a[AntiKick] New version is available.";

    /**
     * Kept so that stop can restore the address the build set, which the second test relies on
     * being unreachable.
     */
    private final String unreachable = System.getProperty("antikick.update-url");
    private HttpServer http;

    private void serve(String version) throws Exception {
        // Port 0 lets the system pick a free port, which is read back to build the update URL.
        this.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(version.getBytes(UTF_8));
            exchange.close();
        });
        http.start();
        System.setProperty("antikick.update-url", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
    }

    @AfterEach
    void stop() {
        if (http != null)
            http.stop(0);
        System.setProperty("antikick.update-url", unreachable);
    }

    @Test
    void newerVersionIsToldToOpsAndPermittedPlayersOnlineOrJoining(@TempDir Path folder) throws Exception {
        serve("2.0");
        TestServer test = new TestServer(folder);
        // These run before start, so Alice and Bob are already online when the plugins are
        // enabled, and Carol and Dave join afterwards.
        test.run("join Alice op", "join Bob");
        String output = test.start("join Carol antikick.update.message", "join Dave");
        assertTrue(output.contains("[Alice] " + NOTICE));
        assertTrue(output.contains("[Carol] " + NOTICE));
        assertFalse(output.contains("[Bob] " + NOTICE));
        assertFalse(output.contains("[Dave] " + NOTICE));
    }

    @Test
    void unreachableAddressIsLoggedAndItOrTheSameVersionSendsNothing(@TempDir Path folder) throws Exception {
        // Each server gets its own folder, so the second one starts afresh with no config from the
        // first.
        String output = new TestServer(folder.resolve("a")).start("join Alice op");
        assertTrue(output.contains("[INFO] [AntiKick] Cannot check update."));
        serve("1.0");
        output += new TestServer(folder.resolve("b")).start("join Alice op");
        assertFalse(output.contains(NOTICE));
    }
}
