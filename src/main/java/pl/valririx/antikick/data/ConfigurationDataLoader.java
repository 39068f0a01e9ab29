/*
 * Abstracts the settings the plugin reads: createDataPlace prepares the backing storage and is
 * called on enable before the getters, which supply update, message, protection, hook and
 * stack-trace options.
 */
package pl.valririx.antikick.data;

import java.util.List;
import java.util.UUID;

public interface ConfigurationDataLoader {

    void createDataPlace();

    boolean sendUpdateMessage();

    String getOnTryKickMessage();

    List<UUID> getProtectedIds();

    List<String> getProtectedPlayers();

    boolean protectOps();

    boolean protectPermissionEnabled();

    String getProtectPermission();

    boolean usePEXHook();
    boolean useLPHook();

    List<String> getPEXProtectedGroups();
    List<String> getLPProtectedGroups();

    boolean stackTrace();
    String stackTraceMessage();

}
