/*
 * Acts as many small callbacks into the Smaato SDK through one Consumer type. The kind code fixed
 * at construction decides how target and the accepted value are cast, and which builder setter,
 * instance method or static helper receives them. The target stays fixed per instance, while the
 * value arrives with each accept call. A target or value of the wrong type for its kind fails with
 * ClassCastException at accept time, not at construction.
 */
package com.ixvonix.lib;

import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.lifecycle.ActivityLifecycle;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.openmeasurement.DiOMLayer;
import com.smaato.sdk.core.openmeasurement.ViewabilityPlugin;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.nativead.view.NativeAdRendererImpl;
import com.smaato.sdk.richmedia.mraid.bridge.ErrorListener;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAudioVolumeLevel;
import com.smaato.sdk.richmedia.mraid.exception.MraidException;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.util.RichMediaHtmlUtils;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.AdParameters;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.CompanionAds;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.VastBeacon;

public final class SdkConsumer implements Consumer
{
    /**
     * Cases 0 to 17 have their own branches. Any other value, such as 18 or -1, sets the id on a
     * VastBeacon.Builder.
     */
    public final int kind;
    /**
     * Object the chosen case acts on. Its required type depends on kind, e.g. an Icon.Builder for
     * 17 and a Boolean for 0.
     */
    public final Object target;
    
    public SdkConsumer(final Object target, final int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void accept(final Object o) {
        // Cases 14 to 17 and the default call setters on VAST model builders, with the accepted
        // value as the new field value. Case 12 calls handleExpand on the interactor. The other
        // cases pass target and value to static helpers.
        switch (this.kind) {
            default: {
                ((VastBeacon.Builder)this.target).setId((String)o);
                break;
            }
            case 17: {
                ((Icon.Builder)this.target).setDuration((String)o);
                break;
            }
            case 16: {
                ((Companion.Builder)this.target).setApiFramework((String)o);
                break;
            }
            case 15: {
                ((CompanionAds.Builder)this.target).setRequired((CompanionAds.Required)o);
                break;
            }
            case 14: {
                ((AdParameters.Builder)this.target).setXmlEncoded((Boolean)o);
                break;
            }
            case 13: {
                RichMediaHtmlUtils.b((StringBuilder)this.target, (Integer)o);
                break;
            }
            case 12: {
                final MraidInteractor mraidInteractor = (MraidInteractor)this.target;
                mraidInteractor.handleExpand((String)o);
                break;
            }
            case 11: {
                // In cases 10 and 11 the roles swap: the fixed target is data, a volume level or
                // an exception, and the accepted value is the callback or listener.
                MraidInteractor.E((MraidAudioVolumeLevel)this.target, (MraidInteractor.Callback)o);
                break;
            }
            case 10: {
                MraidJsProperties.d((MraidException)this.target, (ErrorListener)o);
                break;
            }
            case 9: {
                NativeAdRendererImpl.b((NativeAdRendererImpl)this.target, (RichMediaAdContentView)o);
                break;
            }
            case 8: {
                // Cases 2, 6 and 8 involve a DiRegistry. It is the accepted value in 2 and 8, and
                // the fixed target in 6, where the value is a ViewabilityPlugin.
                NativeModuleInterface.e((NativeModuleInterface)this.target, (DiRegistry)o);
                break;
            }
            case 7: {
                EventListenerNotifications.g((EventListenerNotifications)this.target, (EventListener)o);
                break;
            }
            case 6: {
                DiOMLayer.b((DiRegistry)this.target, (ViewabilityPlugin)o);
                break;
            }
            case 5: {
                SmaatoSdkViewModel.d((SmaatoSdkViewModel)this.target, (String)o);
                break;
            }
            case 4: {
                // Cases 3 and 4 both take a Lifecycle.Observer as the value, paired with an
                // AndroidXLifecycle or an ActivityLifecycle target.
                AndroidXLifecycle.e((AndroidXLifecycle)this.target, (Lifecycle.Observer)o);
                break;
            }
            case 3: {
                ActivityLifecycle.a((ActivityLifecycle)this.target, (Lifecycle.Observer)o);
                break;
            }
            case 2: {
                CoreModuleInterface.G((CoreModuleInterface)this.target, (DiRegistry)o);
                break;
            }
            case 1: {
                BannerViewModel.l((BannerViewModel)this.target, (AdResponse)o);
                break;
            }
            case 0: {
                // Kind 0 is the only case whose target is a Boolean, and its accepted value is
                // itself another Consumer.
                BannerViewModel.h((Boolean)this.target, (Consumer)o);
                break;
            }
        }
    }
}
