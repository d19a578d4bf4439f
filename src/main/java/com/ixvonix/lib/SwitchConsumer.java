/*
 * Adapts many single-argument callbacks to one Consumer class. The integer type picks the action,
 * and target is the object that action works on. Types 0 to 6 forward the target and the accepted
 * value to static helpers in banner, lifecycle and MRAID code. Types 7 to 17 each set one property
 * on a VAST model builder. The default branch reports the value as an error to an element
 * presenter. The value is cast when accept runs, so a mismatched value throws ClassCastException
 * then.
 */
package com.ixvonix.lib;

import android.view.View;

import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.core.lifecycle.ActivityLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.bridge.ErrorListener;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsProperties;
import com.smaato.sdk.richmedia.mraid.exception.MraidException;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Advertiser;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.JavaScriptResource;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.model.UniversalAdId;
import com.smaato.sdk.video.vast.model.VastEvent;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.widget.element.VastElementException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

public final class SwitchConsumer implements Consumer {
    /**
     * Types 0 to 17 each have a case; any other value reaches the default branch.
     */
    public final int type;

    /**
     * This is cast to a different class in each case, so it must match the type chosen at
     * construction.
     */
    public final Object target;

    /**
     * The argument order is target first, then type.
     */
    public SwitchConsumer(Object targetObject, int i) {
        this.type = i;
        this.target = targetObject;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        // Each accepted value triggers exactly one action.
        switch (this.type) {
            case 0:
                BannerViewModel.i((BannerViewModel) this.target, (Throwable) obj);
                break;
            case 1:
                ActivityLifecycle.e((ActivityLifecycle) this.target, (Lifecycle.Observer) obj);
                break;
            case 2:
                LifecycleAdapter.b((LifecycleAdapter) this.target, (Lifecycle.Observer) obj);
                break;
            case 3:
                ViewVisibilityObserver.a((ViewVisibilityObserver) this.target, (View) obj);
                break;
            case 4:
                // In this case the roles are swapped: the target is the exception and the accepted
                // value is the listener it goes to.
                MraidJsProperties.c((MraidException) this.target, (ErrorListener) obj);
                break;
            case 5:
                MraidInteractor.x((MraidInteractor) this.target, (MraidInteractor.Callback) obj);
                break;
            case 6:
                MraidPresenterImpl.m((MraidPresenterImpl) this.target, (Whatever) obj);
                break;
            // Cases 7 to 17 set one field on the builder held as target. The builder is returned
            // to no one here, so the caller must keep its own reference and build it later.
            case 7:
                ((Ad.Builder) this.target).setConditionalAd((Boolean) obj);
                break;
            case 8:
                ((Advertiser.Builder) this.target).setId((String) obj);
                break;
            case 9:
                ((Creative.Builder) this.target).setSequence((Integer) obj);
                break;
            case 10:
                ((Extension.Builder) this.target).setType((String) obj);
                break;
            case 11:
                ((Icon.Builder) this.target).setYPosition((String) obj);
                break;
            case 12:
                ((InLine.Builder) this.target).setDescription((String) obj);
                break;
            case 13:
                ((JavaScriptResource.Builder) this.target).setBrowserOptional((String) obj);
                break;
            case 14:
                ((Tracking.Builder) this.target).setVastEvent((VastEvent) obj);
                break;
            case 15:
                ((UniversalAdId.Builder) this.target).setIdRegistry((String) obj);
                break;
            case 16:
                ((Verification.Builder) this.target).setVerificationParameters((String) obj);
                break;
            case 17:
                ((Wrapper.Builder) this.target).setAllowMultipleAds((Boolean) obj);
                break;
            // Any type above 17 or below 0 treats the target as an element presenter and the value
            // as its error.
            default:
                ((VastElementPresenterImpl) this.target).onError((VastElementException) obj);
                break;
        }
    }
}
