// Stand-in for the host's mod loading: builds a mod's @Mod class, then fires the registers in
// the host's order, effects, blocks, items. Once per run, as the host does.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    /** Loads only a mod whose META-INF/mods.toml declares its id. */
    public static <T> T load(Class<T> modClass) throws ReflectiveOperationException, IOException {
        String modId = modClass.getAnnotation(Mod.class).value();
        try (InputStream manifest = modClass.getResourceAsStream("/META-INF/mods.toml")) {
            if (manifest == null
                    || !new String(manifest.readAllBytes(), StandardCharsets.UTF_8).contains("modId=\"" + modId + "\"")) {
                throw new IllegalStateException("No mods.toml declares the mod " + modId);
            }
        }
        T mod = modClass.getConstructor().newInstance();
        var bus = FMLJavaModLoadingContext.get().getModEventBus();
        bus.post(new RegisterEvent(ForgeRegistries.MOB_EFFECTS));
        bus.post(new RegisterEvent(ForgeRegistries.BLOCKS));
        bus.post(new RegisterEvent(ForgeRegistries.ITEMS));
        return mod;
    }
}
