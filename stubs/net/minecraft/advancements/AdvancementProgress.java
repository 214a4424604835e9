// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.AdvancementProgress, not the real class.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Done needs every criterion here; Minecraft uses requirement groups.
 */
public class AdvancementProgress {
    private final Advancement advancement;
    private final Set<String> done = new HashSet<>();

    public AdvancementProgress(Advancement advancement) { this.advancement = advancement; }

    public Iterable<String> m_8219_() {
        List<String> remaining = new ArrayList<>(advancement.criteria());
        remaining.removeAll(done);
        return remaining;
    }

    public boolean m_8196_(String criterion) { return advancement.criteria().contains(criterion) && done.add(criterion); }

    public boolean m_8193_() { return done.containsAll(advancement.criteria()); }
}
