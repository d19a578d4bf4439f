/*
 * Holds the mutable state of a touch gesture on a GestureCropImageView: start and end coordinates,
 * a scale, a dragging flag, two pointer ids that start at -1, and the listener given at
 * construction. The class itself has no logic.
 */
package com.ixvonix.lib;

import com.yalantis.ucrop.view.GestureCropImageView;

public final class GestureState {
    public float endX;
    public float endY;
    public Listener listener;
    public float scale;
    public float startX;
    public float startY;
    public boolean dragging = false;
    public int pointerIdA = -1;
    public int pointerIdB = -1;

    public static class DefaultListener implements Listener {
    }

    public interface Listener {
    }

    public GestureState(GestureCropImageView.b listener) {
        this.listener = listener;
    }
}
