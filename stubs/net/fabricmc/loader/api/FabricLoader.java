// Stand-in for Fabric Loader's FabricLoader; see README. The game directory is the working directory.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public interface FabricLoader {

    static FabricLoader getInstance() {
        // A new instance on each call; Fabric Loader returns one shared instance.
        return new FabricLoader() {};
    }

    default Path getConfigDir() {
        return Path.of("config");
    }

}
