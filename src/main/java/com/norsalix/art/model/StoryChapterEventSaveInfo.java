/*
 * Holds a story step index and a guide-dialog flag behind getters and setters, with no loading or
 * saving logic of its own.
 */
package com.norsalix.art.model;

import com.ixvonix.lib.bp2;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StoryChapterEventSaveInfo {
    @bp2("currentStep")
    private int currentStep;
    @bp2("shownGuideDialog")
    private boolean shownGuideDialog;

    public StoryChapterEventSaveInfo(boolean shownGuideDialog, int currentStep) {
        this.shownGuideDialog = shownGuideDialog;
        this.currentStep = currentStep;
    }

    public final int getCurrentStep() {
        return this.currentStep;
    }

    public final void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    public final boolean getShownGuideDialog() {
        return this.shownGuideDialog;
    }

    public final void setShownGuideDialog(boolean shownGuideDialog) {
        this.shownGuideDialog = shownGuideDialog;
    }

    /**
     * Bit 1 of defaultMask resets shownGuideDialog to false and bit 2 resets currentStep to 0. The
     * no-arg constructor passes mask 3, which applies both.
     */
    public StoryChapterEventSaveInfo(boolean shownGuideDialog, int currentStep, int defaultMask, DefaultConstructorMarker marker) {
        this((defaultMask & 1) != 0 ? false : shownGuideDialog, (defaultMask & 2) != 0 ? 0 : currentStep);
    }

    public StoryChapterEventSaveInfo() {
        this(false, 0, 3, (DefaultConstructorMarker)null);
    }
}
