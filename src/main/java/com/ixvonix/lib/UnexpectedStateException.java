package com.ixvonix.lib;

/** A when/switch reached a branch its conditions rule out (Kotlin's NoWhenBranchMatchedException). */
public class UnexpectedStateException extends kotlin.NoWhenBranchMatchedException {
    public UnexpectedStateException() {
        super();
    }
}
