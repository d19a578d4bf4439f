/*
 * Handles what a purchase on the card event screen returns. It first ends the purchase's loading
 * state when a purchase view model is set. Then, for a Purchase whose skus include one of the
 * three card-event unlock products, it unlocks every picture of the event and redraws the screen.
 * Any other value or product only ends the loading.
 */
package com.ixvonix.lib;

import com.android.billingclient.api.Purchase;
import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.model.CardEventInfo;

/**
 * A purchase finished on the card event screen: a card-event unlock product unlocks every picture
 * of the event it was bought for (CardEventActivity.currentEventKey), and the screen redraws.
 */
public final class PurchaseResultCallback extends Lambda implements Function1 {
    public static final String[] CARD_EVENT_SKUS = {"1.99_unlock_card_event_pics", "0.19_unlock_card_event_pics",
            "19.99_unlock_all_event_pics"};
    public final CardEventActivity activity;

    public PurchaseResultCallback(CardEventActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        if (activity.purchaseViewModel != null) {
            activity.purchaseViewModel.setLoading(false);
        }
        if (!(value instanceof Purchase)) {
            return AnalyticsUnit.UNIT;
        }
        boolean cardUnlock = false;
        // A purchase can carry several skus, and one match is enough: skus [x,
        // 0.19_unlock_card_event_pics] set cardUnlock.
        for (String sku : ((Purchase) value).getSkus()) {
            for (String cardSku : CARD_EVENT_SKUS) {
                cardUnlock |= cardSku.equals(sku);
            }
        }
        if (cardUnlock) {
            String key = CardEventActivity.currentEventKey;
            // The key stored on the activity class wins over the screen's own cardEventInfo. With
            // no event found, nothing is unlocked, but the screen still redraws.
            CardEventInfo event = key != null ? CardEventInfo.getEvent(key) : activity.cardEventInfo;
            if (event != null) {
                event.unlockAll();
            }
            activity.refreshUi();
        }
        return AnalyticsUnit.UNIT;
    }
}
