/*
 * Delivers a player's available commands to a listener, reading the value when invoke runs rather
 * than when the forwarder is built.
 */
package com.ixvonix.lib;

public final class AvailableCommandsForwarder implements PlayerCallbacks.ListenerEvent, ListenerRegistry.Event {
    public final PlayerImpl player;

    public AvailableCommandsForwarder(PlayerImpl playerImpl) {
        this.player = playerImpl;
    }

    @Override
    public final void invoke(Object listener) {
        // The listener must be a PlayerContract.Listener, or the cast throws ClassCastException.
        PlayerContract.Listener eventListener = (PlayerContract.Listener) listener;
        eventListener.onAvailableCommandsChanged(this.player.availableCommands);
    }
}
