/*
 * Shared zero-argument lambda whose invoke returns the jigsawList of the value obtained from
 * PaintingTaskStore.jigsawRepository.
 */
package com.ixvonix.lib;

public final class SettingsLoader extends Lambda implements Function0 {
    public static final SettingsLoader INSTANCE = new SettingsLoader();

    public SettingsLoader() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return ((JigsawRepository) PaintingTaskStore.jigsawRepository.getValue()).jigsawList;
    }
}
