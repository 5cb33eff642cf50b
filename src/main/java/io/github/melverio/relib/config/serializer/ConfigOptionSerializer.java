package io.github.melverio.relib.config.serializer;

import com.google.gson.JsonElement;

/**
 * Interface for serializing and deserializing values of custom Config Options.
 *
 * @param <T> The type of object the serializer handles
 */
public interface ConfigOptionSerializer<T> {

    /**
     * Serializes the given value into a {@link JsonElement}.
     *
     * @param value The value to serialize
     * @return The serialized JsonElement representing the value
     */
    JsonElement serialize(T value);

    /**
     * Deserializes a {@link JsonElement} into a value of type T.
     *
     * @param json The JsonElement to deserialize
     * @return The deserialized value of type T
     */
    T deserialize(JsonElement json);

}
