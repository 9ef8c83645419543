package peldalix.plague;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's entry point; the host builds it and then fires the registers handed to its bus.
 */
@Mod("bacteria")
public class PlagueMod {
    /**
     * Each register is hooked to the mod bus here, before the host fires the registration events.
     */
    public PlagueMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModEffects.EFFECTS.register(modEventBus);
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
    }
}
