/*
 * Player listener event carrying one int value. invoke passes that value and the listener to one
 * of two static dispatchers: p when type is 0, and r for any other type.
 */
package com.ixvonix.lib;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;

public final class PlayerEventInvoker implements ListenerSet.Event {
    public final int type;
    public final int value;

    /**
     * The constructor takes value first and type second, the reverse of the field order.
     */
    public PlayerEventInvoker(int value, int type) {
        this.type = type;
        this.value = value;
    }

    @Override
    public final void invoke(Object o) {
        switch (this.type) {
            case 0:
                io.bidmachine.media3.exoplayer.a.p(this.value, (Player.Listener) o);
                return;
            default:
                io.bidmachine.media3.exoplayer.a.r(this.value, (Player.Listener) o);
                return;
        }
    }
}
