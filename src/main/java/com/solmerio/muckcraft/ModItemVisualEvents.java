/*
 * Gives dropped crystal and soul items their in-world look for the muckcraft mod through Forge bus
 * events. When an item entity joins a level, onEntityJoin filters it through isCrystal and isSoul,
 * applies two calls to it and, on a server level, puts it in a scoreboard team. onLevelTick
 * repeats that work for every matching item entity in each server level on a five-step cadence and
 * adds particle calls. Both handlers share addToGlowTeam, which keeps one team per name in the
 * level's scoreboard, so all crystals share the gold team and souls the aqua one.
 */
package com.solmerio.muckcraft;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "muckcraft")
public class ModItemVisualEvents {

    /**
     * Team names are scoreboard keys: every crystal item joins the one team named by TEAM_CRYSTAL
     * and every soul item the one named by TEAM_SOUL, so renaming either makes addToGlowTeam
     * create a fresh team on next use.
     */
    private static final String TEAM_CRYSTAL = "muckcraft_gold_glow";
    private static final String TEAM_SOUL = "muckcraft_blue_glow";

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        // Any other entity type, including players and mobs, is ignored.
        if (!(event.getEntity() instanceof ItemEntity itemEntity)) return;

        ItemStack stack = itemEntity.m_32055_();
        // Only stacks matched by isCrystal (20 items) or isSoul (ALMA) go on; other dropped items
        // are untouched.
        if (!isCrystal(stack) && !isSoul(stack)) return;

        // These two calls run on both logical sides, before the side check below.
        itemEntity.m_149678_();
        itemEntity.m_146915_(true);

        // EntityJoinLevelEvent also fires for client levels; only a server level's scoreboard gets
        // team entries. The two ifs are independent, but no item matches both because ALMA is not
        // among the crystal items.
        if (event.getLevel() instanceof ServerLevel serverLevel) {
            if (isCrystal(stack)) addToGlowTeam(serverLevel, itemEntity, TEAM_CRYSTAL, ChatFormatting.GOLD);
            if (isSoul(stack)) addToGlowTeam(serverLevel, itemEntity, TEAM_SOUL, ChatFormatting.AQUA);
        }
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // LevelTickEvent fires in both the START and END phases; filtering on END runs the scan
        // once per level tick rather than twice.
        if (event.phase != TickEvent.Phase.END) return;
        // Client levels are skipped, so the scan, team updates and particle calls are server-side
        // only.
        if (!(event.level instanceof ServerLevel serverLevel)) return;

        // Cada 5 ticks
        if (serverLevel.m_46467_() % 5L != 0L) return;

        // Reached only when m_46467_() is a multiple of 5: of the values 100 to 104, only 100
        // scans. Each pass walks everything m_8583_() yields, so team membership and the three
        // calls below are reapplied to each matching item on every pass, not only at join.
        for (Entity entity : serverLevel.m_8583_()) {
            if (!(entity instanceof ItemEntity itemEntity)) continue;

            ItemStack stack = itemEntity.m_32055_();
            if (!isCrystal(stack) && !isSoul(stack)) continue;

            itemEntity.m_20095_();
            itemEntity.m_20254_(0);
            itemEntity.m_149678_();

            if (isCrystal(stack)) {
                addToGlowTeam(serverLevel, itemEntity, TEAM_CRYSTAL, ChatFormatting.GOLD);

                // Uses the item's position read on this pass, so the effect follows a moving item;
                // the Y is lifted 0.25 above it.
                serverLevel.m_8767_(
                        ParticleTypes.f_123810_,
                        itemEntity.m_20185_(), itemEntity.m_20186_() + 0.25, itemEntity.m_20189_(),
                        3,
                        0.15, 0.15, 0.15,
                        0.01
                );
            }

            if (isSoul(stack)) {
                addToGlowTeam(serverLevel, itemEntity, TEAM_SOUL, ChatFormatting.AQUA);

                // Soul items get two calls: this one lifted 0.25 with a taller 0.20 Y offset and
                // 3, the next lifted only 0.15 with tighter 0.12 offsets and 2.
                serverLevel.m_8767_(
                        ParticleTypes.f_123746_,
                        itemEntity.m_20185_(), itemEntity.m_20186_() + 0.25, itemEntity.m_20189_(),
                        3,
                        0.15, 0.20, 0.15,
                        0.01
                );

                serverLevel.m_8767_(
                        ParticleTypes.f_123745_,
                        itemEntity.m_20185_(), itemEntity.m_20186_() + 0.15, itemEntity.m_20189_(),
                        2,
                        0.12, 0.12, 0.12,
                        0.01
                );
            }
        }
    }

    /**
     * Looks the team up by name and creates it only when absent, so the colour is set once at
     * creation; an existing team keeps its colour even if a different ChatFormatting is passed.
     */
    private static void addToGlowTeam(ServerLevel level, Entity entity, String teamName, ChatFormatting color) {
        Scoreboard scoreboard = level.m_6188_();

        PlayerTeam team = scoreboard.m_83489_(teamName);
        if (team == null) {
            team = scoreboard.m_83492_(teamName);
            team.m_83351_(color);
        }

        // Membership is keyed by the string m_20149_() returns, not by the entity object.
        scoreboard.m_6546_(entity.m_20149_(), team);
    }

    private static boolean isSoul(ItemStack stack) {
        // Only the ALMA item counts as a soul.
        return stack.m_150930_(ModItems.ALMA.get());
    }

    private static boolean isCrystal(ItemStack stack) {
        // Lists all 20 crystal items from ModItems; a new crystal has to be added here as well as
        // to MuckAdvancements.CRYSTAL_IDS and the creative tab in MuckCraft, or its dropped items
        // get none of these effects. The || chain stops at the first match.
        return stack.m_150930_(ModItems.FUERZA_CRISTAL.get())
                || stack.m_150930_(ModItems.VIDA_CRISTAL.get())
                || stack.m_150930_(ModItems.SALTO_CRISTAL.get())
                || stack.m_150930_(ModItems.AURA_CRISTAL.get())
                || stack.m_150930_(ModItems.DEFENSA_CRISTAL.get())
                || stack.m_150930_(ModItems.FORTUNA_CRISTAL.get())
                || stack.m_150930_(ModItems.SUERTE_CRISTAL.get())
                || stack.m_150930_(ModItems.VAMPIRISMO_CRISTAL.get())
                || stack.m_150930_(ModItems.VELOCIDAD_CRISTAL.get())
                || stack.m_150930_(ModItems.VELOCIDADATAQUE_CRISTAL.get())
                || stack.m_150930_(ModItems.NUTRICION_CRISTAL.get())
                || stack.m_150930_(ModItems.EXPLOSION_CRISTAL.get())
                || stack.m_150930_(ModItems.CRITDA_CRISTAL.get())
                || stack.m_150930_(ModItems.CRIPOR_CRISTAL.get())
                || stack.m_150930_(ModItems.RAYO_CRISTAL.get())
                || stack.m_150930_(ModItems.CADENA_CRISTAL.get())
                || stack.m_150930_(ModItems.CONGELACION_CRISTAL.get())
                || stack.m_150930_(ModItems.ESQUIVAR_CRISTAL.get())
                || stack.m_150930_(ModItems.TERREMOTO_CRISTAL.get())
                || stack.m_150930_(ModItems.ALCANCE_CRISTAL.get());
    }
}
