/*
 * Composable that hides an Activity's system bars. It reads a boolean from the current WindowInfo
 * and passes that value as the first argument to EffectsKt.c, together with an effect that
 * captures the value and the activity. It also registers a block so the composable can run again
 * with the same activity. The effect does nothing when the value is false. When the value is true,
 * it uses the insets controller on API 30 and above and the decor view flags below that.
 */
package com.ixvonix.lib;
import kotlinx.coroutines.CoroutineScope;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.WindowInfo;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HideSystemUIKt {
    @Composable
    public static final void hideSystemUI(@NotNull final Activity activity, @Nullable Composer composer, final int $changed) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        final ComposerImpl composer_ = composer.t(-726701488);
        ComposerChange change = ComposerKt.a;
        // hide is read once per composition; each effect uses the value captured when it was
        // created, not any later read.
        final boolean hide = ((WindowInfo) composer_.J(CompositionLocalsKt.p)).a();
        // hides the system bars whenever the window state key changes
        @DebugMetadata(c = "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.HideSystemUIKt$HideSystemUI$1", f = "HideSystemUI.kt", l = {}, m = "invokeSuspend")
        final class HideSystemUIEffect extends SuspendLambda implements Function2 {
            @Override
            public final Object invoke(Object object, Object object2) {
                return ((HideSystemUIEffect) (Object) create((CoroutineScope) object, (Continuation2) object2)).invokeSuspend(AnalyticsUnit.UNIT);
            }

            @Override
            @Nullable
            public final Object invokeSuspend(@NotNull Object obj) {
                kotlin.ResultKt.throwOnFailure(obj);
                // A false value leaves the bars as they are; nothing in this effect shows them
                // again.
                if (hide) {
                    Activity target = activity;
                    Intrinsics.checkNotNullParameter(target, "<this>");
                    View decorView = target.getWindow().getDecorView();
                    // API 30 and above go through WindowCompat and WindowInsetsControllerCompat,
                    // while older levels set the decor view flags directly, since
                    // setSystemUiVisibility is deprecated from API 30.
                    if (Build.VERSION.SDK_INT >= 30) {
                        WindowCompat.a(target.getWindow());
                        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(target.getWindow(),
                                target.getWindow().getDecorView());
                        controller.a();
                        controller.b();
                    } else {
                        Intrinsics.checkNotNullExpressionValue(decorView, "hideSystemUI$lambda$0");
                        decorView.setSystemUiVisibility(4102);
                    }
                }
                return AnalyticsUnit.UNIT;
            }

            public HideSystemUIEffect(Continuation2<? super HideSystemUIEffect> continuation) {
                super(2, (Continuation2) continuation);
            }

            @Override
            @NotNull
            public final Continuation2<AnalyticsUnit> create(@Nullable Object obj, @NotNull Continuation2<?> continuation) {
                return (Continuation2<AnalyticsUnit>) (Continuation2) new HideSystemUIEffect((Continuation2) continuation);
            }
        }
        EffectsKt.c(hide, new HideSystemUIEffect(null), composer_);
        RecomposeScopeImpl scope_ = composer_.U();
        if (scope_ != null) {
            // re-runs this composable when the scope is recomposed
            final class RecomposeBlock extends Lambda implements Function2 {
                @Override
                public final Object invoke(Object object, Object object2) {
                    Composer composer4 = (Composer) object;
                    ((Number) object2).intValue();
                    // Re-entry passes the same activity and the saved change flags with bit 0 set,
                    // together with whatever composer the restart supplies.
                    HideSystemUIKt.hideSystemUI(activity, composer4, $changed | 1);
                    return AnalyticsUnit.UNIT;
                }

                public RecomposeBlock() {
                    super(2);
                }
            }
            // The restart block is stored only when U() returned a non-null scope; otherwise no
            // restart is registered.
            scope_.d = new RecomposeBlock();
        }
    }
}
