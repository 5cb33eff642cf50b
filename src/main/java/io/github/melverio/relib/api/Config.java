package io.github.melverio.relib.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a Class as a Config and provides the {@link #name()} property to set the config's name.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Config {

    /**
     * Runtime retention is required because ConfigApi reads this annotation reflectively to get
     * the config name.
     */
    String name();

}
