/*
 * An IOException subtype that adds nothing, so callers can catch it on its own.
 */
package com.ixvonix.lib;

import java.io.IOException;

public final class DecodeIOException extends IOException {
}
