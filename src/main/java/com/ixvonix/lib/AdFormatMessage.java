/*
 * Protobuf-lite message with a single int field, field number 1, held in adFormat_. The static
 * block creates and registers the one default instance when the class loads, before any other use.
 * After that, the protobuf runtime goes through dynamicMethod to get new instances, builders,
 * message info, the default instance and a lazily built shared parser.
 */
package com.ixvonix.lib;

public final class AdFormatMessage extends com.google.protobuf.GeneratedMessageLite<AdFormatMessage, AdFormatMessage.Builder> implements ProtoMessageView {
    private static final AdFormatMessage DEFAULT_INSTANCE;
    public static final int AD_FORMAT_FIELD_NUMBER = 1;
    /**
     * Volatile so that a parser published inside the lock is seen fully built by threads that read
     * it without taking the lock.
     */
    private static volatile MessageParser<AdFormatMessage> PARSER;
    private int adFormat_;

    public AdFormatMessage() {
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<AdFormatMessage, AdFormatMessage.Builder> implements ProtoMessageView {
        public Builder() {
            super(AdFormatMessage.getDefaultInstance());
        }
    }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AdFormatMessage();
            case NEW_BUILDER:
                return new AdFormatMessage.Builder();
            case BUILD_MESSAGE_INFO:
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"adFormat_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                MessageParser<AdFormatMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (AdFormatMessage.class) {
                        // Read again under the lock, because another thread may have built the
                        // parser between the first check and entering the block; this way only one
                        // parser is ever stored.
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports 1, meaning initialized; the matching set request below is
                // ignored.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        AdFormatMessage adFormatMessage = new AdFormatMessage();
        DEFAULT_INSTANCE = adFormatMessage;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(AdFormatMessage.class, adFormatMessage);
    }

    public static AdFormatMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same instance as getDefaultInstance.
     */
    public static AdFormatMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
