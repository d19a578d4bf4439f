/*
 * A reward dialog that cannot be cancelled. On first creation it grants either one hint ticket or
 * one ad card at random, and it shows the matching tip text and Lottie animation and logs the
 * choice. The content group becomes visible 800 ms after the view is created, and the button
 * closes the dialog.
 */
package com.norsalix.art.activity.fragment

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.ixvonix.lib.AdTicketViewModel
import com.ixvonix.lib.EventTrackerHolder
import com.ixvonix.lib.TicketViewModel
import com.ixvonix.lib.TicketViewModelFactory
import com.ixvonix.lib.ViewModelFactory2
import com.ixvonix.lib.click
import com.paint.by.numbers.coloring.pages.christmas.R
import kotlin.random.Random
import kotlin.random.nextInt

class ExhibitionRewardDialogFragment : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)
        initDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_discover_exhibition_reward, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val desc = view.findViewById<TextView>(R.id.tv_tip)

        // 7 out of 10 rewards are hints, the rest are ad cards
        val isRandom = Random.nextInt(1..10) <= 7

        // isRandom is drawn again whenever the view is recreated, so after a configuration change
        // the text, animation and logged type may switch while no second reward is added.
        if (isRandom) {
            // Both reward branches add exactly one item, on the first view creation only. The
            // analytics type and the animation below follow the same isRandom value.
            if (savedInstanceState == null) ViewModelProvider(
                this,
                TicketViewModelFactory(
                    view.context.applicationContext as Application
                )
            ).get(TicketViewModel::class.java).addTickets(1)
            desc.text = context?.getString(R.string.discover_exhibition_hint_reward_tip)
        } else {
            // ViewModelProvider is scoped to this fragment, and each branch builds its own factory
            // from the application context.
            if (savedInstanceState == null) ViewModelProvider(
                this,
                ViewModelFactory2(
                    view.context.applicationContext as Application
                )
            ).get(AdTicketViewModel::class.java).add(1)
            desc.text = context?.getString(R.string.discover_exhibition_ad_card_reward_tip)
        }

        val bundle = Bundle()
        bundle.putString("type", if (isRandom) "hint" else "adcard")
        // Logged on every view creation, recreations included, unlike the reward itself.
        EventTrackerHolder.Reporter.reportEvent(bundle, "Exhibition_RewardDialog_onCreate")

        view.findViewById<LottieAnimationView>(R.id.iv_reward)?.setAnimation(
            if (isRandom) "img_prize_gift_hint.json" else "img_prize_gift_remove_ad.json"
        )

        // ShowViewRunnable sets the group VISIBLE after 800 ms; a layout without this group skips
        // the step.
        view.findViewById<View>(R.id.gp_content)?.let { content ->
            content.postDelayed(ShowViewRunnable(content), 800L)
        }
        view.findViewById<View>(R.id.tv_button)?.click {
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the host's
            // state has been saved.
            dismissAllowingStateLoss()
        }
    }
}
