/*
 * Counts and spends a player's rubies by walking the stacks in the player's m_150109_().f_35974_
 * list and matching each one against ModItems.RUBI.
 */
package com.solmerio.muckcraft;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class AbilityUtils {

    // Rubíes en el inventario del jugador
    public static int countRubies(Player player) {
        int count = 0;
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (stack.m_150930_(ModItems.RUBI.get())) {
                count += stack.m_41613_();
            }
        }
        return count;
    }

    // Quita la cantidad pedida, o nada si no alcanza
    public static boolean removeRubies(Player player, int amount) {
        // The total is checked before anything is touched, so a short inventory changes nothing:
        // holding 5 and asking for 8 returns false.
        if (countRubies(player) < amount) return false;

        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (amount <= 0) break;
            if (stack.m_150930_(ModItems.RUBI.get())) {
                // Stacks are drained in list order. Asking for 10 with stacks of 4 and 8 takes 4,
                // then 6, and leaves 2.
                int quitar = Math.min(amount, stack.m_41613_());
                stack.m_41774_(quitar);
                amount -= quitar;
            }
        }
        return true;
    }
}
