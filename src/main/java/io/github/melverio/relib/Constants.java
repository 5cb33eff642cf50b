/*
 * Holds the mod's identifier, display name, and a shared logger named after that identifier.
 */
package io.github.melverio.relib;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Constants {

    private Constants() {}

    public static final String MOD_ID = "relib";
    public static final String MOD_NAME = "ReLib";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

}
