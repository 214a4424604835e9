// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.boss.wither.WitherBoss, not the real class.
package net.minecraft.world.entity.boss.wither;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class WitherBoss extends Monster {
    public WitherBoss(EntityType<? extends WitherBoss> type, Level level) {
        super(type, level);
        m_21051_(Attributes.f_22276_).m_22100_(300.0);
        m_21153_(300.0F);
    }
}
