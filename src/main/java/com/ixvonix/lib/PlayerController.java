/*
 * Player contract that exposes the player error and the video format. It also holds a builder of
 * player configuration with defaults and a callback interface whose method does nothing by
 * default.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.Objects;

public interface PlayerController extends PlayerEventSource {
  @Nullable
  PlaybackError getPlayerError();

  @Nullable
  MediaFormat2 getVideoFormat();

  /**
   * getError, inherited from PlayerEventSource, simply returns getPlayerError, so both always give
   * the same value.
   */
  @Override
  @Nullable
  default PlaybackError getError() {
    return getPlayerError();
  }

  /**
   * Mutable holder whose public fields are filled with defaults by the constructor.
   * pauseAtEndOfMediaItems and playbackStarted are never assigned there, so they start false.
   */
  final class PlayerBuilder {
    public final Context context;
    public boolean useLazyInit;
    public ValueSupplier<BandwidthEstimator> bandwidthMeterFactory;
    public Mapper<PlayerClock, AnalyticsCollectorComponent> analyticsCollectorFactory;
    public SystemClockHandlerFactory clock;
    public ValueSupplier<TrackSelectorComponent> trackSelectorFactory;
    public ValueSupplier<MediaSourceComponent.Factory> mediaSourceFactory;
    public ValueSupplier<RenderersComponent> renderersFactory;
    public ValueSupplier<LoadController> loadControlFactory;
    public AudioAttributesComponent audioAttributes;
    public int videoScalingMode;
    public long detachTimeoutMs;
    public boolean handleAudioFocus;
    public DeviceProfile deviceInfo;
    public long seekBackIncrementMs;
    public long seekForwardIncrementMs;
    public boolean pauseAtEndOfMediaItems;
    public Looper playbackLooper;
    public long releaseTimeoutMs;
    public boolean playbackStarted;
    public PlaybackSpeedController livePlaybackSpeedControl;

    public PlayerBuilder(Context context) {
      // Each component is stored as a supplier or factory object built here with the context,
      // rather than as the component itself.
      this.trackSelectorFactory = new TrackSelectorSupplier(context, 0);
      this.mediaSourceFactory = new MediaSourceFactorySupplier(context, 0);
      this.renderersFactory = new RenderersSupplier(context, 0);
      this.loadControlFactory = new LoadControlSupplier();
      this.bandwidthMeterFactory = new BandwidthMeterSupplier(context, 0);
      this.analyticsCollectorFactory = new ConfigHelper();
      // Throws NullPointerException for a null context. Note that the suppliers above have already
      // been given the context by this point.
      this.context = Objects.requireNonNull(context);
      // current thread's looper, or the main looper when the thread has none
      Looper looper = Looper.myLooper();
      this.playbackLooper = looper == null ? Looper.getMainLooper() : looper;
      this.audioAttributes = AudioAttributesComponent.DEFAULT;
      this.videoScalingMode = 1;
      this.handleAudioFocus = true;
      this.deviceInfo = DeviceProfile.DEFAULT;
      // Seeking steps 5 seconds back and 15 seconds forward.
      this.seekBackIncrementMs = 5000L;
      this.seekForwardIncrementMs = 15000L;
      // The two durations are written in milliseconds and passed through PlayerUtil.msToUs before
      // construction.
      this.livePlaybackSpeedControl = new PlaybackSpeedController(PlayerUtil.msToUs(20L), PlayerUtil.msToUs(500L), 0.999F);
      this.clock = PlayerClock.DEFAULT;
      // The release timeout is 500 ms and the detach timeout is 2000 ms.
      this.releaseTimeoutMs = 500L;
      this.detachTimeoutMs = 2000L;
      this.useLazyInit = true;
    }
  }

  interface PlayerCallback {
    /**
     * Has an empty default body, so implementers override it only if they need it.
     */
    default void onReady() {
    }
  }
}
