// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.monster.warden.Warden, not the real class.
package net.minecraft.world.entity.monster.warden;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class Warden extends Monster {
    public Warden(EntityType<? extends Warden> type, Level level) {
        super(type, level);
        m_21051_(Attributes.f_22276_).m_22100_(500.0);
        m_21153_(500.0F);
    }
}
