/*
 * Supplies the initial value for the lazy report list; each invoke returns a new empty ArrayList.
 */
package com.norsalix.art.activity;

import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Lambda;

import java.util.ArrayList;

public final class ReportListFactory extends Lambda implements Function0 {
    public static final ReportListFactory INSTANCE = new ReportListFactory();

    public ReportListFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ArrayList<>();
    }
}
