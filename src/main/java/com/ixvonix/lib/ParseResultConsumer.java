/*
 * Consumer that forwards each parse result, together with two error lists, to one of two static
 * parser helpers chosen by kind. Kind 0 goes to IconParser.c and any other value goes to
 * InLineParser.h.
 */
package com.ixvonix.lib;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.parser.IconParser;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.ParseResult;

import java.util.List;

public final class ParseResultConsumer implements NonNullConsumer {
    public ParseResultConsumer(List tmpErrors, int kind, List errors) {
        this.kind = kind;
        this.tmpErrors = tmpErrors;
        this.errors = errors;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        List errors = this.tmpErrors;
        List errors2 = this.errors;
        switch (i) {
            case 0:
                // tmpErrors is passed first and errors second. The object is cast to ParseResult,
                // so any other type throws.
                IconParser.c(errors, errors2, (ParseResult) obj);
                return;
            default:
                InLineParser.h(errors, errors2, (ParseResult) obj);
                return;
        }
    }

    public final List errors;
    public final List tmpErrors;
    public final int kind;
}
