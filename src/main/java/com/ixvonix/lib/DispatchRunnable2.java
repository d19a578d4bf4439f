/*
 * Packs a deferred call into a Runnable: run casts the stored receiver and argument by opcode and
 * passes them with the int code to one static method. Opcode 1 goes to com.applovin.impl.gc.c with
 * a postback listener and a String, opcode 0 goes to com.applovin.impl.a7.a.b, and any other
 * opcode goes to com.applovin.impl.hc.b with a CopyOnWriteArraySet.
 */
package com.ixvonix.lib;

import com.applovin.sdk.AppLovinPostbackListener;

import java.util.concurrent.CopyOnWriteArraySet;

public final class DispatchRunnable2 implements Runnable {
    public final int opcode;
    public final Object receiver;
    public final Object argument;
    public final int code;

    public DispatchRunnable2(int code, Object receiver, Object argument, int opcode) {
        this.opcode = opcode;
        this.receiver = receiver;
        this.argument = argument;
        this.code = code;
    }

    /**
     * Sets opcode 2, which has no case of its own, so run takes the default branch, which matches
     * this constructor's set and hc.a argument.
     */
    public DispatchRunnable2(CopyOnWriteArraySet receiver, int code, com.applovin.impl.hc.a argument) {
        this.opcode = 2;
        this.receiver = receiver;
        this.code = code;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.opcode) {
            case 1: {
                AppLovinPostbackListener appLovinPostbackListener = (AppLovinPostbackListener)this.receiver;
                String postbackUrl = (String)this.argument;
                int value = this.code;
                com.applovin.impl.gc.c(appLovinPostbackListener, postbackUrl, value);
                return;
            }
            // The label order does not matter: opcode 0 still reaches case 0 below, and only
            // opcodes other than 0 and 1 land here.
            default: {
                CopyOnWriteArraySet listeners = (CopyOnWriteArraySet)this.receiver;
                int value = this.code;
                com.applovin.impl.hc.a event = (com.applovin.impl.hc.a)this.argument;
                com.applovin.impl.hc.b(listeners, value, event);
                return;
            }
            case 0: {
                com.applovin.impl.a7.a owner = (com.applovin.impl.a7.a)this.receiver;
                com.applovin.impl.a7 item = (com.applovin.impl.a7)this.argument;
                int value = this.code;
                com.applovin.impl.a7.a.b(owner, item, value);
            }
        }
    }
}
