package com.ixvonix.lib;

/**
 * Subscription plans. The screens switch on ordinal(): 0/4/7/8/9/11 (and 5) are yearly,
 * 1/6/10/12 monthly, 2/3 weekly, so the order of the constants must stay as it is.
 */
public enum PremiumPlan {
    YEARLY("89.99usd_year"),
    MONTHLY("12.99usd_month"),
    WEEKLY("4.99usd_week"),
    WEEKLY_DISCOUNT("4.99usd_week_discount"),
    YEARLY_DISCOUNT("59.99usd_year_discount"),
    YEARLY_WITHOUT_TRIAL("yearly_subcribe_notrial"),
    MONTHLY_DISCOUNT("9.99usd_month"),
    YEARLY_DISCOUNT_3999("39.99usd_year"),
    YEARLY_XMAS_DISCOUNT_3999("39.99usd_year_xmas"),
    YEARLY_XMAS_DISCOUNT("9.99usd_year_discount"),
    MONTHLY_XMAS_DISCOUNT("5.99usd_month_discount"),
    YEARLY_DISCOUNT_TEST("29.99usd_year_discount"),
    MONTHLY_DISCOUNT_TEST("4.99usd_month_discount");

    public final String productId;
    /** Play product type: every plan is a subscription. */
    public final String skuType = "subs";

    PremiumPlan(String productId) {
        this.productId = productId;
    }
}
