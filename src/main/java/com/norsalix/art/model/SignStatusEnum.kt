package com.norsalix.art.model

/** The state of one day of the sign-in (check-in) list; value is stored on the item. */
enum class SignStatusEnum(val value: Int) {
    /** A later day: not signable yet. */
    SIGN_STATUS_DISABLE(0),
    /** The next day, signable today. */
    SIGN_STATUS_ENABLED(1),
    /** Already signed. */
    SIGN_STATUS_SIGNED(2)
}
