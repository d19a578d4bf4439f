/*
 * Supplies the app's label, package name and version name. They are read from the Context's
 * package manager on the first request and the result is kept in a field. If any step throws, a
 * placeholder AppInfo with three empty strings is returned and nothing is stored, so the next call
 * tries the load again.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppInfoProvider implements AppInfoSource {
    public AppInfoProvider(@NotNull Context context) {
        super();
        this.context = context;
    }

    @NotNull
    public final Context context;

    /**
     * Null until the first successful load. After that, calls return this instance without
     * querying the package manager.
     */
    @Nullable
    public AppInfo cachedAppInfo;

    @Override
    @Nullable
    public final AppInfo getAppInfo() {
        Object outcome;
        AppInfo appInfo = this.cachedAppInfo;
        if (appInfo == null) {
            try {
                String label = this.context.getPackageManager().getApplicationLabel(this.context.getApplicationInfo()).toString();
                PackageInfo packageInfo = PackageInfoUtils.getPackageInfo(this.context);
                String packageName = packageInfo.packageName;
                Intrinsics.checkNotNullExpressionValue(packageName, "it.packageName");
                String versionName = packageInfo.versionName;
                Intrinsics.checkNotNullExpressionValue(versionName, "it.versionName");
                AppInfo loadedInfo = new AppInfo(label, packageName, versionName);
                this.cachedAppInfo = loadedInfo;
                outcome = loadedInfo;
            } catch (Throwable e) {
                outcome = Utils.createFailure(e);
            }
            // A failure object from createFailure maps to null here, which leads to the empty
            // placeholder below.
            appInfo = (AppInfo) (outcome instanceof Result.Failure ? null : outcome);
            if (appInfo == null) {
                return new AppInfo("", "", "");
            }
        }
        return appInfo;
    }
}
