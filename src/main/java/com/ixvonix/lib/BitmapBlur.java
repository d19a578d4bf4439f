/*
 * Blurs a bitmap in place on the RenderScript runtime. The bitmap is wrapped as an input
 * allocation, a second allocation of the same type receives the blur intrinsic's output, and that
 * output is copied back over the original pixels. The finally block releases each native object
 * that was created, so teardown also runs when a step throws.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public final class BitmapBlur {
    /**
     * ScriptIntrinsicBlur accepts only radii above 0 and up to 25, so callers must keep i in that
     * range or setRadius throws.
     */
    public static void blurBitmap(Context context, Bitmap bitmap, int i) throws RSRuntimeException {
        RenderScript renderScriptCreate = null;
        Allocation allocation = null;
        Allocation allocation2 = null;
        ScriptIntrinsicBlur scriptIntrinsicBlurCreate = null;
        try {
            renderScriptCreate = RenderScript.create(context);
            renderScriptCreate.setMessageHandler(new RenderScript.RSMessageHandler());
            // Usage flag 1 is Allocation.USAGE_SCRIPT, so the allocation is used only by scripts.
            allocation = Allocation.createFromBitmap(renderScriptCreate, bitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
            allocation2 = Allocation.createTyped(renderScriptCreate, allocation.getType());
            // U8_4 means four 8-bit channels per pixel, so the bitmap needs a matching config such
            // as ARGB_8888.
            scriptIntrinsicBlurCreate = ScriptIntrinsicBlur.create(renderScriptCreate, Element.U8_4(renderScriptCreate));
            scriptIntrinsicBlurCreate.setInput(allocation);
            scriptIntrinsicBlurCreate.setRadius(i);
            scriptIntrinsicBlurCreate.forEach(allocation2);
            allocation2.copyTo(bitmap);
        } finally {
            if (renderScriptCreate != null) {
                RenderScript.releaseAllContexts();
            }
            if (allocation != null) {
                allocation.destroy();
            }
            if (allocation2 != null) {
                allocation2.destroy();
            }
            if (scriptIntrinsicBlurCreate != null) {
                scriptIntrinsicBlurCreate.destroy();
            }
        }
    }
}
