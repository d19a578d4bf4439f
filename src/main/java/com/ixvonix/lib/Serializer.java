/*
 * Contract for objects that produce a JsonElement2 from serialize().
 */
package com.ixvonix.lib;

public interface Serializer<T> {
    JsonElement2 serialize();
}
