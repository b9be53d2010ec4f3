// Stand-in for Minecraft's social interactions screen.
package net.minecraft.client.gui.screens.social;

import net.minecraft.client.gui.screens.Screen;

public class SocialInteractionsScreen extends Screen {
}
