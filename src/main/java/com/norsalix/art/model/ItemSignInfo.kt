package com.norsalix.art.model

import java.io.Serializable

/**
 * One day of the task list's check-in row, as Remote Config "checkin_reward" lists it (dayIndex
 * from 1, the hints and ad tickets it gives); the dialog fills in its background, icon and status
 * (a SignStatusEnum value).
 */
class ItemSignInfo(
    var dayIndex: Int = 0,
    var hintCount: Int = 0,
    var adCount: Int = 0,
    var ivBgResId: Int = 0,
    var iconResId: Int = 0,
    var status: Int = SignStatusEnum.SIGN_STATUS_DISABLE.value
) : Serializable
