/*
 * Captures the AssetManager of the View that hosts a Lottie drawable, next to empty font maps and
 * a ".ttf" default extension.
 */
package com.ixvonix.lib;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.airbnb.lottie.model.MutablePair;

import java.util.HashMap;

/**
 * Holds the asset manager of the hosting view so that fonts can be loaded from assets.
 */
public final class FontAssetStore {

  public final MutablePair<String> tempPair = new MutablePair<>();
  public final HashMap fontMap = new HashMap<>();
  public final HashMap fontFamilies = new HashMap<>();
  public String defaultFontFileExtension = ".ttf";

  public final AssetManager assetManager;

  public FontAssetStore(Drawable.Callback callback) {
    // A callback that is not a View is logged as a warning and leaves assetManager null.
    if (!(callback instanceof View)) {
      LottieLogger.warning("LottieDrawable must be inside of a view for images to work.");
      assetManager = null;
      return;
    }
    assetManager = ((View) callback).getContext().getAssets();
  }

}
