package com.ixvonix.lib;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * allowedCountries holds only US. enabled is a mutable global that starts true.
 */
public final class AppConfig {

    @NotNull
    public static final AppConfig INSTANCE = new AppConfig();

    public static final String TAG = AppConfig.class.getSimpleName();

    @NotNull
    public static final List<String> allowedCountries = ListHelper.listOfOne("US");

    public static boolean enabled = true;
}
