// Stand-in for Forge 1.20.1's IForgeRegistry.
package net.minecraftforge.registries;

/**
 * Declares none of Forge's lookups, such as getValue.
 */
public interface IForgeRegistry<V> {
}
