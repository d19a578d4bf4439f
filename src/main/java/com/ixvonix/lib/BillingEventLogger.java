/*
 * Wraps billing product and purchase events into zzhe log entries and sends them through a
 * BillingLogTransport built from the given context. Both log methods take the same path: null
 * input is ignored; otherwise a builder from zzhe.zzy() receives the shared eventInfo and then the
 * event, is built with zzf, and is handed to logger.log.
 */
package com.ixvonix.lib;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzge;
import com.google.android.gms.internal.play_billing.zzgu;
import com.google.android.gms.internal.play_billing.zzhd;
import com.google.android.gms.internal.play_billing.zzhe;

public final class BillingEventLogger implements BillingEventSink {
    /**
     * Public and not final, so a value assigned later is used by every entry built after that.
     */
    public zzgu eventInfo;
    public final BillingLogTransport logger;

    public BillingEventLogger(Context context, zzgu eventInfo) {

        this.logger = new BillingLogTransport(context);
        this.eventInfo = eventInfo;
    }

    public final void logProductEvent(@Nullable zzga productEvent) {

        if (productEvent != null) {
            try {
                zzhd header = zzhe.zzy();

                header.zzn(eventInfo);
                header.zzl(productEvent);

                zzhe entry = (zzhe) header.zzf();
                logger.log(entry);

            } catch (Throwable t) {

                // Any Throwable from building or sending the entry is caught and passed to zzb.zzl
                // with the BillingLogger tag, instead of reaching the caller.
                zzb.zzl(
                        "BillingLogger",
                        "Unable to log.",
                        t);
            }
        }
    }

    public final void logPurchaseEvent(@Nullable zzge purchaseEvent) {

        if (purchaseEvent != null) {
            try {
                zzhd header = zzhe.zzy();

                header.zzn(eventInfo);
                header.zzm(purchaseEvent);

                zzhe entry = (zzhe) header.zzf();
                logger.log(entry);

            } catch (Throwable t) {

                zzb.zzl(
                        "BillingLogger",
                        "Unable to log.",
                        t);

            }
        }
    }

}
