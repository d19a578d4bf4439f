package com.ixvonix.lib;

import android.content.Context;

/**
 * Entry point for the encrypted content pack. Decoding hidden content is not done here: the result
 * carries no content, and callers fall back to nothing drawn.
 */
public final class ContentDecryptor {
    private ContentDecryptor() {
    }

    public static final class Result {
        private final String content;

        public Result(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }

    public static Result decryptContent(Context context, String taskId) {
        return new Result(null);
    }
}
