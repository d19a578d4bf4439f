package com.norsalix.art.activity.fragment;

/** An information dialog; its button closes it (OnClickDispatcher kind 8). */
public class InfoDialog extends BaseDialogFragment {
}
