/*
 * Login screen that reports its outcome to the caller through the activity result. onCreate sets
 * OK for an already signed-in user, wires the log-in and close buttons and logs a page event.
 * Results for requests 9001 and 9002 arrive in onActivityResult. For 9001 the Firebase user is
 * checked: success reports and finishes with OK, and failure shows a toast and reports a reason
 * built from the returned extras. For 9002 the result is passed straight through.
 */
package com.norsalix.art.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.firebase.auth.FirebaseAuth;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.CollectionsKt;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.ClickActionHandler;
import com.ixvonix.lib.PreferenceLogger;
import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.ViewClickHandler;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import org.jetbrains.annotations.Nullable;

public final class LogInActivity extends BaseActivity {
    public View logInButton;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 9001:
                if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                    // -1 is Activity.RESULT_OK.
                    this.setResult(-1);
                    EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("result", "success"), "Login_Page_onClick");
                    this.finish();
                    return;
                }
                String reason;

                // failure reason built from the result extras, at most 100 characters
                StringBuilder reasonBuilder = new StringBuilder();
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        Iterable keys = extras.keySet();
                        if (keys != null) {
                            // Joins each extra as key:value, comma-separated, in the bundle's key
                            // order; extras a=1 and b=x give "a:1,b:x".
                            int index = 0;
                            for (Object item : keys) {
                                int index2 = index + 1;
                                // A negative counter can only mean the int wrapped past
                                // Integer.MAX_VALUE, and that case throws instead of appending.
                                if (index >= 0) {
                                    String key = (String) item;
                                    if (index != 0) {
                                        reasonBuilder.append(",");
                                    }
                                    reasonBuilder.append(key);
                                    reasonBuilder.append(":");
                                    reasonBuilder.append(extras.get(key));
                                    index = index2;
                                } else {
                                    CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                            }
                        }
                    }
                }
                // For example, a 130-character reason keeps its first 100 characters; with no data
                // or no extras the reason is empty.
                if (reasonBuilder.length() > 100) {
                    reason = reasonBuilder.substring(0, 100);
                } else {
                    reason = reasonBuilder.toString();
                }
                String failedMsg = this.getString(R.string.log_in_failed);
                ToastHelper.Companion.makeText(this, failedMsg, 1).show();
                Bundle bundle = BundleFactory.bundleOf("result", "fail", "reason", reason);
                EventTrackerHolder.Reporter.reportEvent(bundle, "Login_Page_onClick");
                // On failure the activity is not finished and no result is set.
                return;
            case 9002:
                // Result code and data are forwarded unchanged; any other request code does
                // nothing beyond the super call.
                this.setResult(resultCode, data);
                this.finish();
                return;
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() does not stop this method, so the layout is still set, the listeners wired and
        // the create event reported even for a signed-in user.
        if (PreferenceLogger.isSignedIn(this)) {
            this.setResult(-1);
            this.finish();
        }
        this.setContentView(R.layout.activity_log_in);

        View logInView = this.findViewById(R.id.tv_log_in_app_button);
        this.logInButton = logInView;
        logInView.setOnClickListener(new ViewClickHandler(this, 11));

        AppCompatImageView closeView = this.findViewById(R.id.iv_close);
        closeView.setOnClickListener(new ClickActionHandler(this, 9));

        EventTrackerHolder.Reporter.reportSimpleEvent("Login_Page_onCreate");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("bolts", ev);
        return super.dispatchTouchEvent(ev);
    }
}
