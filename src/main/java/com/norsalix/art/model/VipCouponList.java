/*
 * Loads and stores the user's coupons as one Gson JSON string in preferences through SetPrefsKt.
 * Reading drops null and expired coupons only from the returned object, so the stored JSON keeps
 * them until save writes a list back.
 */
package com.norsalix.art.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixvonix.lib.SetPrefsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The coupons the user holds, kept as JSON in misc_prefs ("prefVipCouponList"); expired coupons
 * are left out when the list is read.
 */
public class VipCouponList {
    public static final String PREF_KEY = "prefVipCouponList";

    public List<VipCoupon> couponList = new ArrayList<>();

    public static VipCouponList getVipCouponList() {
        VipCouponList list = null;
        String json = SetPrefsKt.getString(PREF_KEY, "");
        if (json != null && !json.isEmpty()) {
            try {
                list = new Gson().fromJson(json, VipCouponList.class);
            } catch (JsonSyntaxException e) {
                list = null;
            }
        }
        if (list == null) list = new VipCouponList();
        if (list.couponList == null) list.couponList = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Iterator<VipCoupon> it = list.couponList.iterator(); it.hasNext(); ) {
            VipCoupon coupon = it.next();
            // An expireTime of 0 or less never expires; with now at 2000, a coupon expiring at
            // 1000 is removed.
            if (coupon == null || (coupon.expireTime > 0 && coupon.expireTime < now)) it.remove();
        }
        return list;
    }

    /**
     * Overwrites the whole stored entry with the given list.
     */
    public static void save(VipCouponList list) {
        SetPrefsKt.putString(PREF_KEY, new Gson().toJson(list));
    }
}
