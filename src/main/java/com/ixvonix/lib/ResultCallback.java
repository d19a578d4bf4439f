/*
 * Function1 that forwards its argument according to kind. Kind 0 casts the argument to BaseError
 * and passes it with the target to AdController.b, and any other kind casts it to Boolean and
 * passes it to MraidAdRenderer.e.
 */
package com.ixvonix.lib;

import com.renlarix.sdk.AdController;
import com.renlarix.sdk.exception.BaseError;
import com.renlarix.sdk.mraid.MraidAdRenderer;

public final class ResultCallback implements Function1 {
    public final int kind;
    public final Object target;

    public ResultCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return AdController.b((AdController) this.target, (BaseError) obj);
            default:
                return MraidAdRenderer.e((MraidAdRenderer) this.target, (Boolean) obj);
        }
    }
}
