/*
 * Forge event handlers that turn PlayerStats values and SoulData skill levels into gameplay
 * effects. They add flat melee damage, deal area damage on hard landings, and override attributes
 * on each tick. They also add extra drops from mobs and ores, run a sequence of combat effects on
 * each hurt event, and reset power-ups on death outside easy mode. The class keeps no state of its
 * own. It reads stats on each event and coordinates through persistent-data flags on entities,
 * including "powerup_damage", which guards the damage that onLivingHurt deals by itself. SoulData
 * levels are looked up by skill id alone, with no player passed, so every player gets the same
 * soul bonuses.
 */
package com.solmerio.muckcraft;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "muckcraft")
public class PlayerStatEvents {

    @SubscribeEvent
    public static void onAttack(LivingHurtEvent event) {
        if (event.getSource().m_7639_() instanceof Player player) {
            int strength = PlayerStats.getStrength(player);
            // With a strength stat of 3, soul strength level 2 and attack_damage level 1, the
            // bonus is 2 + 0.3 + 0.2 = 2.5. A strength of 1 adds nothing from that term.
            float extraDamage = (strength - 1)
                    + (SoulData.getLevel("strength") * 0.15f)
                    + (SoulData.getLevel("attack_damage") * 0.2f);
            event.setAmount(event.getAmount() + extraDamage);
        }
    }

