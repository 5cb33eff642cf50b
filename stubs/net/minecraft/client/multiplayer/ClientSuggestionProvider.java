// Stand-in for Minecraft's ClientSuggestionProvider; see README. It implements the accessor Mixin weaves in.
package net.minecraft.client.multiplayer;

import io.github.melverio.relib.client.mixin.ClientSuggestionProviderAccessor;

import net.minecraft.client.Minecraft;

public record ClientSuggestionProvider(Minecraft minecraft) implements ClientSuggestionProviderAccessor {

    @Override
    public Minecraft getMinecraft() {
        return minecraft;
    }

}
