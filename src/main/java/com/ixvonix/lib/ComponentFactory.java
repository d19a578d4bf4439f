/*
 * Builds a Component from a spec and a resource provider; DEFAULT holds one shared
 * Component.Factory.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public interface ComponentFactory {

    @NotNull
    Component.Factory DEFAULT = new Component.Factory();

    @NotNull
    Component create(@NotNull ComponentSpec spec, @NotNull ResourceProvider provider);
}
