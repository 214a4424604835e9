// Stand-in for Minecraft 1.20.1's net.minecraft.sounds.SoundEvents, not the real class.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public class SoundEvents {
    public static final SoundEvent f_11867_ = new SoundEvent("entity.evoker.prepare_attack");
    public static final SoundEvent f_12287_ = new SoundEvent("block.portal.travel");
    public static final Holder.Reference<SoundEvent> f_12355_ = new Holder.Reference<>(new SoundEvent("event.raid.horn"));
}
