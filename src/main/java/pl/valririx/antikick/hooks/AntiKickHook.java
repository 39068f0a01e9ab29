/*
 * Contract for hooks whose kickCondition answers true or false for a given player.
 */
package pl.valririx.antikick.hooks;

import org.bukkit.entity.Player;

public interface AntiKickHook {

    boolean kickCondition(Player player);

}
