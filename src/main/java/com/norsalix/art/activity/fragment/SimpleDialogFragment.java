package com.norsalix.art.activity.fragment;

/**
 * Declares no members; all behavior comes from BaseDialogFragment.
 */
public class SimpleDialogFragment extends BaseDialogFragment {
}
