package com.solmerio.muckcraft;

import net.minecraft.world.item.Item;

// Esta clase define un ítem simple, usada para representar el Rubí en el juego.

public class RubiItem extends Item {

    // Constructor que recibe las propiedades del ítem
    public RubiItem(Properties properties) {
        // Llama al constructor de la clase base Item, pasando las propiedades
        super(properties);
    }
}
