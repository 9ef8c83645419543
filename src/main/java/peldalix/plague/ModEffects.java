/*
 * Registers the single "plague" mob effect in the "bacteria" namespace. PlagueBlock resolves its
 * holder to apply the effect.
 */
package peldalix.plague;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {
    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "bacteria");
    /**
     * The constructor reference is called only when the deferred registry fires.
     */
    public static final RegistryObject<MobEffect> PLAGUE = EFFECTS.register("plague", PlagueEffect::new);
}
