/*
 * Reads one XML element from a shared pull parser inside a coroutine, storing the element's "id"
 * attribute and its trimmed, non-blank text into two caller-supplied output holders. invoke calls
 * create to build a fresh instance that shares the same parser and holders and records the
 * coroutine scope, then runs invokeSuspend on that instance. The parser must be at document start
 * or on a start tag. Each loop pass advances it by one event, and a normal return leaves it on the
 * element's own end tag, so the caller can continue from there.
 */
package com.ixvonix.lib;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@DebugMetadata(c = "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastParserKt$parseImpressionTag$$inlined$iterateTag$1", f = "VastParser.kt", l = {}, m = "invokeSuspend")
public final class ImpressionTagParser extends SuspendLambda implements Function2 {
    public final XmlPullParser parser;
    public final OutputHolder impressionIdRef;
    public final OutputHolder impressionTextRef;
    public Object scope;

    public ImpressionTagParser(XmlPullParser xmlPullParser, Continuation2 continuation2, OutputHolder outputHolder, OutputHolder outputHolder2) {
        super(2, continuation2);
        this.parser = xmlPullParser;
        this.impressionIdRef = outputHolder;
        this.impressionTextRef = outputHolder2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The unit value passed in only serves as the result checked by throwOnFailure, because no
        // suspension happens here.
        return ((ImpressionTagParser) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(AnalyticsUnit.UNIT);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        try {
            // If the coroutine was resumed with a failure result, that exception is thrown here
            // before the parser is touched.
            ResultChecks.throwOnFailure(obj);
            // Throws if the scope recorded by create has been cancelled, so a cancelled caller
            // never moves the parser.
            CoroutineScopes.ensureActive((CoroutineScope) this.scope);
            // On a fresh parser this moves to the root element, so calling it at document start
            // reads the root.
            if (XmlParserUtils.isStartDocument(this.parser)) {
                this.parser.nextTag();
            }
            // An empty document returns at once and leaves both holders unchanged.
            if (XmlParserUtils.isEndDocument(this.parser)) {
                return AnalyticsUnit.UNIT;
            }
            if (!XmlParserUtils.isStartTag(this.parser)) {
                throw new XmlPullParserException("iterateCurrentTagEvents call is allowed only for START_TAG event");
            }
            // Depth is measured relative to this element. Its own start tag, direct text and end
            // tag are all at relative depth 0, and the loop ends once the parser leaves the
            // element.
            int startDepth = this.parser.getDepth();
            while (this.parser.getDepth() >= startDepth) {
                int depth = this.parser.getDepth() - startDepth;
                if (depth != 0) {
                    // nested tags are not read
                    if (depth == 1) {
                        XmlParserUtils.isStartTag(this.parser);
                    }
                } else if (XmlParserUtils.isStartTag(this.parser)) {
                    this.impressionIdRef.value = XmlParserUtils.getAttribute(this.parser, "id");
                } else {
                    String text;
                    // Only text directly inside the element counts, and later non-blank pieces
                    // overwrite earlier ones. For <Impression id="a">  u  </Impression> the id
                    // holder gets "a" and the text holder gets "u".
                    if (XmlParserUtils.isText(this.parser) && (text = this.parser.getText()) != null && !StringChecks.isBlank(text)) {
                        String currentText = this.parser.getText();
                        this.impressionTextRef.value = StringTrimmer.trim(currentText).toString();
                    } else if (XmlParserUtils.isEndTag(this.parser)) {
                        // Returns without calling next, which leaves the parser on this element's
                        // end tag.
                        return AnalyticsUnit.UNIT;
                    }
                }
                // next is used rather than nextTag so that text events reach the check above.
                this.parser.next();
            }
            return AnalyticsUnit.UNIT;
        } catch (Throwable throwable) {
            // Rethrows the original throwable unwrapped, including checked ones such as
            // XmlPullParserException.
            throw rethrow(throwable);
        }
    }

    @Override
    @NotNull
    public final Continuation2<AnalyticsUnit> create(@Nullable Object obj, @NotNull Continuation2<?> continuation2) {
        // The copy shares the parser and both holders with this instance, so whatever it writes is
        // visible to the caller's holders.
        ImpressionTagParser copy = new ImpressionTagParser(this.parser, continuation2, this.impressionIdRef, this.impressionTextRef);
        copy.scope = obj;
        return (Continuation2<AnalyticsUnit>) (Continuation2) copy;
    }

    // The unchecked cast to T lets a checked throwable pass through a method that declares no
    // checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
