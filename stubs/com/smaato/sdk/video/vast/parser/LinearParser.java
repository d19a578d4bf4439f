// Stand-in for the Smaato SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.smaato.sdk.video.vast.parser;

import java.util.List;

public class LinearParser {
    public static void c(com.smaato.sdk.video.vast.model.Linear.Builder builder, List errors, ParseResult result) {}
}
