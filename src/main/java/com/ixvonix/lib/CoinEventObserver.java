/*
 * Fills the promotion store dialog's price labels when a map of prices by product id arrives. SKUS
 * and VIEWS are parallel arrays, so the id at each index is shown in the text view at the same
 * index, and the unlimited-hints price is looked up on its own. A label whose view is missing or
 * whose product has no price keeps its old text.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.PromotionStoreDialog;
import com.paint.by.numbers.coloring.pages.christmas.R;

import java.util.HashMap;

/** The billing service's prices reached the promotion store dialog: each pack's price view shows its price. */
public final class CoinEventObserver implements Observer<HashMap<String, Price>> {
    /**
     * Must keep the same length and order as VIEWS, because the loop indexes both arrays up to
     * SKUS.length.
     */
    private static final String[] SKUS = {"0.99usd_100diamonds", "1.99usd_300diamonds", "3.99usd_800diamonds",
            "1.99usd_400coins", "3.99usd_1000coins", "5.99usd_2000coins", "2.99usd_600diamonds_20hints"};
    private static final int[] VIEWS = {R.id.tv_100_diamonds_price, R.id.tv_300_diamonds_price, R.id.tv_800_diamonds_price,
            R.id.tv_400_coins_price, R.id.tv_1000_coins_price, R.id.tv_2000_coins_price, R.id.tv_600_diamonds_20_hints_price};
    public final PromotionStoreDialog dialog;
    public final int kind;

    public CoinEventObserver(PromotionStoreDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onChanged(HashMap<String, Price> prices) {
        View root = dialog.getView();
        // Nothing is updated before the dialog has a view or when no price map came.
        if (prices == null || root == null) {
            return;
        }
        for (int i = 0; i < SKUS.length; i++) {
            show(root.findViewById(VIEWS[i]), prices.get(SKUS[i]));
        }
        show(root.findViewById(R.id.tv_unlimited_hints_price), prices.get(AchievementFilter.Skus.getUnlimitedHintsSku()));
    }

    private static void show(View view, Price price) {
        if (view instanceof TextView && price != null) {
            ((TextView) view).setText(price.getFormattedPrice());
        }
    }
}
