/*
 * Collects text layout options in mutable fields and turns them into a StaticLayout with build().
 * build first normalizes the inputs, ellipsizing single-line text and clamping the end index. It
 * then copies each option into a StaticLayout.Builder, setting line spacing and hyphenation only
 * when they apply.
 */
package com.ixvonix.lib;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class StaticLayoutBuilder {
    public boolean isRtl;
    public CharSequence text;
    public final TextPaint paint;
    public final int width;
    /**
     * Exclusive end of the laid-out text. It starts at the full length and build clamps it to the
     * possibly shortened text.
     */
    public int end;
    public Layout.Alignment alignment;
    public int maxLines;
    public float lineSpacingAdd;
    public float lineSpacingMult;
    public int hyphenationFrequency;
    public boolean includePad;
    @Nullable
    public TextUtils.TruncateAt ellipsize;

    public static final class LayoutException extends Exception {
    }

    public StaticLayoutBuilder(int width, TextPaint textPaint, CharSequence charSequence) {
        this.text = charSequence;
        this.paint = textPaint;
        this.width = width;
        this.end = charSequence.length();
        this.alignment = Layout.Alignment.ALIGN_NORMAL;
        this.maxLines = Integer.MAX_VALUE;
        this.lineSpacingAdd = 0.0f;
        this.lineSpacingMult = 1.0f;
        this.hyphenationFrequency = 1;
        this.includePad = true;
        this.ellipsize = null;
    }

    public final StaticLayout build() throws LayoutException {
        if (this.text == null) {
            this.text = "";
        }
        int max = Math.max(0, this.width);
        CharSequence charSequence = this.text;
        // Single-line text is shortened up front to fit max pixels, using the ellipsize mode.
        if (this.maxLines == 1) {
            charSequence = TextUtils.ellipsize(charSequence, this.paint, max, this.ellipsize);
        }
        // Keeps end within the text actually laid out; for example, 50 characters ellipsized to 12
        // turn an end of 50 into 12. The write stays on the field for later builds.
        this.end = Math.min(charSequence.length(), this.end);
        // Single-line right-to-left text is switched to ALIGN_OPPOSITE, and this alignment also
        // persists on the field.
        if (this.isRtl && this.maxLines == 1) {
            this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
        }
        StaticLayout.Builder obtain = StaticLayout.Builder.obtain(charSequence, 0, this.end, this.paint, max);
        obtain.setAlignment(this.alignment);
        obtain.setIncludePad(this.includePad);
        obtain.setTextDirection(this.isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
        TextUtils.TruncateAt truncateAt = this.ellipsize;
        if (truncateAt != null) {
            obtain.setEllipsize(truncateAt);
        }
        obtain.setMaxLines(this.maxLines);
        float f = this.lineSpacingAdd;
        // Line spacing is passed only when it differs from the defaults of 0 extra and a 1.0
        // multiplier.
        if (f != 0.0f || this.lineSpacingMult != 1.0f) {
            obtain.setLineSpacing(f, this.lineSpacingMult);
        }
        if (this.maxLines > 1) {
            obtain.setHyphenationFrequency(this.hyphenationFrequency);
        }
        return obtain.build();
    }
}
