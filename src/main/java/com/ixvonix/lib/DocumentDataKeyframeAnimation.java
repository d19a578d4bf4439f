/*
 * Keyframe animation over text document data that never interpolates: for any progress it returns
 * the keyframe's start value unchanged.
 */
package com.ixvonix.lib;

import com.airbnb.lottie.model.DocumentData;

import java.util.List;

public final class DocumentDataKeyframeAnimation extends KeyframeAnimationBase {
    public DocumentDataKeyframeAnimation(List list) {
        super(list);
    }

    @Override
    public final Object getValue(AnimationKeyframe keyframe, float progress) {
        return (DocumentData) keyframe.startValue;
    }
}
