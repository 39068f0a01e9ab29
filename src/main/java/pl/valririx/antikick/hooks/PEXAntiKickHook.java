/*
 * Checks the player's PermissionsEx groups against the configured names, returning false on the
 * first match and true when none match or the list is empty.
 */
package pl.valririx.antikick.hooks;

import java.util.List;

import org.bukkit.entity.Player;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class PEXAntiKickHook implements AntiKickHook {

    private List<String> groupsProtected;

    public PEXAntiKickHook(List<String> groupsProtected) {
        this.groupsProtected = groupsProtected;
    }

    @Override
    public boolean kickCondition(Player player) {
        // The user is looked up once, before the loop, so every group test reuses it.
        PermissionUser user = PermissionsEx.getUser(player);
        for (String group : groupsProtected) {
            if (user.inGroup(group)) {
                return false;
            }
        }
        return true;
    }
}
