// Stand-in for Minecraft's LivingEntity: an entity with health and effects.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private float health = 20.0F;
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();

    public LivingEntity(Level level) {
        super(level);
    }

    public float getHealth() { return health; }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Plain subtraction, no armour or clamp, unlike Minecraft.
        health -= amount;
        return true;
    }

    public boolean addEffect(MobEffectInstance instance) {
        // Overwrites; Minecraft merges with an existing instance.
        effects.put(instance.effect().value(), instance);
        return true;
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return effects.get(effect.value());
    }
}
