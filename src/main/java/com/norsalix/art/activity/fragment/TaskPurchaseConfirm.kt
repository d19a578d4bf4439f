package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.paint.by.numbers.coloring.pages.christmas.R

/** Asks whether to unlock a picture for its diamond price; the answer goes to callback. */
class TaskPurchaseConfirm : BaseDialogFragment() {

    /** Told when the user confirms; cancel only closes the dialog. */
    interface PurchaseCallback {
        fun onConfirm()
    }

    @JvmField
    var callback: PurchaseCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_task_purchase_confirm, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val price = arguments?.getInt(KEY_PRICE) ?: 0
        view.findViewById<TextView>(R.id.tv_message).text = getString(R.string.task_purchase_confirm_message, price)
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<View>(R.id.tv_confirm).setOnClickListener {
            callback?.onConfirm()
            dismissAllowingStateLoss()
        }
    }

    companion object {
        const val REQUEST_CODE = 1001
        const val DEFAULT_FLAG = 0
        private const val KEY_PRICE = "price"

        /** A dialog for a picture that costs price diamonds. */
        @JvmStatic
        fun newInstance(price: Int): TaskPurchaseConfirm = TaskPurchaseConfirm().apply {
            arguments = Bundle().apply { putInt(KEY_PRICE, price) }
        }
    }
}
