/*
 * Defines the harmful "plague" mob effect with a red colour and a custom icon location. It asks
 * for its per-tick hook on every tick of its duration.
 */
package peldalix.plague;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class PlagueEffect extends MobEffect {
    public PlagueEffect() {
        // 0xFF0000 is pure red in RGB.
        super(MobEffectCategory.HARMFUL, 0xFF0000);
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        // Returning true for every duration and amplifier requests the effect's tick callback on
        // every game tick.
        return true;
    }

    public ResourceLocation getIcon() {
        // Points into the "bacteria" namespace at mob_effect/plague.
        return ResourceLocation.tryParse("bacteria:mob_effect/plague");
    }
}
