// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.vertex.PoseStack, not the real class: nothing is rendered.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    public void m_85836_() {}
    public void m_85841_(float x, float y, float z) {}
    public void m_85849_() {}
}
