package io.github.melverio.relib.api;

/**
 * Base interface for config classes managed by ReLib. The implementing class must be annotated with {@link Config}.
 */
public interface ConfigApi {

    default String getConfigName() {
        return this.getAnnotation().name();
    }

    default Config getAnnotation() {
        Class<? extends ConfigApi> clazz = this.getClass();
        Config annotation = clazz.getAnnotation(Config.class);
        if (annotation == null) {
            throw new IllegalStateException("Config class " + clazz.getName() + " is missing @Config annotation");
        }
        return annotation;
    }

    default void onPreReload() {}

    default void onPostReload() {}

}
