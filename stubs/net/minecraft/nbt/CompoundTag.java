// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.CompoundTag, not the real class: a typed map with the game's defaults.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    private Number number(String key) {
        return values.get(key) instanceof Number n ? n : 0;
    }

    public void m_128405_(String key, int value) { values.put(key, value); }
    public void m_128356_(String key, long value) { values.put(key, value); }
    public void m_128347_(String key, double value) { values.put(key, value); }
    public void m_128379_(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }
    public void m_128359_(String key, String value) { values.put(key, value); }
    public Tag m_128365_(String key, Tag value) { values.put(key, value); return value; }

    public int m_128451_(String key) { return number(key).intValue(); }
    public long m_128454_(String key) { return number(key).longValue(); }
    public double m_128459_(String key) { return number(key).doubleValue(); }
    public boolean m_128471_(String key) { return number(key).byteValue() != 0; }
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    /**
     * Ints, longs, doubles, booleans and strings are stored raw here, so asking for them gives
     * null. The real call returns their tags.
     */
    public Tag m_128423_(String key) { return values.get(key) instanceof Tag t ? t : null; }

    public boolean m_128441_(String key) { return values.containsKey(key); }
    public void m_128473_(String key) { values.remove(key); }
    public Set<String> m_128431_() { return values.keySet(); }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof Tag t ? t.m_6426_() : v));
        return copy;
    }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag c && c.values.equals(values); }

    @Override
    public int hashCode() { return values.hashCode(); }
}
