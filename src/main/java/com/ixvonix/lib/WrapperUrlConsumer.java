/*
 * Adapts a static WrapperParser.j call into a Consumer. Each accepted input is cast to String and
 * passed to j together with the parser, the two lists, the wrapper builder and the creative list
 * captured at construction. The same captured objects are handed over on every call, and they are
 * shared with whoever created this consumer.
 */
package com.ixvonix.lib;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;
import com.smaato.sdk.video.vast.parser.WrapperParser;

import java.util.ArrayList;
import java.util.List;

public final class WrapperUrlConsumer implements Consumer {
  public final RegistryXmlParser xmlParser;
  public final List wrappersAccumulator;
  public final List errorTrackingsAccumulator;
  public final Wrapper.Builder wrapperBuilder;
  public final List creativeBuilder;

  public WrapperUrlConsumer(RegistryXmlParser xmlParser, ArrayList wrappersAccumulator, List errorTrackingsAccumulator, Wrapper.Builder wrapperBuilder, ArrayList creativeBuilder) {
    this.xmlParser = xmlParser;
    this.wrappersAccumulator = wrappersAccumulator;
    this.errorTrackingsAccumulator = errorTrackingsAccumulator;
    this.wrapperBuilder = wrapperBuilder;
    this.creativeBuilder = creativeBuilder;
  }

  @Override
  public final void accept(Object input) {
    // A non-String input throws ClassCastException before j is reached.
    WrapperParser.j(xmlParser, wrappersAccumulator, errorTrackingsAccumulator, wrapperBuilder, creativeBuilder, (String) input);
  }
}
