// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.properties.BooleanProperty, not the real class.
package net.minecraft.world.level.block.state.properties;

public class BooleanProperty extends Property<Boolean> {
    protected BooleanProperty(String name) { super(name); }

    public static BooleanProperty m_61465_(String name) { return new BooleanProperty(name); }

    @Override
    public Boolean defaultValue() { return false; }
}
