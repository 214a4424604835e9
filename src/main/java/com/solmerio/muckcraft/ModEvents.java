/*
 * Implements the mod's server-side gameplay reactions to Forge game events: crystal and soul
 * pickups, hostile-mob loot, login setup, death carry-over, monster fire immunity and the estatua
 * altar challenge. Every handler is a static @SubscribeEvent method found through the class-level
 * subscriber annotation, so none of them is registered by hand. Player progress lives in each
 * player's persistent NBT through PlayerStats, and after every change the affected count is pushed
 * to that player's client as a PowerupSyncPacket. Mob drops carry rubi, alma and boss crystals,
 * and picking those items up feeds back into the same stats and the soul pool. The altar handler
 * and its reward helper depend on persistent-data tags that spawning code elsewhere must put on
 * enemies.
 */
package com.solmerio.muckcraft;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "muckcraft")
public class ModEvents {
    /**
     * Turns a picked-up crystal into a permanent stat boost and an alma stack into global souls
     * instead of an inventory item; other items go through vanilla pickup as usual, apart from the
     * rubi block cleanup below.
     */
    @SubscribeEvent
    public static void onItemPickup(EntityItemPickupEvent event) {
        ItemEntity itemEntity = event.getItem();
        ItemStack stack = itemEntity.m_32055_();
        // The item entity's persistent data is where the rubi block code stores the "rubi_block_*"
        // coordinates of the block the item came from.
        CompoundTag tag = itemEntity.getPersistentData();

        // If this item was generated from a RubiBlock, remove the block if it's still present (should already be gone if mined)
        if (tag.m_128471_("rubi_block_reward")) {
            // The block position is rebuilt from the three integer coordinates stored on the item,
            // so it only lines up if the dropping code wrote all three keys.
            BlockPos pos = new BlockPos(
                tag.m_128451_("rubi_block_x"),
                tag.m_128451_("rubi_block_y"),
                tag.m_128451_("rubi_block_z")
            );
            // Only remove if the block at that position is still a RubiBlock
            if (event.getEntity().m_9236_().m_8055_(pos).m_60713_(ModBlocks.RUBI_BLOCK.get())) {
                // Checking the block type first makes sure the pickup only clears a block that is
                // still a rubi block, never whatever now sits at that spot.
                event.getEntity().m_9236_().m_7471_(pos, false);
            }
        }
        
        // Remove a RubiBlock at the position stored on the item, regardless of the reward flag
        BlockPos pos = new BlockPos(
            tag.m_128451_("rubi_block_x"),
            tag.m_128451_("rubi_block_y"),
            tag.m_128451_("rubi_block_z")
        );
        // This block check runs for every picked-up item, tagged or not, and removes the block
        // only when the stored position still holds a RUBI_BLOCK.
        if (event.getEntity().m_9236_().m_8055_(pos).m_60713_(ModBlocks.RUBI_BLOCK.get())) {
            event.getEntity().m_9236_().m_7471_(pos, false);
        }

        // Each crystal branch follows the same order: raise the stat, bump the per-crystal pickup
        // count, report the pickup to MuckAdvancements, send the new count to the client, show a
        // chat message, then delete the item entity and cancel the event. The count has to go up
        // before the packet is built, because the packet reads the count at that moment. With the
        // count at 2, the client receives 3.
        if (stack.m_150930_(ModItems.FUERZA_CRISTAL.get())) {
            PlayerStats.addStrength(event.getEntity(), 1);
            PlayerStats.addPowerUpCount(event.getEntity(), "fuerza_cristal", 1);
            MuckAdvancements.onCrystalCollected((ServerPlayer) event.getEntity(), "fuerza_cristal");
            // Sends to this player alone, so other clients never hear about the change, and the
            // string key must match the one the client uses for this crystal.
            ModMessages.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) event.getEntity()),
                    new PowerupSyncPacket("fuerza_cristal", PlayerStats.getPowerUpCount(event.getEntity(), "fuerza_cristal")));
            // Strength and health messages carry no value, while most of the later branches pass
            // the stat just raised as a message argument.
            event.getEntity().m_213846_(Component.m_237115_("message.muckcraft.strength_up"));
            // Removing the entity and cancelling the event together stop vanilla pickup, so the
            // crystal is used up and never lands in the inventory.
            itemEntity.m_146870_();
            event.setCanceled(true);
        } else if (stack.m_150930_(ModItems.VIDA_CRISTAL.get())) {
            PlayerStats.addMaxHealth(event.getEntity(), 2.0);
            PlayerStats.addPowerUpCount(event.getEntity(), "vida_cristal", 1);
            MuckAdvancements.onCrystalCollected((ServerPlayer) event.getEntity(), "vida_cristal");
            ModMessages.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) event.getEntity()),
                    new PowerupSyncPacket("vida_cristal", PlayerStats.getPowerUpCount(event.getEntity(), "vida_cristal")));
            event.getEntity().m_213846_(Component.m_237115_("message.muckcraft.health_up"));
            itemEntity.m_146870_();
            event.setCanceled(true);
        } else if (stack.m_150930_(ModItems.SALTO_CRISTAL.get())) {
            PlayerStats.addJumps(event.getEntity(), 1);
            PlayerStats.addPowerUpCount(event.getEntity(), "salto_cristal", 1);
            MuckAdvancements.onCrystalCollected((ServerPlayer) event.getEntity(), "salto_cristal");
            ModMessages.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) event.getEntity()),
                    new PowerupSyncPacket("salto_cristal", PlayerStats.getPowerUpCount(event.getEntity(), "salto_cristal")));
            // The message argument is read after addJumps runs, so it shows the new total; with 1
            // extra jump before pickup, it shows 2.
            event.getEntity().m_213846_(Component.m_237110_("message.muckcraft.jump_up", PlayerStats.getJumps(event.getEntity())));
            itemEntity.m_146870_();
            event.setCanceled(true);
        } else if (stack.m_150930_(ModItems.AURA_CRISTAL.get())) {
            PlayerStats.addFireAura(event.getEntity(), 1);
            PlayerStats.addPowerUpCount(event.getEntity(), "aura_cristal", 1);
            MuckAdvancements.onCrystalCollected((ServerPlayer) event.getEntity(), "aura_cristal");
            ModMessages.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) event.getEntity()),
                    new PowerupSyncPacket("aura_cristal", PlayerStats.getPowerUpCount(event.getEntity(), "aura_cristal")));
            event.getEntity().m_213846_(Component.m_237110_("message.muckcraft.fire_aura_up", PlayerStats.getFireAura(event.getEntity())));
            itemEntity.m_146870_();
            event.setCanceled(true);
        } else if (stack.m_150930_(ModItems.DEFENSA_CRISTAL.get())) {
            PlayerStats.addDefense(event.getEntity(), 1.0);
            PlayerStats.addPowerUpCount(event.getEntity(), "defensa_cristal", 1);
            MuckAdvancements.onCrystalCollected((ServerPlayer) event.getEntity(), "defensa_cristal");
            ModMessages.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) event.getEntity()),
                    new PowerupSyncPacket("defensa_cristal", PlayerStats.getPowerUpCount(event.getEntity(), "defensa_cristal")));
            event.getEntity().m_213846_(Component.m_237110_("message.muckcraft.defense_up", PlayerStats.getDefense(event.getEntity())));
            itemEntity.m_146870_();
            event.setCanceled(true);
        } else if (stack.m_150930_(ModItems.FORTUNA_CRISTAL.get())) {
            PlayerStats.addFortune(event.getEntity(), 1);
            PlayerStats.addPowerUpCount(event.getEntity(), "fortuna_cristal", 1);
            MuckAdvancements.onCrystalCollected((ServerPlayer) event.getEntity(), "fortuna_cristal");
            ModMessages.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) event.getEntity()),
                    new PowerupSyncPacket("fortuna_cristal", PlayerStats.getPowerUpCount(event.getEntity(), "fortuna_cristal")));
            event.getEntity().m_213846_(Component.m_237110_("message.muckcraft.fortune_up", PlayerStats.getFortune(event.getEntity())));
            itemEntity.m_146870_();
            event.setCanceled(true);
        } else if (stack.m_150930_(ModItems.SUERTE_CRISTAL.get())) {
            PlayerStats.addLooting(event.getEntity(), 1);
            PlayerStats.addPowerUpCount(event.getEntity(), "suerte_cristal", 1);
            MuckAdvancements.onCrystalCollected((ServerPlayer) event.getEntity(), "suerte_cristal");
            ModMessages.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) event.getEntity()),
                    new PowerupSyncPacket("suerte_cristal", PlayerStats.getPowerUpCount(event.getEntity(), "suerte_cristal")));
            event.getEntity().m_213846_(Component.m_237110_("message.muckcraft.luck_up", PlayerStats.getLooting(event.getEntity())));
            itemEntity.m_146870_();
            event.setCanceled(true);
        } else if (stack.m_150930_(ModItems.VAMPIRISMO_CRISTAL.get())) {
            PlayerStats.addVampirism(event.getEntity(), 1.0);
            PlayerStats.addPowerUpCount(event.getEntity(), "vampirismo_cristal", 1);
            MuckAdvancements.onCrystalCollected((ServerPlayer) event.getEntity(), "vampirismo_cristal");
            ModMessages.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) event.getEntity()),
                    new PowerupSyncPacket("vampirismo_cristal", PlayerStats.getPowerUpCount(event.getEntity(), "vampirismo_cristal")));
            event.getEntity().m_213846_(Component.m_237110_("message.muckcraft.vampirism_up", PlayerStats.getVampirism(event.getEntity())));
            itemEntity.m_146870_();
            event.setCanceled(true);
        } else if (stack.m_150930_(ModItems.VELOCIDAD_CRISTAL.get())) {
            PlayerStats.addSpeed(event.getEntity(), 1.0);
            PlayerStats.addPowerUpCount(event.getEntity(), "velocidad_cristal", 1);
            MuckAdvancements.onCrystalCollected((ServerPlayer) event.getEntity(), "velocidad_cristal");
            ModMessages.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) event.getEntity()),
                    new PowerupSyncPacket("velocidad_cristal", PlayerStats.getPowerUpCount(event.getEntity(), "velocidad_cristal")));
            event.getEntity().m_213846_(Component.m_237110_("message.muckcraft.speed_up", PlayerStats.getSpeed(event.getEntity())));
            itemEntity.m_146870_();
            event.setCanceled(true);
        } else if (stack.m_150930_(ModItems.VELOCIDADATAQUE_CRISTAL.get())) {
            PlayerStats.addAttackSpeed(event.getEntity(), 1.0);
            PlayerStats.addPowerUpCount(event.getEntity(), "velocidadataque_cristal", 1);
            MuckAdvancements.onCrystalCollected((ServerPlayer) event.getEntity(), "velocidadataque_cristal");
            ModMessages.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) event.getEntity()),
                    new PowerupSyncPacket("velocidadataque_cristal", PlayerStats.getPowerUpCount(event.getEntity(), "velocidadataque_cristal")));
           event.getEntity().m_213846_(Component.m_237110_("message.muckcraft.attack_speed_up", PlayerStats.getAttackSpeed(event.getEntity())));
           itemEntity.m_146870_();
            event.setCanceled(true);
	} else if (stack.m_150930_(ModItems.NUTRICION_CRISTAL.get())) {
	    PlayerStats.addNutrition(event.getEntity(), 1);
	    PlayerStats.addPowerUpCount(event.getEntity(), "nutricion_cristal", 1);
	    MuckAdvancements.onCrystalCollected((ServerPlayer) event.getEntity(), "nutricion_cristal");
	    ModMessages.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) event.getEntity()),
	        new PowerupSyncPacket("nutricion_cristal", PlayerStats.getPowerUpCount(event.getEntity(), "nutricion_cristal")));
	    event.getEntity().m_213846_(Component.m_237110_("message.muckcraft.nutrition_up", PlayerStats.getNutrition(event.getEntity())));
	    itemEntity.m_146870_();
	    event.setCanceled(true);
	} else if (stack.m_150930_(ModItems.EXPLOSION_CRISTAL.get())) {
	    PlayerStats.addExplosion(event.getEntity(), 1);
	    PlayerStats.addPowerUpCount(event.getEntity(), "explosion_cristal", 1);
	    MuckAdvancements.onCrystalCollected((ServerPlayer) event.getEntity(), "explosion_cristal");
	    ModMessages.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) event.getEntity()),
	        new PowerupSyncPacket("explosion_cristal", PlayerStats.getPowerUpCount(event.getEntity(), "explosion_cristal")));
	    event.getEntity().m_213846_(Component.m_237110_("message.muckcraft.explosion_up", PlayerStats.getExplosion(event.getEntity())));
	    itemEntity.m_146870_();
	    event.setCanceled(true);
	} else if (stack.m_150930_(ModItems.CRITDA_CRISTAL.get())) {
	    PlayerStats.addCritDamage(event.getEntity(), 1.0);
	    PlayerStats.addPowerUpCount(event.getEntity(), "critda_cristal", 1);
	    MuckAdvancements.onCrystalCollected((ServerPlayer) event.getEntity(), "critda_cristal");
	    ModMessages.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) event.getEntity()),
	        new PowerupSyncPacket("critda_cristal", PlayerStats.getPowerUpCount(event.getEntity(), "critda_cristal")));
	    event.getEntity().m_213846_(Component.m_237110_("message.muckcraft.crit_damage_up", PlayerStats.getCritDamage(event.getEntity())));
	    itemEntity.m_146870_();
	    event.setCanceled(true);
	} else if (stack.m_150930_(ModItems.CRIPOR_CRISTAL.get())) {
	    PlayerStats.addCritChance(event.getEntity(), 1);
	    PlayerStats.addPowerUpCount(event.getEntity(), "cripor_cristal", 1);
	    MuckAdvancements.onCrystalCollected((ServerPlayer) event.getEntity(), "cripor_cristal");
	    ModMessages.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) event.getEntity()),
	        new PowerupSyncPacket("cripor_cristal", PlayerStats.getPowerUpCount(event.getEntity(), "cripor_cristal")));
	    event.getEntity().m_213846_(Component.m_237110_("message.muckcraft.crit_chance_up", PlayerStats.getCritChance(event.getEntity())));
	    itemEntity.m_146870_();
	    event.setCanceled(true);
        } else if (stack.m_150930_(ModItems.RAYO_CRISTAL.get())) {
            PlayerStats.addLightning(event.getEntity(), 1);
            PlayerStats.addPowerUpCount(event.getEntity(), "rayo_cristal", 1);
            MuckAdvancements.onCrystalCollected((ServerPlayer) event.getEntity(), "rayo_cristal");
            ModMessages.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) event.getEntity()),
                new PowerupSyncPacket("rayo_cristal", PlayerStats.getPowerUpCount(event.getEntity(), "rayo_cristal")));
            event.getEntity().m_213846_(Component.m_237110_("message.muckcraft.lightning_up", PlayerStats.getLightning(event.getEntity())));
            itemEntity.m_146870_();
            event.setCanceled(true);
        } else if (stack.m_150930_(ModItems.CADENA_CRISTAL.get())) {
            PlayerStats.addChainLightning(event.getEntity(), 1);
            PlayerStats.addPowerUpCount(event.getEntity(), "cadena_cristal", 1);
            MuckAdvancements.onCrystalCollected((ServerPlayer) event.getEntity(), "cadena_cristal");
            ModMessages.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) event.getEntity()),
                new PowerupSyncPacket("cadena_cristal", PlayerStats.getPowerUpCount(event.getEntity(), "cadena_cristal")));
            event.getEntity().m_213846_(Component.m_237110_("message.muckcraft.chain_lightning_up", PlayerStats.getChainLightning(event.getEntity())));
            itemEntity.m_146870_();
            event.setCanceled(true);
        } else if (stack.m_150930_(ModItems.CONGELACION_CRISTAL.get())) {
            PlayerStats.addFreeze(event.getEntity(), 1);
            PlayerStats.addPowerUpCount(event.getEntity(), "congelacion_cristal", 1);
            MuckAdvancements.onCrystalCollected((ServerPlayer) event.getEntity(), "congelacion_cristal");
            ModMessages.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) event.getEntity()),
                new PowerupSyncPacket("congelacion_cristal", PlayerStats.getPowerUpCount(event.getEntity(), "congelacion_cristal")));
            event.getEntity().m_213846_(Component.m_237110_("message.muckcraft.freeze_up", PlayerStats.getFreeze(event.getEntity())));
            itemEntity.m_146870_();
            event.setCanceled(true);
        } else if (stack.m_150930_(ModItems.ESQUIVAR_CRISTAL.get())) {
            PlayerStats.addDodge(event.getEntity(), 1);
            PlayerStats.addPowerUpCount(event.getEntity(), "esquivar_cristal", 1);
            MuckAdvancements.onCrystalCollected((ServerPlayer) event.getEntity(), "esquivar_cristal");
            ModMessages.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) event.getEntity()),
                new PowerupSyncPacket("esquivar_cristal", PlayerStats.getPowerUpCount(event.getEntity(), "esquivar_cristal")));
            event.getEntity().m_213846_(Component.m_237110_("message.muckcraft.dodge_up", PlayerStats.getDodge(event.getEntity())));
            itemEntity.m_146870_();
            event.setCanceled(true);
        } else if (stack.m_150930_(ModItems.TERREMOTO_CRISTAL.get())) {
            PlayerStats.addEarthquake(event.getEntity(), 1);
            PlayerStats.addPowerUpCount(event.getEntity(), "terremoto_cristal", 1);
            MuckAdvancements.onCrystalCollected((ServerPlayer) event.getEntity(), "terremoto_cristal");
            ModMessages.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) event.getEntity()),
                new PowerupSyncPacket("terremoto_cristal", PlayerStats.getPowerUpCount(event.getEntity(), "terremoto_cristal")));
            event.getEntity().m_213846_(Component.m_237110_("message.muckcraft.earthquake_up", PlayerStats.getEarthquake(event.getEntity())));
            itemEntity.m_146870_();
            event.setCanceled(true);
        } else if (stack.m_150930_(ModItems.ALCANCE_CRISTAL.get())) {
            PlayerStats.addAttackRange(event.getEntity(), 1);
            PlayerStats.addPowerUpCount(event.getEntity(), "alcance_cristal", 1);
            MuckAdvancements.onCrystalCollected((ServerPlayer) event.getEntity(), "alcance_cristal");
            ModMessages.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) event.getEntity()),
                new PowerupSyncPacket("alcance_cristal", PlayerStats.getPowerUpCount(event.getEntity(), "alcance_cristal")));
            // The stored attack range is halved for display: 3 range pickups show as 1.5 in the
            // message, while the stored stat stays at 3.
            event.getEntity().m_213846_(Component.m_237110_("message.muckcraft.attack_range_up", PlayerStats.getAttackRange(event.getEntity()) * 0.5));
            itemEntity.m_146870_();
            event.setCanceled(true);
        } else if (stack.m_150930_(ModItems.ALMA.get())) {
            // When an Alma item is picked up by a player, add the stack's count to the global soul pool.
            if (event.getEntity() instanceof ServerPlayer) {
                // Adds the whole stack size, so a merged stack of 4 alma adds 4 souls in one
                // pickup; the add only happens for a ServerPlayer.
                SoulData.addSouls(stack.m_41613_());
            }
            // The alma entity is removed and the pickup cancelled even when the picker is not a
            // ServerPlayer, so alma never enters an inventory.
            itemEntity.m_146870_();
            event.setCanceled(true);
        }
    }

    /**
     * Prepares a player who has just logged in: clears ability cooldowns, hands out the guide book
     * once, and gives the client every crystal count it needs to show.
     */
    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only a ServerPlayer has a network connection to send the sync packets to, so any other
        // player type gets none of the setup.
        if (event.getEntity() instanceof ServerPlayer player) {
            // Set all ability cooldowns to 0 (ready) on login
            for (String ability : AbilitySync.ABILITIES) {
                // Each cooldown key is built by adding the ability name to "muckcraft_cd_", so the
                // names in AbilitySync.ABILITIES must match the ones the cooldown code uses when
                // it writes them.
                player.getPersistentData().m_128473_("muckcraft_cd_" + ability);
            }
            // Runs only after every cooldown key has been cleared, so the client gets abilities
            // that are all ready instead of stale timers.
            AbilitySync.syncAll(player);

            // Give the handbook on first login (per character)
            giveGuideBook(player);

            // Sync powerup counts to client on login
            ModMessages.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new PowerupSyncPacket("fuerza_cristal", PlayerStats.getPowerUpCount(player, "fuerza_cristal")));
            // One packet per crystal kind, 20 in all, matching the 20 crystal branches of the
            // pickup handler, so a crystal kind added there needs its own send here too or its
            // count stays unknown on the client after login.
            ModMessages.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new PowerupSyncPacket("vida_cristal", PlayerStats.getPowerUpCount(player, "vida_cristal")));
            ModMessages.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new PowerupSyncPacket("salto_cristal", PlayerStats.getPowerUpCount(player, "salto_cristal")));
            ModMessages.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new PowerupSyncPacket("defensa_cristal", PlayerStats.getPowerUpCount(player, "defensa_cristal")));
            ModMessages.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new PowerupSyncPacket("aura_cristal", PlayerStats.getPowerUpCount(player, "aura_cristal")));
            ModMessages.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new PowerupSyncPacket("fortuna_cristal", PlayerStats.getPowerUpCount(player, "fortuna_cristal")));
            ModMessages.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new PowerupSyncPacket("suerte_cristal", PlayerStats.getPowerUpCount(player, "suerte_cristal")));
            ModMessages.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new PowerupSyncPacket("vampirismo_cristal", PlayerStats.getPowerUpCount(player, "vampirismo_cristal")));
            ModMessages.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new PowerupSyncPacket("velocidad_cristal", PlayerStats.getPowerUpCount(player, "velocidad_cristal")));
            ModMessages.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new PowerupSyncPacket("velocidadataque_cristal", PlayerStats.getPowerUpCount(player, "velocidadataque_cristal")));
	    ModMessages.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
		new PowerupSyncPacket("nutricion_cristal", PlayerStats.getPowerUpCount(player, "nutricion_cristal")));
	    ModMessages.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
		new PowerupSyncPacket("explosion_cristal", PlayerStats.getPowerUpCount(player, "explosion_cristal")));
	    ModMessages.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
		new PowerupSyncPacket("critda_cristal", PlayerStats.getPowerUpCount(player, "critda_cristal")));
	    ModMessages.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
		new PowerupSyncPacket("cripor_cristal", PlayerStats.getPowerUpCount(player, "cripor_cristal")));
            ModMessages.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new PowerupSyncPacket("rayo_cristal", PlayerStats.getPowerUpCount(player, "rayo_cristal")));
            ModMessages.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new PowerupSyncPacket("cadena_cristal", PlayerStats.getPowerUpCount(player, "cadena_cristal")));
            ModMessages.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new PowerupSyncPacket("congelacion_cristal", PlayerStats.getPowerUpCount(player, "congelacion_cristal")));
            ModMessages.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new PowerupSyncPacket("esquivar_cristal", PlayerStats.getPowerUpCount(player, "esquivar_cristal")));
            ModMessages.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new PowerupSyncPacket("terremoto_cristal", PlayerStats.getPowerUpCount(player, "terremoto_cristal")));
            ModMessages.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new PowerupSyncPacket("alcance_cristal", PlayerStats.getPowerUpCount(player, "alcance_cristal")));
        }
    }
    /**
     * Adds rubi, an optional guaranteed crystal and possible alma to the loot of hostile mobs
     * killed on the server. Non-monster mobs get nothing extra.
     */
    @SubscribeEvent
    public static void onEnemyDrops(LivingDropsEvent event) {
        // Only handle on server
        if (event.getEntity().m_9236_().f_46443_) return;
        // Filter to hostile mobs (MONSTER category)
        if (event.getEntity().m_6095_().m_20674_() != MobCategory.MONSTER) return;

        // Get looting level from the source (player or others) if present
        int lootingLevel = 0;
        // Only a killer that is a Player raises the looting level; kills from mobs or the
        // environment leave it at 0.
        if (event.getSource().m_7639_() instanceof Player player) {
            lootingLevel = PlayerStats.getLooting(player);
        }

        // If the entity is a Wither or Warden, add a lot more (based on looting too)
        boolean boss = event.getEntity() instanceof WitherBoss
            || event.getEntity() instanceof Warden;
	
	// Boss crystal drop logic
	if (boss) {
	    // A boss always drops a crystal (guaranteed) on death!
	    Item crystal = getRandomCrystal(event.getEntity().m_9236_().f_46441_);
	    // The crystal entity is placed at the dead boss's coordinates and added to the event's
	    // drop list, so it spawns together with the other drops.
	    ItemEntity crystalDrop = new ItemEntity(
		event.getEntity().m_9236_(),
		event.getEntity().m_20185_(),
		event.getEntity().m_20186_(),
		event.getEntity().m_20189_(),
		new ItemStack(crystal)
	    );
	    event.getDrops().add(crystalDrop);
	}

        // Random, but can't be 0; base drop amount with Looting scaling
        int baseAmount = 1 + event.getEntity().m_9236_().f_46441_.m_188503_(3); // 1-3
        // With base 3 and looting 2 the amount is 5 before any boss bonuses.
        int amount = baseAmount + lootingLevel; // Each level of looting adds +1 minimum

        // Extra Rubi for mini-bosses and bosses
        boolean isMiniBoss = event.getEntity().getPersistentData().m_128471_("muckcraft_miniboss");
        // Mini-boss status comes only from the "muckcraft_miniboss" flag in the entity's
        // persistent data, which spawning code must set.
        if (isMiniBoss) {
            // Mini-Boss bonus (10-20 more on top of normal)
            amount += 10 + event.getEntity().m_9236_().f_46441_.m_188503_(11); // Drops 10 to 20 more
            // Example: looting 2 and a bonus roll of 5 add 15 + 4 = 19, so the earlier amount of 5
            // becomes 24.
            amount += lootingLevel * 2; // Extra scaling with looting too
        }
        if (boss) {
            // Boss bonus (+50-80)
            amount += 50 + event.getEntity().m_9236_().f_46441_.m_188503_(31); // 50 to 80 more
            // A boss that is also tagged as a mini-boss gets both bonuses; with looting 2 and a
            // roll of 10, this block adds 60 + 16 = 76.
            amount += lootingLevel * 8;
        }

        // All rubi is placed in a single ItemStack of the computed amount, so a large boss total
        // still comes out as one stack entity.
        ItemEntity rubiDrop = new ItemEntity(
            event.getEntity().m_9236_(),
            event.getEntity().m_20185_(),
            event.getEntity().m_20186_(),
            event.getEntity().m_20189_(),
            new ItemStack(ModItems.RUBI.get(), amount)
        );
        event.getDrops().add(rubiDrop);

	// Alma drop logic
	int soulDrop = 0;

	// The boss flag set above chooses the soul rule here: bosses always get a positive roll,
	// ordinary monsters usually get 0.
	if (boss) {
	    // Bosses drop 3-6 souls
	    soulDrop = 3 + event.getEntity().m_9236_().f_46441_.m_188503_(4);
	} else {
	    // Standard enemies, 2% chance to drop a soul
	    if (event.getEntity().m_9236_().f_46441_.m_188503_(100) < 2) {
		// The roll is in 0..99, so only results 0 and 1 give a soul, which is the 2% chance.
		soulDrop = 1;
	    }
	}

	// Let the run data adjust the soul drop
	soulDrop = MuckCraftRunData.adjustSoulDrop(soulDrop);

	// No alma entity is created when the adjusted count is 0 or less, so an empty stack never goes
	// into the drop list.
	if (soulDrop > 0) {
	    ItemEntity soulDropEntity = new ItemEntity(
		event.getEntity().m_9236_(),
		event.getEntity().m_20185_(),
		event.getEntity().m_20186_(),
		event.getEntity().m_20189_(),
		new ItemStack(ModItems.ALMA.get(), soulDrop)
	    );
	    event.getDrops().add(soulDropEntity);
	}
    }

    /**
     * Carries stat and ability data from the dead player to the respawned copy, but only on a real
     * death and only in easy mode; otherwise the new player starts without them.
     */
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Only restore in Easy Mode
        if (!event.isWasDeath()) return; // Only on death/respawn
	
	// Only restore powerups in Easy Mode!
	if (!MuckCraftRunData.isEasyMode()) return;

        // The original is the player entity that died; its persistent data still holds the
        // progress that the new entity lacks.
        Player oldPlayer = event.getOriginal();
        Player newPlayer = event.getEntity();

        // Restore stat boosters
        if (oldPlayer.getPersistentData().m_128441_("muckcraft_stats")) {
            // Each compound moves over only if the old player had it, so a player who never
            // collected anything leaves the new player without the key.
            newPlayer.getPersistentData().m_128365_("muckcraft_stats", oldPlayer.getPersistentData().m_128469_("muckcraft_stats").m_6426_());
        }
        // Restore abilities
        if (oldPlayer.getPersistentData().m_128441_("muckcraft_abilities")) {
            newPlayer.getPersistentData().m_128365_("muckcraft_abilities", oldPlayer.getPersistentData().m_128469_("muckcraft_abilities").m_6426_());
        }
        // Sync to client if needed
        if (newPlayer instanceof ServerPlayer sp) {
            // The client is synced after both compounds are written, so it receives the restored
            // abilities and not the empty ones.
            AbilitySync.syncAll(sp);
        }
    }

    // Helper: random cristal selection for boss drops
    private static Item getRandomCrystal(RandomSource random) {
        // Builds the boss crystal pool of 19 entries; the roll below picks each one with equal
        // chance, 1 in 19.
        List<Item> crystals = List.of(
            ModItems.FUERZA_CRISTAL.get(),
            ModItems.VIDA_CRISTAL.get(),
            ModItems.SALTO_CRISTAL.get(),
            ModItems.VELOCIDAD_CRISTAL.get(),
            ModItems.DEFENSA_CRISTAL.get(),
            ModItems.FORTUNA_CRISTAL.get(),
            ModItems.SUERTE_CRISTAL.get(),
            ModItems.VAMPIRISMO_CRISTAL.get(),
            ModItems.AURA_CRISTAL.get(),
	    ModItems.NUTRICION_CRISTAL.get(),
	    ModItems.EXPLOSION_CRISTAL.get(),
	    ModItems.CRITDA_CRISTAL.get(),
	    ModItems.CRIPOR_CRISTAL.get(),
            ModItems.RAYO_CRISTAL.get(),
            ModItems.CADENA_CRISTAL.get(),
            ModItems.CONGELACION_CRISTAL.get(),
            ModItems.ESQUIVAR_CRISTAL.get(),
            ModItems.TERREMOTO_CRISTAL.get(),
            ModItems.ALCANCE_CRISTAL.get()
        );
        // The bound is the list size, so the index always falls in 0..18 and can never go past the
        // end.
        return crystals.get(random.m_188503_(crystals.size()));
    }

    /**
     * Runs every tick for every living entity, so each server tick puts out any fire on monsters
     * and keeps their fire time at 0.
     */
    @SubscribeEvent
    public static void onMobTick(LivingEvent.LivingTickEvent event) {
        // Only handle on server
        if (event.getEntity().m_9236_().f_46443_) return;

        // Only affect MONSTER category: monsters never burn
        if (event.getEntity().m_6095_().m_20674_() == MobCategory.MONSTER) {
            // Clearing the fire and zeroing its timer on each tick means a monster set alight is
            // put out on the next tick and never takes lasting burn damage.
            event.getEntity().m_20095_();
            event.getEntity().m_20254_(0);
        }
    }
    // === Estatua altar: only drop a reward once its tagged enemies within 128 blocks are dead ===
    /**
     * Destroys the altar and drops a random cristal once all its tagged enemies are dead.
     */
    @SubscribeEvent
    public static void onEstatuaEnemyDeath(LivingDeathEvent event) {
        // Binding the level as a ServerLevel both limits the handler to the server side and gives
        // the calls the altar logic needs below.
        if (!(event.getEntity().m_9236_() instanceof ServerLevel level)) return;
        // Only deaths of entities flagged "estatua_enemy" matter; any other death returns here at
        // once.
        if (!event.getEntity().getPersistentData().m_128471_("estatua_enemy")) return;

        // Each tagged enemy stores the altar's coordinates, which link it to its altar and let
        // several altars run their challenges at once.
        var pos = new BlockPos(
            event.getEntity().getPersistentData().m_128451_("estatua_x"),
            event.getEntity().getPersistentData().m_128451_("estatua_y"),
            event.getEntity().getPersistentData().m_128451_("estatua_z")
        );
        // Check if there are any other living enemies within 128 blocks tagged for this altar
        long enemyCount = level.m_6443_(
            LivingEntity.class,
            new AABB(pos).m_82400_(128.0),
            e -> e != event.getEntity()
                && e.m_6084_()
                && e.getPersistentData().m_128471_("estatua_enemy")
                && e.getPersistentData().m_128451_("estatua_x") == pos.m_123341_()
                && e.getPersistentData().m_128451_("estatua_y") == pos.m_123342_()
                && e.getPersistentData().m_128451_("estatua_z") == pos.m_123343_()
        ).size();
        // The altar finishes on the death of the last matching enemy in range. The search box is
        // the altar block grown by 128 on every side, so for an altar at x = 0 it reaches from x =
        // -128 to x = 129, and tagged enemies farther away are not counted. The dying entity is
        // left out by identity, so it never counts toward the survivors.
        if (enemyCount > 0) return;

        // Check if altar block is still present.
        if (!level.m_8055_(pos).m_60713_(ModBlocks.ESTATUA.get())) return;

        // Reset this altar's activation flag for all players in the level
        String key = "estatua_activada_" + pos.m_123341_() + "_" + pos.m_123342_() + "_" + pos.m_123343_();
        // The activation key is the altar's coordinates joined by underscores, such as
        // "estatua_activada_10_64_-5" for an altar at (10, 64, -5); it is reset for each player in
        // this level, online players only.
        for (ServerPlayer player : level.m_6907_()) {
            player.getPersistentData().m_128379_(key, false);
        }
        // Destroy the altar block after clearing
        level.m_46961_(pos, false);

        // 20 particles spawn around the top centre of the altar block, x + 0.5, y + 1.0, z + 0.5,
        // with spread 0.5, 0.7 and 0.5 and speed 0.05.
        level.m_8767_(
            ParticleTypes.f_123813_,
            pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5,
            20, 0.5, 0.7, 0.5, 0.05
        );
        // Drop a random cristal ONLY when all tagged mobs are dead
        dropRandomReward(level, pos);
    }

    /** Drops a random Cristal item at the altar block. */
    private static void dropRandomReward(ServerLevel level, BlockPos pos) {
        // The altar reward pool has 20 entries, one more than the boss pool, since it also holds
        // VELOCIDADATAQUE_CRISTAL; each has a 1 in 20 chance.
        List<Item> rewards = List.of(
            ModItems.FUERZA_CRISTAL.get(),
            ModItems.VIDA_CRISTAL.get(),
            ModItems.SALTO_CRISTAL.get(),
            ModItems.VELOCIDAD_CRISTAL.get(),
            ModItems.DEFENSA_CRISTAL.get(),
            ModItems.FORTUNA_CRISTAL.get(),
            ModItems.SUERTE_CRISTAL.get(),
            ModItems.VAMPIRISMO_CRISTAL.get(),
            ModItems.AURA_CRISTAL.get(),
            ModItems.VELOCIDADATAQUE_CRISTAL.get(),
	    ModItems.NUTRICION_CRISTAL.get(),
	    ModItems.EXPLOSION_CRISTAL.get(),
	    ModItems.CRITDA_CRISTAL.get(),
	    ModItems.CRIPOR_CRISTAL.get(),
            ModItems.RAYO_CRISTAL.get(),
            ModItems.CADENA_CRISTAL.get(),
            ModItems.CONGELACION_CRISTAL.get(),
            ModItems.ESQUIVAR_CRISTAL.get(),
            ModItems.TERREMOTO_CRISTAL.get(),
            ModItems.ALCANCE_CRISTAL.get()
        );
        Item reward = rewards.get(level.f_46441_.m_188503_(rewards.size()));
        // The reward sits at the centre of the block's top face, where the altar stood before it
        // was destroyed.
        ItemEntity item =
            new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5,
                new ItemStack(reward));
        // The entity is added straight to the level, because this runs from a death event and has
        // no drop list to attach it to.
        level.m_7967_(item);
    }
    // =====================================================================================

    // Gives the handbook to the player once
    private static void giveGuideBook(ServerPlayer player) {
        // Per-character flag to avoid giving the book twice
        if (player.getPersistentData().m_128471_("muckcraft_received_guide_book")) return;

        // Create a Written Book ItemStack, including title, author, and 6 pages
        ItemStack book = new ItemStack(Items.f_42615_);
        // The book's NBT holds the title, author and pages that a written book reads when it is
        // displayed.
        CompoundTag tag = book.m_41784_();

        // Title and author are fixed strings, while the page text below comes from translation
        // keys so it follows the reader's language.
        tag.m_128359_("title", "MuckCraft Guide");
        tag.m_128359_("author", "MuckCraft");

        // 6 pages built from translation keys
        ListTag pages = new ListTag();
        // Page 1
        pages.add(StringTag.m_129297_(
            Component.Serializer.m_130703_(
                Component.m_237115_("book.muckcraft.page1")
            )
        ));
        // Page 2
        pages.add(StringTag.m_129297_(
            Component.Serializer.m_130703_(
                Component.m_237115_("book.muckcraft.page2")
            )
        ));
        // Page 3
        pages.add(StringTag.m_129297_(
            Component.Serializer.m_130703_(
                Component.m_237115_("book.muckcraft.page3")
            )
        ));
        // Page 4
        pages.add(StringTag.m_129297_(
            Component.Serializer.m_130703_(
                Component.m_237115_("book.muckcraft.page4")
            )
        ));
        // Page 5
        pages.add(StringTag.m_129297_(
            Component.Serializer.m_130703_(
                Component.m_237115_("book.muckcraft.page5")
            )
        ));
        // Page 6
        pages.add(StringTag.m_129297_(
            Component.Serializer.m_130703_(
                Component.m_237115_("book.muckcraft.page6")
            )
        ));
        // Each page is a string holding the JSON form of a translatable component, which a written
        // book resolves on the client when the page is shown.
        tag.m_128365_("pages", pages);

        // The book goes into the player's inventory right away, and the received flag is set
        // whatever that insert did with it.
        player.m_150109_().m_36054_(book);
        // The flag is written last, after the book was handed over, and lives in the player's
        // persistent data, so later logins skip the book for this character.
        player.getPersistentData().m_128379_("muckcraft_received_guide_book", true);
    }
}
