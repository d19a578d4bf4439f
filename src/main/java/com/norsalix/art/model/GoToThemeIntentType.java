package com.norsalix.art.model;

/** How a theme is opened: straight to its screen, or through the processing step first. */
public enum GoToThemeIntentType {
    Direct,
    Process
}
