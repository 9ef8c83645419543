// Stand-in for Minecraft's Entity: position, motion, gravity flag and look of a thing in a level.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final Level level;
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean noGravity;
    private boolean removed;
    private float xRot;
    private float yRot;

    public Entity(Level level) {
        this.level = level;
    }

    public Level level() { return level; }
    public Vec3 position() { return position; }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public void teleportTo(double x, double y, double z) {
        setPos(x, y, z);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(position);
    }

    /** 0.6 wide and 1.8 high, standing on its position. */
    public AABB getBoundingBox() {
        // Fixed for every entity; Minecraft sizes it by entity type.
        return new AABB(getX() - 0.3, getY(), getZ() - 0.3, getX() + 0.3, getY() + 1.8, getZ() + 0.3);
    }

    /**
     * Only stored: no stub tick moves the entity by it.
     */
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
    public void addDeltaMovement(Vec3 motion) { deltaMovement = deltaMovement.add(motion); }
    public boolean isNoGravity() { return noGravity; }
    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }
    public boolean isRemoved() { return removed; }
    public void discard() { removed = true; }

    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    public void setXRot(float pitch) { xRot = pitch; }
    public void setYRot(float yaw) { yRot = yaw; }

    /** Yaw 0 looks toward +z and yaw -90 toward +x; pitch 90 looks down. */
    public Vec3 getLookAngle() {
        // Exact doubles here; Minecraft computes this in floats.
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }
}
