/*
 * Builds the runtime content for a trim path shape. It makes start, end and offset animations from
 * the shape and hands them to the layer, which advances them. It also listens to all three. Any
 * change in one of them is forwarded to the listeners added through addListener. The hidden flag
 * and the type are copied once, at construction.
 */
package com.ixvonix.lib;

import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public final class TrimPathContent implements DrawContent, ValueAnimation.UpdateListener {
    public final ArrayList listeners = new ArrayList();
    public final boolean hidden;
    public final ShapeTrimPath.Type type;
    public final ValueAnimation<?, Float> startAnimation;
    public final ValueAnimation<?, Float> endAnimation;
    public final ValueAnimation<?, Float> offsetAnimation;

    public TrimPathContent(BaseLayer baseLayer, ShapeTrimPath shapeTrimPath) {
        shapeTrimPath.getName();
        this.hidden = shapeTrimPath.isHidden();
        this.type = shapeTrimPath.getType();
        ValueAnimation<?, Float> createAnimation = shapeTrimPath.getStart().createAnimation();
        this.startAnimation = createAnimation;
        ValueAnimation<?, Float> createAnimation2 = shapeTrimPath.getEnd().createAnimation();
        this.endAnimation = createAnimation2;
        ValueAnimation<?, Float> createAnimation3 = shapeTrimPath.getOffset().createAnimation();
        this.offsetAnimation = createAnimation3;
        // The layer drives these animations; the listener registrations below only react to their
        // changes.
        baseLayer.addAnimation(createAnimation);
        baseLayer.addAnimation(createAnimation2);
        baseLayer.addAnimation(createAnimation3);
        createAnimation.addUpdateListener(this);
        createAnimation2.addUpdateListener(this);
        createAnimation3.addUpdateListener(this);
    }

    public final void addListener(ValueAnimation.UpdateListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public final void onValueChanged() {
        // The size is read again on each pass, so a listener added during notification is also
        // called in the same round.
        for (int i = 0; i < this.listeners.size(); i++) {
            ((ValueAnimation.UpdateListener) this.listeners.get(i)).onValueChanged();
        }
    }

    @Override // com.ixvonix.lib.DrawContent
    public final void setContents(List<DrawContent> list, List<DrawContent> list2) {
    }

}
