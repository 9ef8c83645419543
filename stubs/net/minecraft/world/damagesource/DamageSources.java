// Stand-in for Minecraft's DamageSources: a level's damage source factory.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    public DamageSource mobAttack(LivingEntity attacker) {
        return new DamageSource(attacker);
    }
}
