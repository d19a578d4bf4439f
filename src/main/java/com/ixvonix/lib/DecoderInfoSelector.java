/*
 * Declares how candidate decoders are listed for a MIME type under secure and tunneling needs, and
 * provides a shared DEFAULT selector.
 */
package com.ixvonix.lib;

import java.util.List;

public interface DecoderInfoSelector {

    DefaultDecoderInfoSelector DEFAULT = new DefaultDecoderInfoSelector();

    List<DecoderInfo> getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder)
            throws DecoderUtil.QueryException;
}
