// Stand-in for Forge 1.20.1's event bus; no events are dispatched here.
package net.minecraftforge.eventbus.api;

/**
 * Declares no register, addListener or post, unlike Forge's bus.
 */
public interface IEventBus {
}
