/*
 * Parcelable.Creator that reads a SafeParcel object holding two longs and builds a zzz from them.
 * Field 1 fills the first value and field 2 the second. Every other field id is skipped, and a
 * field that is absent stays 0.
 */
package com.ixvonix.lib;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.internal.zzz;

public final class LongPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        long first = 0;
        long second = 0;
        // Reading continues header by header up to the end offset returned by
        // validateObjectHeader. A repeated field id overwrites the earlier value.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                } else {
                    second = SafeParcelReader.readLong(parcel, readHeader);
                }
            } else {
                first = SafeParcelReader.readLong(parcel, readHeader);
            }
        }
        // ensureAtEnd throws if the read position does not land exactly on that end offset.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new zzz(first, second);
    }

    @Override
    public final Object[] newArray(int i) {
        // The array is typed zzz[] so it matches the objects that createFromParcel returns.
        return new zzz[i];
    }
}
