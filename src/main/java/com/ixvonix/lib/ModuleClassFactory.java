/*
 * Supplies Smaato SDK dependency-injection factories, where one class covers many providers and a
 * fixed index chosen at construction picks which one get calls. get passes the DiConstructor
 * straight to one static method on a banner, data-collector, core, location, MVVM, viewability,
 * UB, native, rich-media or video module interface. Its result is whatever that method returns.
 */
package com.ixvonix.lib;

import com.smaato.sdk.banner.injections.BannerModuleInterface;
import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.locationaware.DiLocationAware;
import com.smaato.sdk.core.mvvm.injections.MvvmCommonInterface;
import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;
import com.smaato.sdk.core.ub.UbCommonInterface;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;

public final class ModuleClassFactory implements ClassFactory {

    /**
     * Indexes 0 to 15 map to specific providers. Any other value, including a negative one, falls
     * through to VideoModuleInterface.g.
     */
    public final int moduleIndex;

    public ModuleClassFactory(final int i) {
        this.moduleIndex = i;
    }

    /**
     * Indexes 2 to 6 all go to CoreModuleInterface, 12 and 13 to rich media, and 14 onward to
     * video.
     */
    @Override
    public final Object get(final DiConstructor diConstructor) {
        switch (this.moduleIndex) {
            case 0:
                return BannerModuleInterface.f(diConstructor);
            case 1:
                return DiDataCollectorLayer.d(diConstructor);
            case 2:
                return CoreModuleInterface.H(diConstructor);
            case 3:
                return CoreModuleInterface.F(diConstructor);
            case 4:
                return CoreModuleInterface.z(diConstructor);
            case 5:
                return CoreModuleInterface.k(diConstructor);
            case 6:
                return CoreModuleInterface.r(diConstructor);
            case 7:
                return DiLocationAware.e(diConstructor);
            case 8:
                return MvvmCommonInterface.c(diConstructor);
            case 9:
                return OMViewabilityPlugin.b(diConstructor);
            case 10:
                return UbCommonInterface.b(diConstructor);
            case 11:
                return NativeModuleInterface.b(diConstructor);
            case 12:
                return RichMediaLightModuleInterface.u(diConstructor);
            case 13:
                return RichMediaLightModuleInterface.s(diConstructor);
            case 14:
                return VideoModuleInterface.n(diConstructor);
            case 15:
                return VideoModuleInterface.Q(diConstructor);
            default:
                return VideoModuleInterface.g(diConstructor);
        }

    }
}
