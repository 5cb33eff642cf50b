/*
 * Holds the registered config objects by name and fills each one from its JSON file in the
 * loader's config folder. register stores the object and loads it at once. reloadConfig loads it
 * again between the config's onPreReload and onPostReload hooks, and reloadAll does this for every
 * config in registration order. Serializers are added by rebuilding the shared Gson, so they
 * affect only loads and writes made after they are registered.
 */
package io.github.melverio.relib.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializer;

import io.github.melverio.relib.Constants;
import io.github.melverio.relib.api.ConfigApi;
import io.github.melverio.relib.config.serializer.ConfigOptionSerializer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Reads each registered config from {@code <config name>.json} in the config folder. Its options,
 * the non-static, non-transient fields of its class, are written and read by Gson.
 */
public final class ConfigManager {

    private ConfigManager() {}

    /**
     * A later config with the same name replaces the earlier one in this map, though register
     * still loads both.
     */
    private static final Map<String, ConfigApi> CONFIGS = new LinkedHashMap<>();

    private static Gson gson = new GsonBuilder().setPrettyPrinting().create();

    public static void register(ConfigApi config) {
        CONFIGS.put(config.getConfigName(), config);
        load(config);
    }

    public static <T> void registerSerializer(Class<T> type, ConfigOptionSerializer<T> serializer) {
        // Derives a new Gson from the current one, so serializers registered earlier stay in
        // place.
        gson = gson.newBuilder().registerTypeAdapter(type, (JsonSerializer<T>) (value, t, context) -> serializer.serialize(value))
                .registerTypeAdapter(type, (JsonDeserializer<T>) (json, t, context) -> serializer.deserialize(json)).create();
    }

    public static Set<String> getRegisteredConfigNames() {
        // A live view of the map's keys, not a copy.
        return CONFIGS.keySet();
    }

    public static Optional<ConfigApi> getByName(String name) {
        return Optional.ofNullable(CONFIGS.get(name));
    }

    public static void reloadConfig(ConfigApi config) {
        config.onPreReload();
        load(config);
        config.onPostReload();
    }

    public static void reloadAll() {
        CONFIGS.values().forEach(ConfigManager::reloadConfig);
    }

    /**
     * Sets the options the file holds on the config itself, or writes the file from the current
     * values when it is missing. A file that isn't JSON leaves the config as it was.
     */
    private static void load(ConfigApi config) {
        Path file = FabricLoader.getInstance().getConfigDir().resolve(config.getConfigName() + ".json");
        try {
            if (Files.exists(file)) {
                // The InstanceCreator hands back the registered object, so Gson fills it in place
                // and options the file lacks keep their values; parsing the whole text first means
                // malformed JSON fails before any field changes.
                gson.newBuilder().registerTypeAdapter(config.getClass(), (InstanceCreator<ConfigApi>) type -> config).create()
                        .fromJson(JsonParser.parseString(Files.readString(file)), config.getClass());
            } else {
                Files.createDirectories(file.getParent());
                Files.writeString(file, gson.toJson(config));
            }
        } catch (Exception e) {
            Constants.LOGGER.error("Could not load config '{}' from {}: {}", config.getConfigName(), file, e.toString());
        }
    }

}
