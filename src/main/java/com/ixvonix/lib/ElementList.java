/*
 * Represents a JSON array as a list of elements that can also be read as a single value. getAsInt
 * and getAsString work only when the array has exactly one element, delegating to it and otherwise
 * throwing. Equality and hashing both come from the element list, so two arrays with equal
 * elements in the same order are equal.
 */
package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.Iterator;

public final class ElementList extends JsonElement2 implements Iterable<JsonElement2> {
   public final ArrayList<JsonElement2> elements = new ArrayList<>();

   /**
    * True for the same object or for another ElementList whose list equals this one element by
    * element.
    */
   @Override
   public final boolean equals(Object other) {
      boolean equal;
      if (other != this && (!(other instanceof ElementList) || !((ElementList)other).elements.equals(this.elements))) {
         equal = false;
      } else {
         equal = true;
      }

      return equal;
   }

   @Override
   public final int getAsInt() {
      return this.getSingleElement().getAsInt();
   }

   @Override
   public final String getAsString() {
      return this.getSingleElement().getAsString();
   }

   @Override
   public final int hashCode() {
      return this.elements.hashCode();
   }

   /**
    * Throws IllegalStateException for empty or multi-element arrays; for example size 3 gives
    * "Array must have size 1, but has size 3".
    */
   public final JsonElement2 getSingleElement() {
      int size = this.elements.size();
      if (size != 1) {
         throw new IllegalStateException(StringConcat.concat("Array must have size 1, but has size ", size));
      }

      return (JsonElement2)this.elements.get(0);
   }

   @Override
   public final Iterator<JsonElement2> iterator() {
      return this.elements.iterator();
   }
}
