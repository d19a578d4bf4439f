/*
 * Traces a corner as a quarter arc that starts at 180 degrees and sweeps 90, inside a square whose
 * side is twice bounds times interpolation. For example, bounds 8 and interpolation 0.5 give a box
 * 8 wide.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;

public final class ArcShape extends CornerTreatmentBase {

    public float sweep = -1.0f;

    @Override
    public final void buildCornerPath(float interpolation, float bounds, @NonNull ShapePathBuilder shapePath) {
        shapePath.reset(bounds * interpolation, 180.0f, 90.0f);
        float width;
        float height = width = bounds * 2.0f * interpolation;
        shapePath.addArc(0.0f, 0.0f, width, height, 180.0f, 90.0f);
    }
}
