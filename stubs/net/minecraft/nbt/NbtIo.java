// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.NbtIo, not the real class: writes a tag to a gzip file and reads it back.
package net.minecraft.nbt;

import java.io.*;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class NbtIo {
    public static CompoundTag m_128937_(File file) throws IOException {
        try (ObjectInputStream in = new ObjectInputStream(new GZIPInputStream(new FileInputStream(file)))) {
            return (CompoundTag) in.readObject();
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        }
    }

    public static void m_128944_(CompoundTag tag, File file) throws IOException {
        try (ObjectOutputStream out = new ObjectOutputStream(new GZIPOutputStream(new FileOutputStream(file)))) {
            out.writeObject(tag);
        }
    }
}
