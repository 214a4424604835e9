/*
 * On each server-side player tick, keeps the player's ground state in persistent data. While
 * m_20096_ holds, it zeroes muckcraft_used_jumps and records muckcraft_last_ground_y. On the first
 * tick off the ground, it copies that Y into muckcraft_jump_start_y.
 */
package com.solmerio.muckcraft;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "muckcraft")
public class DoubleJumpEvents {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;

        if (player.m_9236_().f_46443_) return;

        // This is read before this tick's update, so it holds the previous tick's state. An absent
        // key reads as false, so a player first seen in mid-air records no jump start.
        boolean wasOnGround = player.getPersistentData().m_128471_("muckcraft_was_on_ground");

        // resetear si está en el suelo y actualizar estado
        if (player.m_20096_()) {
            player.getPersistentData().m_128405_("muckcraft_used_jumps", 0);
            player.getPersistentData().m_128379_("muckcraft_was_on_ground", true);
            player.getPersistentData().m_128347_("muckcraft_last_ground_y", player.m_20186_());
        } else {
            // detectar primer tick en el aire (momento del salto)
            if (wasOnGround && !player.m_20096_()) {
                double startY = player.getPersistentData().m_128459_("muckcraft_last_ground_y");
                player.getPersistentData().m_128347_("muckcraft_jump_start_y", startY);
                player.getPersistentData().m_128379_("muckcraft_was_on_ground", false);
            }
        }
    }
}
