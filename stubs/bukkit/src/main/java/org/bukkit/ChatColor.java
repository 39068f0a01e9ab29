// Stand-in for the Bukkit API's ChatColor: the one colour AntiKick uses, as its code.
package org.bukkit;

public enum ChatColor {
    GREEN;

    @Override
    public String toString() {
        return "\u00a7a";
    }
}
