/*
 * A scrollable screen for buying, levelling and equipping the seven abilities. Rows are placed
 * from TOP_PADDING minus scrollOffset at ROW_HEIGHT spacing, and rendering and button building use
 * the same visibility test so icons and buttons stay aligned. Buttons only send BuyAbilityPacket
 * or SetAbilitySlotPacket to the server; the screen changes only when AbilitySyncPacket updates
 * ClientAbilityData and calls rebuildButtons. Scrolling also rebuilds the buttons, because each
 * button's position is fixed when it is created.
 */
package com.solmerio.muckcraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.PacketDistributor;

public class AbilityMenuScreen extends Screen {

    /**
     * Pixels scrolled down from the top, kept within 0..maxScroll by the scroll handler.
     */
    private int scrollOffset = 0;
    private static final int ROW_HEIGHT = 58;
    private static final int TOP_PADDING = 55;
    private static final int BOTTOM_PADDING = 35;

    private record AbilityInfo(String id, String name) {}

    /**
     * Array order sets row order; each id must match an AbilityData key and a texture filename,
     * and the second value is a translation key.
     */
    private static final AbilityInfo[] ABILITIES = new AbilityInfo[] {
            new AbilityInfo("earthquake_ultimate", "ability.muckcraft.earthquake_ultimate"),
            new AbilityInfo("storm", "ability.muckcraft.storm"),
            new AbilityInfo("total_freeze", "ability.muckcraft.total_freeze"),
            new AbilityInfo("ghost", "ability.muckcraft.ghost"),
            new AbilityInfo("tornado", "ability.muckcraft.tornado"),
            new AbilityInfo("shield", "ability.muckcraft.shield"),
            new AbilityInfo("shockwave", "ability.muckcraft.shockwave")
    };

    public AbilityMenuScreen() {
        super(Component.m_237115_("screen.muckcraft.abilities"));
    }

    @Override
    protected void m_7856_() {
        rebuildButtons();
    }

    /**
     * Runs on init, on every scroll and on every sync packet while this screen is open, so each
     * call rebuilds the whole set of buttons.
     */
    public void rebuildButtons() {
        this.m_169413_();

        int centerX = this.f_96543_ / 2;
        int startY = TOP_PADDING - scrollOffset;

        for (int i = 0; i < ABILITIES.length; i++) {
            AbilityInfo ability = ABILITIES[i];

            int rowY = startY + i * ROW_HEIGHT;

            // A row is skipped when its top is above -3 or lower than the height minus
            // BOTTOM_PADDING; with height 240, rows starting below y = 205 are hidden.
            if (rowY < -3 || rowY > this.f_96544_ - BOTTOM_PADDING) {
                continue;
            }

            addAbilityButtons(centerX, rowY, ability.id);
        }
    }

    private void addAbilityButtons(int centerX, int y, String id) {
        int level = ClientAbilityData.LEVELS.getOrDefault(id, 0);
        // The buy button is always added, labelled buy at level 0 and level up above it; the two
        // slot buttons appear only for unlocked abilities.
        boolean unlocked = level > 0;

        Button buyButton = Button.m_253074_(
                        Component.m_237115_(level <= 0 ? "button.muckcraft.buy" : "button.muckcraft.level_up"),
                        button -> ModMessages.CHANNEL.send(
                                PacketDistributor.SERVER.noArg(),
                                new BuyAbilityPacket(id)
                        )
                )
                .m_252987_(centerX - 70, y + 28, 90, 20)
                .m_253136_();

        this.m_142416_(buyButton);

        if (unlocked) {
            Button slot1Button = Button.m_253074_(
                            Component.m_237115_("button.muckcraft.slot1"),
                            button -> ModMessages.CHANNEL.send(
                                    PacketDistributor.SERVER.noArg(),
                                    new SetAbilitySlotPacket(1, id)
                            )
                    )
                    .m_252987_(centerX + 30, y + 28, 65, 20)
                    .m_253136_();

            Button slot2Button = Button.m_253074_(
                            Component.m_237115_("button.muckcraft.slot2"),
                            button -> ModMessages.CHANNEL.send(
                                    PacketDistributor.SERVER.noArg(),
                                    new SetAbilitySlotPacket(2, id)
                            )
                    )
                    .m_252987_(centerX + 105, y + 28, 65, 20)
                    .m_253136_();

            this.m_142416_(slot1Button);
            this.m_142416_(slot2Button);
        }
    }

    @Override
    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        m_280273_(gui);

        gui.m_280137_(
                this.f_96547_,
                Component.m_237115_("screen.muckcraft.abilities").getString(),
                this.f_96543_ / 2,
                15,
                0xFFD700
        );

        gui.m_280137_(
                this.f_96547_,
                Component.m_237115_("screen.muckcraft.controls").getString(),
                this.f_96543_ / 2,
                30,
                0xFFFFFF
        );

        // Same row math and visibility test as rebuildButtons; if they differ, icons and buttons
        // drift apart.
        int startY = TOP_PADDING - scrollOffset;

        for (int i = 0; i < ABILITIES.length; i++) {
            AbilityInfo ability = ABILITIES[i];

            int rowY = startY + i * ROW_HEIGHT;

            if (rowY < -3 || rowY > this.f_96544_ - BOTTOM_PADDING) {
                continue;
            }

            drawAbility(gui, this.f_96543_ / 2 - 170, rowY, ability.id, ability.name);
        }

        // The superclass render runs last so the buttons are drawn over the rows.
        super.m_88315_(gui, mouseX, mouseY, partialTick);
    }

    private void drawAbility(GuiGraphics gui, int x, int y, String id, String name) {
        ResourceLocation texture = ResourceLocation.fromNamespaceAndPath(
                "muckcraft",
                "textures/gui/abilities/" + id + ".png"
        );

        gui.m_280163_(texture, x, y + 8, 0.0F, 0.0F, 32, 32, 32, 32);

        int level = ClientAbilityData.LEVELS.getOrDefault(id, 0);
        String abilityName = Component.m_237115_(name).getString();

        // The price 40 is fixed text; an owned ability shows its level in green and the price in
        // grey, a locked one shows the price in red.
        String text = level > 0
                ? abilityName + " §aLv. " + level + " §7(40)"
                : abilityName + " §c40";

        gui.m_280056_(
                Minecraft.m_91087_().f_91062_,
                text,
                x + 42,
                y + 5,
                0xFFFFFF,
                true
        );
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // With height 240, visibleHeight is 150 and contentHeight is 7 * 58 = 406, giving
        // maxScroll 256; if everything fits, maxScroll is 0.
        int visibleHeight = this.f_96544_ - TOP_PADDING - BOTTOM_PADDING;
        int contentHeight = ABILITIES.length * ROW_HEIGHT;

        int maxScroll = Math.max(0, contentHeight - visibleHeight);

        // Each unit of delta moves 20 pixels; a positive delta scrolls back toward the top.
        scrollOffset -= (int) (delta * 20);
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll));

        rebuildButtons();
        return true;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
