package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.SetPrefsKt;

/**
 * The follow button of a designer's page. Whether the designer is followed is kept in the
 * "prefSubscribeDesignerIdSet" preference; the button shows itself selected while followed.
 * Its clicks are handled by the dispatchers (subscribe when not followed, unsubscribe when
 * followed), which call {@link #refresh()} afterwards.
 */
public class SubscribeDesignerButton extends AppCompatTextView {

    /** The flag the subscribe click handler reads; no flags are set by default. */
    public static final int DEFAULT_FLAG = 0;

    /** Told when the user taps subscribe while the app's notifications are turned off. */
    public interface OnSubscribeListener {
        void onSubscribe();
    }

    /** The designer this button follows; null until the page knows it. */
    @Nullable
    public String designerId;

    @Nullable
    public OnSubscribeListener subscribeListener;

    public SubscribeDesignerButton(Context context) {
        super(context);
    }

    public SubscribeDesignerButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDesignerId(@Nullable String designerId) {
        this.designerId = designerId;
        refresh();
    }

    /** True when the designer is in the followed set. */
    public boolean isSubscribed() {
        return designerId != null
                && SetPrefsKt.getStringSet(getContext(), "prefSubscribeDesignerIdSet").contains(designerId);
    }

    /** Shows the button selected while the designer is followed. */
    public void refresh() {
        setSelected(isSubscribed());
    }
}
