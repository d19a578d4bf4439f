/*
 * Value object for an encoding name: null is rejected at construction, equality and hashing use
 * the name only, and toString prints it as Encoding{name="..."}.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class EncodingName {
   public final String name;

   public EncodingName(@NonNull String name) {
      if (name == null) {
         throw new NullPointerException("name is null");
      } else {
         this.name = name;
      }
   }

   @Override
   public final boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else {
         boolean equal;
         if (other instanceof EncodingName) {
            equal = this.name.equals(((EncodingName)other).name);
         } else {
            equal = false;
         }

         return equal;
      }
   }

   /**
    * XOR with a fixed constant keeps the hash consistent with equals, since equal names give equal
    * hashes.
    */
   @Override
   public final int hashCode() {
      return this.name.hashCode() ^ 1000003;
   }

   @Override
   @NonNull
   public final String toString() {
      return StringBuilders.finish(StringBuilders.create("Encoding{name=\""), this.name, "\"}");
   }
}
