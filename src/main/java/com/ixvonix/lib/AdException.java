/*
 * Builds "GMA"-domain errors for ads. Each factory formats a message from the ad metadata's
 * placement id. It then passes an AdErrorEvent code, that message and the arguments (placement id,
 * ad id, message) to the AdsError base.
 */
package com.ixvonix.lib;

public final class AdException extends AdsError {

    public AdException(AdErrorEvent code, String str, Object... args) {super(code, str, args);}

    /**
     * With only arguments given, the code is SCAR_NOT_PRESENT and the message is null.
     */
    public AdException(Object... args) {
        super(AdErrorEvent.SCAR_NOT_PRESENT, null, args);
    }

    public static AdException adNotLoadedError(AdMetadata of) {
        // For placement id "p1" this reads "Cannot show ad that is not loaded for placement p1";
        // the same text is also the last argument.
        String str = String.format("Cannot show ad that is not loaded for placement %s", of.placementId);
        return new AdException(AdErrorEvent.AD_NOT_LOADED_ERROR, str, of.placementId, of.adId, str);
    }

    public static AdException missingQueryInfoError(AdMetadata of) {
        String str = String.format("Missing queryInfoMetadata for ad %s", of.placementId);
        return new AdException(AdErrorEvent.QUERY_NOT_FOUND_ERROR, str, of.placementId, of.adId, str);
    }

    @Override
    public final String getDomain() {
        return "GMA";
    }
}
