/*
 * Builds the preference key name by appending the challenge's key to the prefix
 * prefJourneyFinishTaskIdSet, so each challenge gets a separate key.
 */
package com.ixvonix.lib;

import com.norsalix.art.view.PresetChallenge;

public final class ProgressKeyInitializer extends Lambda implements Function0 {

    public final PresetChallenge owner$delegate;

    public ProgressKeyInitializer(final PresetChallenge owner$delegate) {
        super(0);
        this.owner$delegate = owner$delegate;
    }

    @Override
    public final Object invoke() {
        final StringBuilder builder = StringBuilders.create("prefJourneyFinishTaskIdSet");
        builder.append(owner$delegate.key);
        return builder.toString();
    }
}
