/*
 * Lists three ad kinds: Static, Video and Rewarded.
 */
package com.ixvonix.lib;

public enum AdType
{
    Static, 
    Video, 
    Rewarded;
}
