// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.storage.LevelStorageSource, not the real class: the saves folder.
package net.minecraft.world.level.storage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

public class LevelStorageSource {
    private final File savesDir;

    public LevelStorageSource(File savesDir) { this.savesDir = savesDir; }

    public File savesDir() { return savesDir; }

    /**
     * Takes no session lock; the real method locks the level folder and fails if another process
     * holds it.
     */
    public LevelStorageAccess m_78260_(String levelId) throws IOException { return new LevelStorageAccess(new File(savesDir, levelId).toPath()); }

    public static class LevelStorageAccess implements AutoCloseable {
        private final Path levelDir;

        LevelStorageAccess(Path levelDir) { this.levelDir = levelDir; }

        public void m_78311_() throws IOException {
            if (!Files.exists(levelDir)) return;
            try (Stream<Path> paths = Files.walk(levelDir)) {
                for (Path p : paths.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
            }
        }

        @Override
        public void close() {}
    }
}
