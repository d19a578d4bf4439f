package com.ixvonix.lib;

import com.norsalix.art.view.PresetChallenge;

/** Builds the preference key for the task ids of this challenge: the prefix plus the challenge key. */
public final class PrefKeyInitializer extends Lambda implements Function0 {

    public final PresetChallenge owner$delegate;

    public PrefKeyInitializer(final PresetChallenge owner$delegate) {
        super(0);
        this.owner$delegate = owner$delegate;
    }

    @Override
    public final Object invoke() {
        final StringBuilder builder = StringBuilders.create("prefJourneyTaskIdSet");
        builder.append(owner$delegate.key);
        return builder.toString();
    }
}
