/*
 * Declares the mod's items in the "bacteria" namespace. There are three block items for the
 * registered blocks and four tool items. The block-item suppliers call ModBlocks get() lazily,
 * which works because Forge registers blocks before items.
 */
package peldalix.plague;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "bacteria");
    /**
     * Shares the id "plague_block" with its block, so the item and the block resolve to the same
     * name.
     */
    public static final RegistryObject<Item> PLAGUE_BLOCK_ITEM = ITEMS.register("plague_block",
            () -> new BlockItem(ModBlocks.PLAGUE_BLOCK.get(), new Item.Properties().stacksTo(64)));
    public static final RegistryObject<Item> VIRUS_DEFENDER = ITEMS.register("virus_defender",
            () -> new BlockItem(ModBlocks.VIRUS_DEFENDER.get(), new Item.Properties().stacksTo(64)));
    public static final RegistryObject<Item> VIRUS_DEFENDER100 = ITEMS.register("virus_defender100",
            () -> new BlockItem(ModBlocks.VIRUS_DEFENDER100.get(), new Item.Properties().stacksTo(64)));
    /**
     * BacteryItem places plague blocks.
     */
    public static final RegistryObject<Item> LIVING_BACTERY = ITEMS.register("living_bactery",
            () -> new BacteryItem(new Item.Properties()));
    /**
     * AntiVirusItem converts plague blocks into VIRUS_DEFENDER100.
     */
    public static final RegistryObject<Item> ANTIVIRUS = ITEMS.register("antivirus",
            () -> new AntiVirusItem(new Item.Properties()));
    public static final RegistryObject<Item> SUPERANTIVIRUS = ITEMS.register("super_antivirus",
            () -> new SuperAntiVirusItem(new Item.Properties()));
    /**
     * The ender hand and the vacuum both use default properties, so they stack to 64 like the
     * block items.
     */
    public static final RegistryObject<Item> ENDER_HAND = ITEMS.register("ender_hand",
            () -> new EnderHandItem(new Item.Properties()));
    public static final RegistryObject<Item> BLOCK_VACUUM = ITEMS.register("block_vacuum",
            () -> new BlockVacuumItem(new Item.Properties()));
}
