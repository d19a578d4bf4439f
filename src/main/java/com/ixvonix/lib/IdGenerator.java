/*
 * Turns a random UUID into a 22-character URL-safe Base64 id whose first byte has fixed high bits.
 */
package com.ixvonix.lib;

import android.util.Base64;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class IdGenerator {
    /**
     * 0x70 sets bits 4 to 6 of the first byte; 0x0F keeps only its low four bits.
     */
    public static final byte UUID_VERSION_BITS  = Byte.parseByte("01110000",2);
    public static final byte UUID_VERSION_MASK = Byte.parseByte("00001111",2);

    @NonNull
    public static String generateId() {
        UUID uid = UUID.randomUUID();
        // 17 bytes: the 16 UUID bytes plus one spare slot at index 16.
        ByteBuffer uuidByteBuffer = ByteBuffer.wrap(new byte[17]);
        uuidByteBuffer.putLong(uid.getMostSignificantBits());
        uuidByteBuffer.putLong(uid.getLeastSignificantBits());

        byte[] array = uuidByteBuffer.array();

        // the original first byte moves to the spare last slot, then its high bits are forced
        array[16] = array[0];
        // For a first byte 0xAB, the spare slot gets 0xAB and index 0 becomes 0x0B | 0x70 = 0x7B.
        array[0] = (byte)(array[16] & UUID_VERSION_MASK | UUID_VERSION_BITS);
        // 11 = URL_SAFE | NO_WRAP | NO_PADDING
        String kappa =  new String(Base64.encode(array, 11), Charset.defaultCharset())
                .substring(0, 22);
        // 17 bytes encode to 23 characters without padding; keeping 22 keeps 132 bits, so only the
        // high four bits of the spare byte reach the id.
        return  kappa;
    }
}
