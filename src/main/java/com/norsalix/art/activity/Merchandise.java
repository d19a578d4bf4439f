/*
 * Parcelable value holding a count, an int type code and a makePurchase flag. The type travels
 * through a parcel as its name, mapped both ways by MerchandiseRegistry, and toString prints that
 * same name. equals and hashCode both cover all three fields.
 */
package com.norsalix.art.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvonix.lib.HashUtils;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.LogUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Merchandise implements Parcelable {
    public final int count;
    @NotNull
    public final int type;
    public final boolean makePurchase;
    @NotNull
    public static final Parcelable.Creator<Merchandise> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel source) {
            int count = source.readInt();
            String typeName = source.readString();
            // The type name must be present before the registry lookup.
            Intrinsics.checkNotNull(typeName);
            int type = com.ixvonix.lib.MerchandiseRegistry.typeOf(typeName);
            return new Merchandise(count, type, true);
        }

        @Override
        public final Object[] newArray(int size) {
            return new Merchandise[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Merchandise)) {
            return false;
        }
        Merchandise merchandise = (Merchandise) other;
        if (this.count != merchandise.count) {
            return false;
        }
        if (this.type != merchandise.type) {
            return false;
        }
        return this.makePurchase == merchandise.makePurchase;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode(count) is count itself, so count 3 starts at 93 before the type is
        // mixed in; a true makePurchase then adds 1.
        int intValue = Integer.hashCode(this.count) * 31;
        int i2 = HashUtils.combine(type, intValue, 31);
        if (this.makePurchase) {
            return i2 + 1;
        }
        return i2;
    }

    @Override
    @NotNull
    public final String toString() {
        return new StringBuilder().append("Merchandise(count=").append(this.count).append(", type=").append(com.ixvonix.lib.MerchandiseRegistry.typeName(type)).append(", makePurchase=").append(this.makePurchase).append(')').toString();
    }

    @Override
    public final void writeToParcel(@NotNull Parcel dest, int flags) {
        dest.writeInt(this.count);
        // makePurchase is not written; CREATOR sets it to true on read.
        dest.writeString(com.ixvonix.lib.MerchandiseRegistry.typeName(type));
    }

    public Merchandise(int count, @NotNull int type, boolean makePurchase) {
        this.count = count;
        this.type = type;
        this.makePurchase = makePurchase;
    }
}
