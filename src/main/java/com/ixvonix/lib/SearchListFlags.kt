@file:JvmName("SearchListFlags")

package com.ixvonix.lib

/**
 * Build-variant switches of the task tiles (like DeviceFeatures). This variant shows the
 * progress label and keeps the long-press collect gesture on compact tiles.
 */
fun shouldHideDoneLabel(): Boolean = false

/** Only the jigsaw-style variant drops the long-press collect gesture. */
fun shouldSkipLongClick(): Boolean = false
