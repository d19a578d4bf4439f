package com.ixvonix.lib;

import com.norsalix.art.view.PresetChallenge;

/** Builds the preference key for whether this challenge's reward was claimed: the prefix plus the challenge key. */
public final class RewardKeyInitializer extends Lambda implements Function0 {

    public final PresetChallenge owner$delegate;

    public RewardKeyInitializer(final PresetChallenge owner$delegate) {
        super(0);
        this.owner$delegate = owner$delegate;
    }

    @Override
    public final Object invoke() {
        final StringBuilder builder = StringBuilders.create("prefJourneyRewardClaimed");
        builder.append(owner$delegate.key);
        return builder.toString();
    }
}
