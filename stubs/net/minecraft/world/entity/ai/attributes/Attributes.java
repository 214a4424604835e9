// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.attributes.Attributes, not the real class.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22276_ = new Attribute("minecraft:generic.max_health");
    public static final Attribute f_22279_ = new Attribute("minecraft:generic.movement_speed");
    public static final Attribute f_22281_ = new Attribute("minecraft:generic.attack_damage");
    public static final Attribute f_22283_ = new Attribute("minecraft:generic.attack_speed");
    public static final Attribute f_22284_ = new Attribute("minecraft:generic.armor");
}
