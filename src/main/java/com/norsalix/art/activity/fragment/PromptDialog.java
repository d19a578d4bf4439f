package com.norsalix.art.activity.fragment;

/** A one-button prompt; its button closes it (OnClickDispatcher kind 1). */
public class PromptDialog extends BaseDialogFragment {
}
