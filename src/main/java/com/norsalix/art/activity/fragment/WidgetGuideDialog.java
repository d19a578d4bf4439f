package com.norsalix.art.activity.fragment;

/**
 * Guides the user to add the home-screen widget: "add widget" opens AddWidgetActivity
 * (ClickDispatcher3 case 13), close dismisses (OnClickDispatcher kind 9).
 */
public class WidgetGuideDialog extends BaseDialogFragment {
    public static final int DEFAULT_VALUE = 0;
}
