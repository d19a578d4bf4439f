@file:JvmName("TitleThemeFlags")

package com.ixvonix.lib

/**
 * Build-variant switches of list titles (like SearchListFlags). This variant draws titles on a
 * light background in the default dark grey: no night, purple or white title theme.
 */
fun isNightTheme(): Boolean = false

fun isPurpleTitle(): Boolean = false

fun isWhiteTitle(): Boolean = false
