package com.norsalix.art.model;

/** The server's answer for one card event: the event itself. */
public final class CardEventResponse {
    private CardEventInfo cardEventInfo;

    public CardEventResponse() {
    }

    public CardEventResponse(CardEventInfo cardEventInfo) {
        this.cardEventInfo = cardEventInfo;
    }

    public CardEventInfo getCardEventInfo() {
        return cardEventInfo;
    }

    public void setCardEventInfo(CardEventInfo cardEventInfo) {
        this.cardEventInfo = cardEventInfo;
    }
}
