/*
 * Handles clicks on the crop screen, where type 0 is the done button and any other type is an
 * aspect-ratio option. Done shows the loading view and then either shows the non-cancelable upload
 * terms dialog, when the terms flag is unset, or starts crop-and-save with a CropSaveCallback. A
 * ratio click applies that option's ratio to the crop view and makes it the only selected ratio
 * view.
 */
package com.ixvonix.lib

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.norsalix.art.activity.CropActivity
import com.norsalix.art.activity.fragment.UploadTermsDialog
import com.yalantis.ucrop.view.widget.AspectRatioTextView

class CropClickListener(val activity: CropActivity, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> { // done
                activity.vLoading.visibility = View.VISIBLE

                val preferences = activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)

                // The flag defaults to false, so until it is stored as true, every done click
                // shows the terms dialog instead of cropping.
                if (!preferences.getBoolean("pref_upload_terms", false)) {
                    val dialog = UploadTermsDialog()
                    dialog.isCancelable = false
                    dialog.listener = CropActivity.UploadTermsCallback(activity)
                    dialog.show(activity.supportFragmentManager, "upload_dialog_terms")
                } else {
                    activity.isCropping = true
                    activity.mGestureCropImageView.cropAndSaveImage(activity.compressFormat, activity.compressQuality, CropSaveCallback(activity))
                }
            }
            else -> {
                val proxy = activity.mGestureCropImageView
                // These casts expect the clicked view to be a ViewGroup whose first child is an
                // AspectRatioTextView, and they throw ClassCastException otherwise.
                val viewGroup = v as ViewGroup
                val view = viewGroup.getChildAt(0) as AspectRatioTextView

                if (v.isSelected) {
                    // Selecting the active ratio again swaps its width and height
                    if (view.f != 0.0f) {
                        // With h = 4 and i = 3, the swap gives 3 and 4 and f becomes 0.75. When f
                        // is 0, nothing is swapped.
                        val previousX = view.h
                        view.h = view.i
                        view.i = previousX
                        view.f = view.h / view.i
                    }
                    view.e()
                }

                proxy.setTargetAspectRatio(view.f)
                // Makes image to animate to set aspect ratio
                proxy.setImageToWrapCropBounds(true)
                // Selection only changes for a newly chosen view, and the loop clears every other
                // ratio view so exactly one stays selected.
                if (!v.isSelected) {
                    for (it in activity.ratioViews) {
                        it.isSelected = (it == v)
                    }
                }
            }
        }
    }
}
