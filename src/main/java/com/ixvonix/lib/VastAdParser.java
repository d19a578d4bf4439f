/*
 * Parses one VAST Ad element, keeping its InLine or Wrapper child as ad and skipping every other
 * child element.
 */
package com.ixvonix.lib;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class VastAdParser extends VastNodeParser {
    public static final String[] attributeNames = {"id"};
    public AdContent ad;

    public VastAdParser(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        super(xmlPullParser);
        // Event 2 is START_TAG and 3 is END_TAG, so the parser must start on the Ad start tag and
        // the loop ends on its end tag.
        xmlPullParser.require(2, null, "Ad");
        while (xmlPullParser.next() != 3) {
            if (xmlPullParser.getEventType() == 2) {
                String name = xmlPullParser.getName();
                // If both InLine and Wrapper appear, the later one replaces the earlier.
                if (VastNodeParser.isTag(name, "InLine")) {
                    this.ad = new InLineAd(xmlPullParser);
                } else if (VastNodeParser.isTag(name, "Wrapper")) {
                    this.ad = new WrapperAd(xmlPullParser);
                } else {
                    VastNodeParser.skip(xmlPullParser);
                }
            }
        }
        xmlPullParser.require(3, null, "Ad");
    }

    @Override
    public final String[] getAttributeNames() {
        return attributeNames;
    }
}
