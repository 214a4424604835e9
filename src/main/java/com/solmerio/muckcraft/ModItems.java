/*
 * Declares the mod's items in one DeferredRegister bound to the muckcraft namespace. Each static
 * field registers a name with a supplier, and the supplier builds the item only when the register
 * fires on the mod event bus, which register(IEventBus) arranges and MuckCraft's constructor
 * calls. Until then the RegistryObject fields exist but get() cannot be used, so code such as
 * isCrystal in ModItemVisualEvents must run after registration. The crystal names here are the
 * same strings as MuckAdvancements.CRYSTAL_IDS.
 */
package com.solmerio.muckcraft;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The fields are static finals, so every registration is queued when the class first loads, in
 * field order.
 */
public class ModItems {

    /**
     * Shared by all fields below; items land in the registry under muckcraft:<name>, for example
     * muckcraft:rubi.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, MuckCraft.MODID);

    /* ================= ITEMS ================= */

    public static final RegistryObject<Item> RUBI =
            ITEMS.register("rubi", () ->
                    new RubiItem(new Item.Properties())
            );

    /**
     * Block items call ModBlocks get() inside the supplier, so the block lookup waits until item
     * registration; Forge registers blocks before items, which keeps this lookup valid, whereas
     * calling get() in the field initializer itself would fail.
     */
    public static final RegistryObject<Item> RUBI_BLOCK_ITEM =
            ITEMS.register("rubi_block", () ->
                    new BlockItem(ModBlocks.RUBI_BLOCK.get(), new Item.Properties())
            );

    /* ================= ÍTEM ESTATUA ================= */

    public static final RegistryObject<Item> ESTATUA_ITEM =
            ITEMS.register("estatua", () ->
                    new BlockItem(ModBlocks.ESTATUA.get(), new Item.Properties())
            );

    /* ================= CRISTALES ================= */

    public static final RegistryObject<Item> FUERZA_CRISTAL = ITEMS.register("fuerza_cristal",
            () -> new Item(new Item.Properties()));

    /**
     * Crystals are plain Items; their names must stay equal to the CRYSTAL_IDS strings in
     * MuckAdvancements, since onCrystalCollected builds counter keys and advancement paths such as
     * fuerza_cristal_10 from those strings.
     */
    public static final RegistryObject<Item> VIDA_CRISTAL = ITEMS.register("vida_cristal",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> SALTO_CRISTAL = ITEMS.register("salto_cristal",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> AURA_CRISTAL = ITEMS.register("aura_cristal",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> FORTUNA_CRISTAL = ITEMS.register("fortuna_cristal",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> SUERTE_CRISTAL = ITEMS.register("suerte_cristal",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> VAMPIRISMO_CRISTAL = ITEMS.register("vampirismo_cristal",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> DEFENSA_CRISTAL = ITEMS.register("defensa_cristal",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> VELOCIDAD_CRISTAL = ITEMS.register("velocidad_cristal",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> VELOCIDADATAQUE_CRISTAL = ITEMS.register("velocidadataque_cristal",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> NUTRICION_CRISTAL = ITEMS.register("nutricion_cristal",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> EXPLOSION_CRISTAL = ITEMS.register("explosion_cristal",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> CRITDA_CRISTAL = ITEMS.register("critda_cristal",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> CRIPOR_CRISTAL = ITEMS.register("cripor_cristal",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> RAYO_CRISTAL = ITEMS.register("rayo_cristal",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> CADENA_CRISTAL = ITEMS.register("cadena_cristal",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> CONGELACION_CRISTAL = ITEMS.register("congelacion_cristal",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> ESQUIVAR_CRISTAL = ITEMS.register("esquivar_cristal",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> TERREMOTO_CRISTAL = ITEMS.register("terremoto_cristal",
            () -> new Item(new Item.Properties()));

    /**
     * Last of the 20 crystals; ALMA below is a separate item and is not matched by isCrystal.
     */
    public static final RegistryObject<Item> ALCANCE_CRISTAL = ITEMS.register("alcance_cristal",
            () -> new Item(new Item.Properties()));

    /* ================= RECURSOS ================= */

    public static final RegistryObject<Item> ALMA = ITEMS.register("alma",
            () -> new Item(new Item.Properties()));

    /* ================= ITEMS ESPECIALES ================= */

    public static final RegistryObject<Item> DIMENSION_ORB = ITEMS.register("dimension_orb",
            () -> new DimensionOrbItem(new Item.Properties().m_41487_(1)));

    /* ================= REGISTER ================= */

    public static void register(IEventBus eventBus) {
        // Hooks the deferred register to the mod bus; without this call none of the suppliers
        // above run and every get() on these fields fails.
        ITEMS.register(eventBus);
    }
}
