/*
 * Reads the saved news reward list JSON from the misc_prefs preferences and parses it into a list
 * of strings on each call.
 */
package com.ixvonix.lib

import com.bluelinelabs.logansquare.LoganSquare
import kotlin.jvm.internal.Lambda

class NewsRewardListProvider(val owner: RewardHost):Lambda<Any?>(0),
    Function0<Any?>
{
    override fun invoke() =
        (owner.context.applicationContext.getSharedPreferences("misc_prefs", 0).getString("prefNewsGetRewardList", "") ?: "[]").let{LoganSquare.parseList(it, String::class.java) as ArrayList<String?>};
}
