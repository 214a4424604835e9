// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.levelgen.feature.Feature, not the real class.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
    /**
     * The codec is ignored here; Minecraft keeps it for configured features.
     */
    protected Feature(Codec<FC> codec) {}

    public abstract boolean m_142674_(FeaturePlaceContext<FC> context);
}
