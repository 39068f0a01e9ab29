/*
 * Tests a player against configured group names through "group.<name>" permissions, so group "vip"
 * checks "group.vip"; any match returns false, otherwise true.
 */
package pl.valririx.antikick.hooks;

import java.util.List;

import org.bukkit.entity.Player;

public class LPAntiKickHook implements AntiKickHook{

    private List<String> groupsProtected;

    public LPAntiKickHook(List<String> groupsProtected) {
        this.groupsProtected = groupsProtected;
    }

    @Override
    public boolean kickCondition(Player player) {
        for (String group : groupsProtected) {
            if (player.hasPermission("group." + group)) {
                return false;
            }
        }
        return true;
    }
}
