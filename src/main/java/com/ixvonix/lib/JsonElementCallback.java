/*
 * One-argument callback that writes each JsonElement it receives into a shared OutputHolder. A
 * later value overwrites an earlier one, and a null argument fails the check first.
 */
package com.ixvonix.lib;

import kotlinx.serialization.json.JsonElement;

public final class JsonElementCallback extends Lambda implements Function1
{
    public final OutputHolder<JsonElement> result;
    
    public JsonElementCallback(final OutputHolder<JsonElement> result) {
        super(1);
        this.result = result;
    }
    
    @Override
    public final Object invoke(final Object o) {
        final JsonElement jsonElement = (JsonElement)o;
        Intrinsics.checkNotNullParameter(jsonElement, "it");
        this.result.value = jsonElement;
        return AnalyticsUnit.UNIT;
    }
}
