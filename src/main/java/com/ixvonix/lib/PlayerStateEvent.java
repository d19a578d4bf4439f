package com.ixvonix.lib;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;

/**
 * Listener event that passes a stored player state to one of three static SimpleBasePlayer
 * handlers, together with the listener it is invoked with.
 */
public final class PlayerStateEvent implements ListenerSet.Event {
    public final int eventType;
    public final SimpleBasePlayer.State state;

    public PlayerStateEvent(SimpleBasePlayer.State state, int i) {
        this.eventType = i;
        this.state = state;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.eventType) {
            case 0:
                SimpleBasePlayer.h(this.state, (Player.Listener) obj);
                return;
            case 1:
                SimpleBasePlayer.H(this.state, (Player.Listener) obj);
                return;
            // Every eventType other than 0 and 1, including negatives, selects E.
            default:
                SimpleBasePlayer.E(this.state, (Player.Listener) obj);
                return;
        }
    }
}
