/*
 * Supplies the media extractor set picked by the kind fixed at construction, wherever an
 * ExtractorsFactory is expected.
 */
package com.ixvonix.lib;

import io.bidmachine.media3.extractor.Extractor;
import io.bidmachine.media3.extractor.ExtractorsFactory;
import io.bidmachine.media3.extractor.mkv.MatroskaExtractor;
import io.bidmachine.media3.extractor.ogg.OggExtractor;
import io.bidmachine.media3.extractor.ts.AdtsExtractor;

public final class ExtractorKindFactory implements ExtractorsFactory {

    // Selects which extractor set createExtractors returns.
    public final int kind;

    public ExtractorKindFactory(int i) {
        this.kind = i;
    }

    @Override // io.bidmachine.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        switch (this.kind) {
            case 0:
                return ExtractorsFactory.a();
            case 1:
                return MatroskaExtractor.a();
            case 2:
                return OggExtractor.a();
            // Any kind other than 0, 1 or 2, including negative values, falls through to this
            // branch.
            default:
                return AdtsExtractor.a();
        }
    }
}
