/*
 * A client entrypoint that registers a Range serializer, then a listener for Reloaded, then its
 * config, in that order so the first load already reads and writes range as "min..max". The config
 * posts Reloaded after every reload, and the listener prints the current values that the tests
 * check.
 */
package io.github.melverio.relib.example;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import io.github.melverio.relib.api.Config;
import io.github.melverio.relib.api.ConfigApi;
import io.github.melverio.relib.api.Event;
import io.github.melverio.relib.config.ConfigManager;
import io.github.melverio.relib.config.serializer.ConfigOptionSerializer;
import io.github.melverio.relib.event.EventBus;

import net.fabricmc.api.ClientModInitializer;

/**
 * Uses ReLib as another mod would: a config with a Range option, written as "min..max", and an event.
 */
public class ExampleMod implements ClientModInitializer {

    public record Range(int min, int max) {}

    public record Reloaded() implements Event {}

    @Config(name = "example")
    public static class ExampleConfig implements ConfigApi {
        public String greeting = "Hello";
        public int volume = 5;
        public Range range = new Range(1, 10);

        @Override
        public void onPostReload() {
            EventBus.post(new Reloaded());
        }
    }

    /**
     * ConfigManager fills this one object in place, so code holding it sees each reload.
     */
    public static final ExampleConfig CONFIG = new ExampleConfig();

    @Override
    public void onInitializeClient() {
        ConfigManager.registerSerializer(Range.class, new ConfigOptionSerializer<>() {
            @Override
            public JsonElement serialize(Range value) {
                return new JsonPrimitive(value.min() + ".." + value.max());
            }

            @Override
            public Range deserialize(JsonElement json) {
                // For "5..6" the split gives "5" and "6", so the result is Range(5, 6).
                String[] bounds = json.getAsString().split("\\.\\.");
                return new Range(Integer.parseInt(bounds[0]), Integer.parseInt(bounds[1]));
            }
        });
        EventBus.subscribe(Reloaded.class, event -> System.out.println("[example] greeting=" + CONFIG.greeting
                + ", volume=" + CONFIG.volume + ", range=" + CONFIG.range));
        ConfigManager.register(CONFIG);
    }

}
