package com.norsalix.art.activity.fragment;

/**
 * The host of a daily-badge or remove-mark dialog, held by the dialog for its reward-ad flow.
 * The dialogs only keep it; no event is sent to it yet.
 */
public interface AdListener {
}
