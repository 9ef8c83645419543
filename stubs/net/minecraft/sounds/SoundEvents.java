// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent ENDERMAN_SCREAM = new SoundEvent("entity.enderman.scream");
    public static final SoundEvent SLIME_DEATH = new SoundEvent("entity.slime.death");
    public static final SoundEvent ENDER_DRAGON_FLAP = new SoundEvent("entity.ender_dragon.flap");
    public static final SoundEvent ENDER_EYE_DEATH = new SoundEvent("entity.ender_eye.death");
}
