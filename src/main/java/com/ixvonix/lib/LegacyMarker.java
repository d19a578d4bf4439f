/*
 * Declares an empty deprecated class with no members or behaviour.
 */
package com.ixvonix.lib;

@Deprecated
public class LegacyMarker {}
