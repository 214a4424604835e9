// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.monster.Monster, not the real class: the plain monster.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Monster extends Mob {
    public Monster(EntityType<? extends Monster> type, Level level) { super(type, level); }
}