    @SubscribeEvent
    public static void onPlayerFall(LivingFallEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        // Server only, like the same check in onPlayerTick; the cast to ServerLevel below depends
        // on it.
        if (player.m_9236_().f_46443_) return;

        int earthquake = PlayerStats.getEarthquake(player);
        if (earthquake <= 0) return;

        float fallDistance = event.getDistance();
        if (fallDistance < 4f) return; // umbral: no se activa con saltos pequeños

        ServerLevel level = (ServerLevel) player.m_9236_();
        // The radius grows by 1 block per level and stops at 12 from level 9 upward; level 2 gives
        // 5.
        double radius = Math.min(3.0 + earthquake, 12.0);
        // A 10-block fall at level 2 deals (10 - 3) × (1 + 1) = 14, and the result never goes
        // above 80. The event itself is left unchanged, so the player's own fall damage still
        // follows its normal path.
        float damage = (fallDistance - 3f) * (1 + earthquake * 0.5f); // más daño con más nivel y más altura
        damage = Math.min(damage, 80f); // cap razonable

        // Daño a mobs cercanos
        var enemies = level.m_6443_(
                LivingEntity.class,
                new AABB(
                        player.m_20185_() - radius, player.m_20186_() - 2, player.m_20189_() - radius,
                        player.m_20185_() + radius, player.m_20186_() + 3, player.m_20189_() + radius
                ),
                e -> e != player && e.m_6084_()
        );

        for (LivingEntity enemy : enemies) {
            // The damage source is built with the player, so the hits count as coming from the
            // player.
            enemy.m_6469_(player.m_269291_().m_269075_(player), damage);
        }

        // Partículas visuales del terremoto
        level.m_8767_(ParticleTypes.f_123813_,
                player.m_20185_(), player.m_20186_(), player.m_20189_(),
                20 + earthquake * 5, radius / 2, 0.2, radius / 2, 0.05);

        level.m_8767_(ParticleTypes.f_123777_,
                player.m_20185_(), player.m_20186_(), player.m_20189_(),
                30, radius / 2, 0.1, radius / 2, 0.03);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase goes on, so each effect below runs once per tick.
        if (event.phase != TickEvent.Phase.END) return; // una vez por tick (el evento llega en START y en END)
        Player player = event.player;

        double soulSpeed = SoulData.getLevel("speed") * 0.002;
        double soulHealth = SoulData.getLevel("health") * 0.5;
        double soulAttackSpeed = SoulData.getLevel("attack_speed") * 0.03;

        // SOLO SERVIDOR
        if (player.m_9236_().f_46443_) return;

        // --- VELOCIDAD DE MOVIMIENTO ---
        double speedStat = PlayerStats.getSpeed(player);
        double baseSpeed = 0.1;
        // The base value is overwritten on every tick, so any other change to it lasts at most one
        // tick. A speed stat of 3 with soul speed level 5 gives 0.1 + 0.04 + 0.01 = 0.15.
        double finalSpeed = baseSpeed + (speedStat - 1.0) * 0.02 + soulSpeed;
        player.m_21051_(Attributes.f_22279_).m_22100_(finalSpeed);

        // --- VELOCIDAD DE ATAQUE ---
        double attackSpeed = PlayerStats.getAttackSpeed(player) + soulAttackSpeed;
        // The base value becomes the raw PlayerStats value plus 0.03 per soul level, with no fixed
        // base added.
        player.m_21051_(Attributes.f_22283_).m_22100_(attackSpeed);

        // --- ALCANCE DE ATAQUE ---
        int attackRange = PlayerStats.getAttackRange(player);
        double bonusRange = attackRange * 0.5;

        AttributeInstance attribute = player.m_21051_(ForgeMod.ENTITY_REACH.get());
        // The attribute lookup can return null, so the reach is only written when the attribute is
        // present.
        if (attribute != null) {
            // Reach is 4.5 plus 0.5 per level, so level 3 gives 6.0.
            attribute.m_22100_(4.5 + bonusRange);
        }

        // --- VIDA MÁXIMA ---
        double maxHealth = PlayerStats.getMaxHealth(player) + soulHealth;
        player.m_21051_(Attributes.f_22276_).m_22100_(maxHealth);
        // When the new maximum is below the current health, health is cut down to it, since the
        // attribute change alone does not lower it.
        if (player.m_21223_() > maxHealth) {
            player.m_21153_((float) maxHealth);
        }

        // --- AURA DE FUEGO ---
        int fireAura = PlayerStats.getFireAura(player);
        // With the tick counter taken modulo 20, the aura fires on one tick in twenty. It covers a
        // cube of half-width 3 + level around the player.
        if (fireAura > 0 && player.f_19797_ % 20 == 0) {
            double radius = 3.0 + fireAura;
            List<LivingEntity> entities = player.m_9236_().m_6443_(
                    LivingEntity.class,
                    new AABB(
                            player.m_20185_() - radius, player.m_20186_() - radius, player.m_20189_() - radius,
                            player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius
                    ),
                    e -> e != player && e.m_6084_()
            );

            for (LivingEntity entity : entities) {
                // Each entity is set burning with 2 + level, then takes damage equal to the level.
                entity.m_20254_(2 + fireAura);
                entity.m_6469_(player.m_269291_().m_269549_(), fireAura);
            }
        }

        // --- NUTRICIÓN: RESTAURACIÓN PASIVA DE HAMBRE ---
        int nutrition = PlayerStats.getNutrition(player);
        if (nutrition > 0) {
            // Cada (240 - nutrition*15) ticks, mínimo 40, se restaura comida → más nivel = más rápido
            int cooldown = Math.max(40, 240 - nutrition * 15);
            if (player.f_19797_ % cooldown == 0) {
                // Integer division: nutrition 7 gives 1 + 1 = 2 food. The cap of 4 is reached at
                // nutrition 15, and the saturation cap of 2.0 at nutrition 34.
                int foodToAdd = 1 + nutrition / 5;
                float saturationToAdd = 0.3f + nutrition * 0.05f;  // más saturación por nivel

                // Limitar para equilibrio
                foodToAdd = Math.min(foodToAdd, 4);
                saturationToAdd = Math.min(saturationToAdd, 2.0f);

                player.m_36324_().m_38707_(foodToAdd, saturationToAdd);
            }
        }
    }

