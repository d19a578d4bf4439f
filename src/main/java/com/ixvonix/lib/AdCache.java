package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.List;

/** Native ads loaded for a list's ad slots; the ad stand-ins load none. */
public final class AdCache {
    public final List<Object> ads = new ArrayList<>();
}
