// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.Level, not the real class: a block map (air where nothing is set)
// with heights computed from it, an entity list, day and game time, a seeded random source; sounds and explosions are kept.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_("dimension", "overworld");
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_("dimension", "the_nether");
    public static final int MIN_Y = -64;

    public final RandomSource f_46441_;
    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    public final List<String> sounds = new ArrayList<>();
    public final List<String> explosions = new ArrayList<>();
    private int maxY = MIN_Y;
    protected long dayTime, gameTime;

    protected Level(ResourceKey<Level> dimension, boolean clientSide, long seed) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
        this.f_46441_ = RandomSource.m_216335_(seed);
    }

    public ResourceKey<Level> m_46472_() { return dimension; }
    public long m_46468_() { return dayTime; }
    public long m_46467_() { return gameTime; }
    /**
     * Goes by day time alone; the game's check uses sky darkening and a dimension's fixed time, so
     * rain can change its answer.
     */
    public boolean m_46461_() { return dayTime % 24000L < 13000L; }
    public MinecraftServer m_7654_() { return null; }
    public DamageSources m_269111_() { return damageSources; }
    public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(); }
    /**
     * Taken from the height at column 0,0; the game reads a stored spawn position instead.
     */
    public BlockPos m_220360_() { return new BlockPos(0, m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 0, 0), 0); }
    public abstract Scoreboard m_6188_();

    @Override
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (state.m_60795_()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
            maxY = Math.max(maxY, pos.m_123342_());
        }
        return true;
    }

    public boolean m_7471_(BlockPos pos, boolean isMoving) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }

    public boolean m_46961_(BlockPos pos, boolean dropBlock) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        m_7471_(pos, false);
        if (dropBlock && state.m_60734_().m_5456_() != null) {
            m_7967_(new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, new ItemStack(state.m_60734_())));
        }
        return true;
    }

    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y = maxY; y >= MIN_Y; y--) {
            BlockState state = m_8055_(new BlockPos(x, y, z));
            if (state.m_60795_() || (type == Heightmap.Types.MOTION_BLOCKING_NO_LEAVES && state.m_204336_(BlockTags.f_13035_))) continue;
            return y + 1;
        }
        return MIN_Y;
    }

    public boolean m_7967_(Entity entity) {
        entity.setLevel(this);
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entities.add(entity);
        return true;
    }

    public void removeEntity(Entity entity) { entities.remove(entity); }

    public List<Entity> entities() { return List.copyOf(entities); }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound.id());
    }

    /**
     * Breaks no blocks, lights no fire and posts no Forge explosion events; damage falls off
     * linearly with no cover check, where the game scales the falloff by exposure and uses
     * (h*h+h)/2 of it.
     */
    public Explosion m_255391_(Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        explosions.add(radius + "@" + x + "," + y + "," + z);
        double reach = radius * 2.0;
        for (LivingEntity e : m_6443_(LivingEntity.class, new AABB(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach), e -> true)) {
            double d = Math.sqrt(Math.pow(e.m_20185_() - x, 2) + Math.pow(e.m_20186_() - y, 2) + Math.pow(e.m_20189_() - z, 2));
            if (d <= reach) e.m_6469_(damageSources.m_269093_(source, source), (float) ((1.0 - d / reach) * 7.0 * reach + 1.0));
        }
        return new Explosion();
    }

    public void tickEntities() {
        gameTime++;
        dayTime++;
        for (Entity e : List.copyOf(entities)) {
            if (!e.m_213877_()) e.m_8119_();
        }
    }

    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }
}
