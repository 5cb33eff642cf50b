// Stand-in for Minecraft's LocalPlayer; see README. Its chat is standard output.
package net.minecraft.client.player;

import net.minecraft.network.chat.Component;

public class LocalPlayer {

    public void sendSystemMessage(Component message) {
        System.out.println("[" + message.style() + "] " + message.text());
    }

}
