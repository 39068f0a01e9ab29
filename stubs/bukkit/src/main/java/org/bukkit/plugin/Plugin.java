// Stand-in for the Bukkit API's Plugin: what a plug-in shows the server and other plug-ins.
package org.bukkit.plugin;

import java.util.logging.Logger;

public interface Plugin {

    void onEnable();

    PluginDescriptionFile getDescription();

    Logger getLogger();

    String getName();
}
