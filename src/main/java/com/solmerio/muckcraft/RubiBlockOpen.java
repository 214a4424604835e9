package com.solmerio.muckcraft;

import net.minecraft.world.level.block.Block;

// Bloque de rubí ya abierto
public class RubiBlockOpen extends Block {

    public RubiBlockOpen(Properties properties) {
        super(properties);
    }
}
