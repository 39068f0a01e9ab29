/*
 * Implementers supply absoluteKickPlayer, and the default kickCondition returns its result
 * unchanged.
 */
package pl.valririx.antikick.hooks;

import org.bukkit.entity.Player;

public interface AbsoluteHook extends AntiKickHook {

    boolean absoluteKickPlayer(Player player);

    @Override
    default boolean kickCondition(Player player) {
        return absoluteKickPlayer(player);
    }

}
