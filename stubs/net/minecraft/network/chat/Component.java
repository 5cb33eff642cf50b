// Stand-in for Minecraft's chat Component; see README.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Component(String text, ChatFormatting style) {

    public static Component literal(String text) {
        return new Component(text, null);
    }

    public Component withStyle(ChatFormatting style) {
        // Returns a new component; Minecraft's MutableComponent.withStyle changes and returns the
        // same object.
        return new Component(text, style);
    }

}
