// Stand-in for Minecraft 1.20.1's creative inventory screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;

public class CreativeModeInventoryScreen extends Screen {
}
