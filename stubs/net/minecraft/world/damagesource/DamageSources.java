// Stand-in for Minecraft's DamageSources: a level's damage source factory.
package net.minecraft.world.damagesource;

public class DamageSources {
    public DamageSource generic() {
        return new DamageSource(null);
    }
}