    @SubscribeEvent
    public static void onMobDrops(LivingDropsEvent event) {
        if (event.getSource().m_7639_() instanceof Player player) {
            int looting = PlayerStats.getLooting(player);
            // This return ends the handler only for player kills with no looting; other kills
            // never reach this point.
            if (looting <= 0) return;

            // Más cantidad según nivel, no suerte
            event.getDrops().add(new ItemEntity(
                    event.getEntity().m_9236_(),
                    event.getEntity().m_20185_(),
                    event.getEntity().m_20186_(),
                    event.getEntity().m_20189_(),
                    new ItemStack(ModItems.RUBI.get(), looting)
            ));
        }
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // =========================
        // GHOST FORM (muckcraft:ghost_form)
        // =========================
        if (event.getEntity() instanceof Player p) {
            // While the level's time value is at or below the stored "muckcraft_ghost_until",
            // damage is scaled to 35%. Once time passes it, or m_7654_ returns null, the active
            // flag is cleared so later hits skip this check.
            if (p.getPersistentData().m_128471_("muckcraft_ghost_active")) {
                long until = p.getPersistentData().m_128454_("muckcraft_ghost_until");
                if (p.m_9236_().m_7654_() != null && p.m_9236_().m_46467_() <= until) {
                    // Daño reducido al 35%
                    event.setAmount(event.getAmount() * 0.35f);
                } else {
                    p.getPersistentData().m_128379_("muckcraft_ghost_active", false);
                }
            }
        }

        // ===============================
        // 🔒 PROTECCIÓN ANTI-BUCLE
        // ===============================

        // Si el daño fue generado por los power-ups → NO procesar
        if (event.getEntity().getPersistentData().m_128471_("powerup_damage")) return;

        // Damage of type f_268515_ skips every effect below.
        if (event.getSource().m_276093_(DamageTypes.f_268515_)) return;

        // Si viene de explosión, ignorar
        if (event.getSource().m_276093_(DamageTypes.f_268565_) || event.getSource().m_276093_(DamageTypes.f_268448_)) {
            // Explosión causada por el propio jugador → CANCELAR (el bloque de más abajo ya no se alcanza)
            if (event.getEntity() instanceof Player && event.getSource().m_7639_() == event.getEntity()) event.setCanceled(true);
            // Returning on every explosion also covers the explosions made by the explosion
            // power-up further down. Their hits cannot trigger crits, lightning or new explosions,
            // and the attacker's own hit is cancelled here.
            return;
        }

        // 🟣 Esquivar (solo si el daño va hacia un jugador)
        if (event.getEntity() instanceof Player victim) {

            int dodge = PlayerStats.getDodge(victim);

            if (dodge > 0) {
                // Chance is 5% per dodge level, capped at 70% from level 14 up. The roll takes
                // values from 0 to 99, so chance 70 succeeds on 70 of the 100.
                int chance = Math.min(dodge * 5, 70); // Máximo 70%

                if (victim.m_9236_().f_46441_.m_188503_(100) < chance) {
                    event.setCanceled(true);  // El daño se anula

                    // Partículas tipo "humo ligero"
                    if (victim.m_9236_() instanceof ServerLevel sw) {
                        sw.m_8767_(
                                ParticleTypes.f_123796_,
                                victim.m_20185_(),
                                victim.m_20186_() + 1,
                                victim.m_20189_(),
                                25,
                                0.4, 0.5, 0.4,
                                0.08
                        );
                    }
                    // A dodged hit skips freeze, crit, defense and every later effect, including
                    // the attacker's lifesteal.
                    return; // No seguir procesando el daño
                }
            }
        }

        // =================================================
        // 🔵 FREEZE (CONGELACIÓN)
        // =================================================
        if (event.getSource().m_7639_() instanceof Player attacker) {
            int freeze = PlayerStats.getFreeze(attacker);
            if (freeze > 0) {
                LivingEntity target = event.getEntity();

                int chance = Math.min(freeze * 10, 100); // 10% por nivel
                if (attacker.m_9236_().f_46441_.m_188503_(100) < chance) {

                    // Frozen ticks grow by 40 per level on each proc; freeze 3 adds 120. The total
                    // is held to the m_146891_ value plus 200.
                    int cap = target.m_146891_() + 200;
                    int add = freeze * 40;
                    int newFreeze = Math.min(target.m_146888_() + add, cap);

                    target.m_146917_(newFreeze);

                    if (attacker.m_9236_() instanceof ServerLevel sw) {
                        sw.m_8767_(
                                ParticleTypes.f_175821_,
                                target.m_20185_(),
                                target.m_20186_() + target.m_20206_() / 2.0F,
                                target.m_20189_(),
                                30,
                                0.4, 0.6, 0.4,
                                0.05
                        );
                    }
                }
            }
        }

        // ==================================
        // 🟡 CRÍTICOS (Probabilidad + multiplicador)
        // ==================================
        if (event.getSource().m_7639_() instanceof Player attacker) {

            // Stat and soul levels are added before the 10% per level is applied: crit stat 2 with
            // soul level 1 gives 30%, and a total of 10 always crits.
            int critChance = PlayerStats.getCritChance(attacker) + SoulData.getLevel("crit_chance");
            // The multiplier is the PlayerStats value plus 0.03 per soul level; 1.5 with soul
            // level 2 gives 1.56.
            double critDamage = PlayerStats.getCritDamage(attacker) + SoulData.getLevel("crit_damage") * 0.03;

            if (attacker.m_9236_().f_46441_.m_188503_(100) < (critChance * 10)) { // 10% por nivel
                event.setAmount((float) (event.getAmount() * critDamage));

                // Efecto visual de crítico
                if (event.getEntity().m_9236_() instanceof ServerLevel sw) {
                    sw.m_8767_(
                            ParticleTypes.f_123792_,
                            event.getEntity().m_20185_(),
                            event.getEntity().m_20186_() + event.getEntity().m_20206_() / 2.0F,
                            event.getEntity().m_20189_(),
                            20,
                            0.4, 0.6, 0.4,
                            0.2
                    );
                }
            }
        }

        // ===========================
        // 🛡️ DEFENSA (Protección)
        // ===========================
        if (event.getEntity() instanceof Player victim) {

            double defense = PlayerStats.getDefense(victim) + SoulData.getLevel("defense") * 0.15;

            float damage = event.getAmount();
            // Defense is subtracted flat after the crit multiplier, with a floor of 1. Damage 6
            // against defense 2 + 4 × 0.15 = 2.6 leaves 3.4. Damage 2 against defense 3 leaves 1,
            // and any hit under 1 is raised to 1.
            float reducedDamage = (float) Math.max(1.0, damage - defense);

            event.setAmount(reducedDamage);
        }

        // ======================
        // 🩸 VAMPIRISMO
        // ======================
        if (event.getSource().m_7639_() instanceof Player attacker) {
            LivingEntity target = event.getEntity();
            double vampirism = PlayerStats.getVampirism(attacker);
            if (vampirism > 0) {
                // Healing uses the amount after crit and defense, so 8 damage with vampirism 0.1
                // heals 0.8.
                float healAmount = (float)(event.getAmount() * vampirism);
                attacker.m_5634_(healAmount);
            }

            // ===========================
            // ⚡ RAYO (PROBABILIDAD GLOBAL)
            // ===========================
            int lightning = PlayerStats.getLightning(attacker);

            if (lightning > 0 && attacker.m_9236_() instanceof ServerLevel serverLevel) {

                // 10% per level, certain from level 10. The bolt below is spawned only for its
                // visual effect.
                int chance = Math.min(lightning * 10, 100); // 10% por nivel

                if (serverLevel.f_46441_.m_188503_(100) < chance) {
                    // Visual
                    LightningBolt bolt = EntityType.f_20465_.m_20615_(serverLevel);
                    if (bolt != null) {
                        bolt.m_6027_(target.m_20185_(), target.m_20186_(), target.m_20189_());
                        bolt.m_20874_(true);
                        serverLevel.m_7967_(bolt);
                    }

                    // Daño mágico
                    float damage = Math.min(1.0f + lightning * 0.75f, 10f);

                    // The nested hurt call below enters onLivingHurt again with this target. The
                    // flag makes that inner call return at once, so the lightning hit cannot crit,
                    // dodge, heal the attacker or call more lightning.
                    target.getPersistentData().m_128379_("powerup_damage", true);
                    target.f_19802_ = 0; // sin esto la invulnerabilidad de este mismo golpe absorbe el rayo
                    target.m_6469_(
                            attacker.m_269291_().m_269425_(),
                            damage
                    );
                    target.getPersistentData().m_128379_("powerup_damage", false);
                }
            }
        }

        // ==============================
        // 📦 EVASIÓN EN CAÍDAS (Smart Evade)
        // ==============================
        if (event.getEntity() instanceof Player victim) {

            // Every hit of type f_268450_ on a player is cancelled outright.
            if (event.getSource().m_276093_(DamageTypes.f_268450_)) {
                event.setCanceled(true);
                return;
            }

            // 🟦 MANEJAR DAÑO (Multi-Salto)
            if (event.getSource().m_276093_(DamageTypes.f_268671_)) {

                // This handler only reads and clears the multi-jump marker and the stored start
                // height.
                boolean usedMultiJump = victim.getPersistentData().m_128471_("muckcraft_used_multi_jump");

                // Si NO usó multi-salto, el daño se aplica normal
                if (!usedMultiJump) return;

                // Obtener Y del primer salto
                double jumpStartY = victim.getPersistentData().m_128459_("muckcraft_jump_start_y");

                // Y actual al caer
                double landingY = victim.m_20186_();

                // Reiniciar el marcador
                victim.getPersistentData().m_128379_("muckcraft_used_multi_jump", false);

                // Si el segundo salto fue casi al mismo nivel del primero → CANCELAR daño
                if (landingY >= jumpStartY - 0.1) {
                    event.setCanceled(true);
                }
                // Whether or not the damage was cancelled, this damage type ends the handler here
                // and skips the explosion and chain effects.
                return;
            }

            // Explosión causada por el propio jugador → CANCELAR
            if ((event.getSource().m_276093_(DamageTypes.f_268565_)
                    || event.getSource().m_276093_(DamageTypes.f_268448_))
                    && event.getSource().m_7639_() == victim) {
                event.setCanceled(true);
                return;
            }
        }

        // ===========================
        // 💣 EXPLOSIÓN (PROBABILIDAD)
        // ===========================
        if (event.getSource().m_7639_() instanceof Player attacker) {
            int explosion = PlayerStats.getExplosion(attacker);

            if (explosion > 0) {
                int chance = Math.min(explosion * 10, 100); // 10% por nivel

                if (attacker.m_9236_().f_46441_.m_188503_(100) < chance) {

                    LivingEntity target = event.getEntity();

                    // Strength is 0.5 + 0.25 per level, capped at 3.0 from level 10. The explosion
                    // sets no fire and uses ExplosionInteraction.NONE, and the attacker is passed
                    // as its source.
                    target.m_9236_().m_255391_(
                            attacker,
                            target.m_20185_(),
                            target.m_20186_(),
                            target.m_20189_(),
                            Math.min(0.5f + explosion * 0.25f, 3.0f),
                            false,
                            Level.ExplosionInteraction.NONE
                    );

                }
            }
        }

        // ===========================
        // ⚡ CADENA
        // ===========================
        if (event.getSource().m_7639_() instanceof Player attacker) {
            int chainLightning = PlayerStats.getChainLightning(attacker);
            if (chainLightning > 0 && attacker.m_9236_() instanceof ServerLevel serverLevel) {
                LivingEntity target = event.getEntity();
                // Chain targets are searched in a cube of half-width 6 around the hit entity. The
                // filter leaves out only the attacker and the target, so other players and passive
                // mobs can be hit too.
                double radius = 6.0;
                float chainDamage = 2.0f + chainLightning;
                List<LivingEntity> nearbyEnemies = serverLevel.m_6443_(
                        LivingEntity.class,
                        new AABB(target.m_20185_() - radius, target.m_20186_() - radius, target.m_20189_() - radius,
                                target.m_20185_() + radius, target.m_20186_() + radius, target.m_20189_() + radius),
                        entity -> entity != attacker && entity != target && entity.m_6084_()
                );
                // At most one enemy per level is hit, in the list's order; level 3 hits up to 3
                // nearby entities for 5 damage each. Unlike lightning, these hits do not set the
                // powerup_damage flag.
                for (int i = 0; i < nearbyEnemies.size() && i < chainLightning; i++) {
                    LivingEntity enemy = nearbyEnemies.get(i);

                    // Daño mágico
                    enemy.m_6469_(attacker.m_269291_().m_269425_(), chainDamage);

                    // Partículas
                    serverLevel.m_8767_(ParticleTypes.f_175830_,
                            enemy.m_20185_(), enemy.m_20186_() + 1, enemy.m_20189_(),
                            30, 0.4, 0.8, 0.4, 0.1);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        // Server only, since the extra item is spawned into the level.
        if (player.m_9236_().f_46443_) return;

        int fortune = PlayerStats.getFortune(player);
        if (fortune <= 0) return;

        // Tipos de minerales que queremos potenciar
        BlockState state = event.getState();
        // Eighteen block types pass this check; only those also named in the switch below yield an
        // item.
        boolean esMineral = state.m_60713_(Blocks.f_49997_) || state.m_60713_(Blocks.f_152469_)
                || state.m_60713_(Blocks.f_49996_) || state.m_60713_(Blocks.f_152468_)
                || state.m_60713_(Blocks.f_152505_) || state.m_60713_(Blocks.f_152506_)
                || state.m_60713_(Blocks.f_49995_) || state.m_60713_(Blocks.f_152467_)
                || state.m_60713_(Blocks.f_50173_) || state.m_60713_(Blocks.f_152473_)
                || state.m_60713_(Blocks.f_50059_) || state.m_60713_(Blocks.f_152472_)
                || state.m_60713_(Blocks.f_50089_) || state.m_60713_(Blocks.f_152474_)
                || state.m_60713_(Blocks.f_50264_) || state.m_60713_(Blocks.f_152479_)
                || state.m_60713_(Blocks.f_49998_) || state.m_60713_(Blocks.f_50331_);

        if (!esMineral) return;

        // === Chance de doble drop: aumenta con el nivel ===
        // Nivel 1: 10%, Nivel 2: 20%, ..., hasta 100% con nivel 10
        int chance = Math.min(fortune * 10, 100);
        if (player.m_9236_().f_46441_.m_188503_(100) >= chance) return;

        // === Lluvia de minerales: hasta +1 por cada nivel de Fortuna ===
        int extraAmount = 0;
        for (int i = 0; i < fortune; i++) {
            // 50% de añadir 1 extra por nivel
            if (player.m_9236_().f_46441_.m_188499_()) {
                extraAmount++;
            }
        }

        if (extraAmount <= 0) return;

        // The item is chosen by the path of the block's registry key. A block that passes the
        // check above but has no case here gives an empty stack and ends the handler.
        ItemStack dropExtra = switch (state.m_60734_().m_204297_().m_205785_().m_135782_().m_135815_()) {
            case "coal_ore", "deepslate_coal_ore" -> new ItemStack(Items.f_42413_, extraAmount);
            case "iron_ore", "deepslate_iron_ore" -> new ItemStack(Items.f_151050_, extraAmount);
            case "copper_ore", "deepslate_copper_ore" -> new ItemStack(Items.f_151051_, extraAmount);
            case "gold_ore", "deepslate_gold_ore", "nether_gold_ore" -> new ItemStack(Items.f_151053_, extraAmount);
            case "redstone_ore", "deepslate_redstone_ore" -> new ItemStack(Items.f_42451_, extraAmount);
            case "lapis_ore", "deepslate_lapis_ore" -> new ItemStack(Items.f_42534_, extraAmount);
            case "diamond_ore", "deepslate_diamond_ore" -> new ItemStack(Items.f_42415_, extraAmount);
            case "emerald_ore", "deepslate_emerald_ore" -> new ItemStack(Items.f_42616_, extraAmount);
            case "nether_quartz_ore" -> new ItemStack(Items.f_42692_, extraAmount);
            default -> ItemStack.f_41583_;
        };

        if (dropExtra.m_41619_()) return;

        // Soltar el drop adicional
        ItemEntity extraDrop = new ItemEntity(
                player.m_9236_(),
                event.getPos().m_123341_() + 0.5,
                event.getPos().m_123342_() + 0.5,
                event.getPos().m_123343_() + 0.5,
                dropExtra
        );

        // The extra stack appears at the block's centre and adds to the block's normal drops.
        player.m_9236_().m_7967_(extraDrop);
    }

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        // Only server players are handled; deaths of other entities and client-side events are
        // ignored.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Modo fácil no resetea
        if (MuckCraftRunData.isEasyMode()) return;

        // 1) Reset de stats persistentes
        PlayerStats.resetStats(player);

        // 2) Reset de habilidades
        AbilityData.reset(player);

        // 3) Reset visual inmediato del HUD
        AbilitySync.syncAll(player);

        // 4) Reset real de los poderes activos: enviar 0 por la red
        for (String id : new String[]{
                "fuerza_cristal", "vida_cristal", "salto_cristal", "aura_cristal",
                "defensa_cristal", "fortuna_cristal", "suerte_cristal", "vampirismo_cristal",
                "velocidad_cristal", "velocidadataque_cristal", "nutricion_cristal",
                "explosion_cristal", "critda_cristal", "cripor_cristal", "rayo_cristal",
                "cadena_cristal", "congelacion_cristal", "esquivar_cristal",
                "terremoto_cristal", "alcance_cristal"
        }) {

            // The twenty ids sent here must match the power-up ids the client tracks. Each is sent
            // with value 0 after the server-side resets above, so the client clears its copy too.
            ModMessages.sendToPlayer(
                    new PowerupSyncPacket(id, 0),
                    player
            );

        }
    }
}
