// Stand-in for Forge's RegisterEvent: the host asks the mods to fill one registry.
package net.minecraftforge.registries;

public record RegisterEvent(ForgeRegistry<?> registry) {
}
