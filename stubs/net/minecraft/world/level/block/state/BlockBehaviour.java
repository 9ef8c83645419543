// Stand-in for Minecraft's BlockBehaviour: holds a block's properties.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    /** Only the destroy speed and occlusion matter to this level; the rest is the client's look and feel. */
    public static class Properties {
        float destroySpeed;
        boolean canOcclude = true;

        public static Properties of() {
            return new Properties();
        }

        /** A negative speed makes the block unbreakable, as bedrock is. */
        public Properties strength(float destroySpeed) {
            this.destroySpeed = destroySpeed;
            return this;
        }

        public Properties mapColor(MapColor color) { return this; }
        public Properties sound(SoundType sound) { return this; }
        /** Sky light passes through the block. */
        public Properties noOcclusion() {
            canOcclude = false;
            return this;
        }

        public Properties noCollission() { return this; }
        /**
         * Ignored here; Minecraft random-ticks such blocks.
         */
        public Properties randomTicks() { return this; }
    }
}
