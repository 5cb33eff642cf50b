/*
 * Client entry point that logs startup and then registers ReLib's client-side commands into their
 * own dispatcher.
 */
package io.github.melverio.relib.client;

import io.github.melverio.relib.Constants;
import io.github.melverio.relib.client.command.ClientCommandRegistry;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ReLibClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        Constants.LOGGER.info("ReLib client initialized!");

        // Until this runs, the client dispatcher is empty, so /relib is unknown to it.
        ClientCommandRegistry.init();
    }
}
