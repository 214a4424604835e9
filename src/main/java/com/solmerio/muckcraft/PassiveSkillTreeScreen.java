/*
 * Shows the soul skill tree: the soul count, then one grid cell per skill with its translated
 * name, current level and upgrade cost, and an upgrade button. Pressing a button passes the skill
 * id to SoulData.upgrade and rebuilds the buttons. The button layout and the label layout use the
 * same grid formula, so the two must be changed together. Levels, costs and the soul count are
 * read from SoulData on every frame, so an upgrade shows on the next frame.
 */
package com.solmerio.muckcraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class PassiveSkillTreeScreen extends Screen {

    /**
     * Array order fixes the grid position: even indexes go in the left column and odd ones in the
     * right, two skills per row.
     */
    private static final Skill[] SKILLS = new Skill[] {
            new Skill("strength", "skill.muckcraft.strength"),
            new Skill("health", "skill.muckcraft.health"),
            new Skill("attack_damage", "skill.muckcraft.attack_damage"),
            new Skill("attack_speed", "skill.muckcraft.attack_speed"),
            new Skill("crit_chance", "skill.muckcraft.crit_chance"),
            new Skill("crit_damage", "skill.muckcraft.crit_damage"),
            new Skill("speed", "skill.muckcraft.speed"),
            new Skill("defense", "skill.muckcraft.defense")
    };

    public PassiveSkillTreeScreen() {
        super(Component.m_237115_("button.muckcraft.soul_tree"));
    }

    @Override
    protected void m_7856_() {
        rebuildButtons();
    }

    private void rebuildButtons() {
        // Existing widgets are removed first so each rebuild does not stack a second set of
        // buttons on the old ones.
        m_169413_();

        int centerX = this.f_96543_ / 2;
        int startY = 70;

        for (int i = 0; i < SKILLS.length; i++) {
            Skill skill = SKILLS[i];
            // Column x is centerX - 140 for even i and centerX + 50 for odd i. Rows start at 70
            // and are 45 apart, so i = 3 lands at (centerX + 50, 115).
            int x = centerX - 140 + (i % 2) * 190;
            int y = startY + (i / 2) * 45;

            // Each lambda captures its own skill record, so every button upgrades only the skill
            // of its own cell.
            m_142416_(Button.m_253074_(
                    Component.m_237115_("button.muckcraft.upgrade"),
                    b -> {
                        SoulData.upgrade(skill.id);
                        rebuildButtons();
                    }
            ).m_252987_(x + 90, y + 12, 80, 20).m_253136_());
        }
    }

    @Override
    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(gui);

        gui.m_280653_(this.f_96547_, Component.m_237115_("screen.muckcraft.passive_skill_tree"), this.f_96543_ / 2, 20, 0xFFD700);

        // Contador de almas
        int soulX = this.f_96543_ / 2 - 25;
        int soulY = 34;

        gui.m_280480_(new ItemStack(ModItems.ALMA.get()), soulX, soulY);
        // The soul count is drawn 20 px right of the soul item icon and 5 px lower, so it sits
        // beside the icon.
        gui.m_280056_(this.f_96547_, String.valueOf(SoulData.getSouls()), soulX + 20, soulY + 5, 0xAAFFFF, true);

        int centerX = this.f_96543_ / 2;
        int startY = 70;

        for (int i = 0; i < SKILLS.length; i++) {
            Skill skill = SKILLS[i];
            // Same grid formula as rebuildButtons, so each label lines up with its button.
            int x = centerX - 140 + (i % 2) * 190;
            int y = startY + (i / 2) * 45;

            int level = SoulData.getLevel(skill.id);
            int cost = SoulData.getCost(skill.id);

            // Nombre y nivel
            gui.m_280056_(Minecraft.m_91087_().f_91062_, Component.m_237115_(skill.name).getString() + " " +  Component.m_237110_("skill.muckcraft.level", level).getString(), x, y, 0xFFFFFF, true);
            gui.m_280614_(Minecraft.m_91087_().f_91062_, Component.m_237110_("skill.muckcraft.cost", cost), x, y + 14, 0xAAAAAA, true);
        }

        // The parent render runs last, so the buttons are drawn after the custom text.
        super.m_88315_(gui, mouseX, mouseY, partialTick);
    }

    /**
     * id is the key passed to SoulData; name is a translation key for Component.
     */
    private record Skill(String id, String name) {}
}
