/*
 * Immutable holder for a single ConfigSource.Config value, set once in the constructor.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public final class ConfigHolder {
    @NotNull
    public final ConfigSource.Config config;

    public ConfigHolder(ConfigSource.Config config) {
        this.config = config;
    }
}
