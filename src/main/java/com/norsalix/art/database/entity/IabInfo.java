/*
 * Room entity for iab_info whose key is the pair of sku and purchase token, so one token can hold
 * several rows (one per sku) and one sku can appear under several tokens.
 */
package com.norsalix.art.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/** One purchased product (sku) of a purchase, with the purchase's token and state. */
@Entity(tableName = "iab_info", primaryKeys = {"sku", "purchase_token"})
public class IabInfo {
    @NonNull
    @ColumnInfo(name = "sku")
    public String sku;

    @NonNull
    @ColumnInfo(name = "purchase_token")
    public String purchaseToken;

    @ColumnInfo(name = "acknowledged")
    public boolean acknowledged;

    // Stored as the raw int given; nothing here checks its range.
    @ColumnInfo(name = "purchase_state")
    public int purchaseState;

    public IabInfo(@NonNull String sku, @NonNull String purchaseToken, boolean acknowledged, int purchaseState) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.acknowledged = acknowledged;
        this.purchaseState = purchaseState;
    }
}
