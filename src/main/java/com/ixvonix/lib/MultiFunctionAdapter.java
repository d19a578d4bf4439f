/*
 * A single class stands in for many small callbacks of different interfaces. The int variant fixed
 * at construction picks which body runs in apply, execute, fromBundle and invoke; the other
 * methods ignore it and always do the same thing. Each branch casts its argument to the type it
 * expects, so a caller must use a variant together with the interface that branch serves, or the
 * cast throws ClassCastException.
 */
package com.ixvonix.lib;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.arch.core.util.Function;
import androidx.core.util.Predicate;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.maticoo.sdk.ad.utils.GpUtil;
import com.maticoo.sdk.ad.utils.webview.GPWebViewClient;
import com.smaato.sdk.core.ub.AdMarkup;
import com.smaato.sdk.core.ub.UbCommonInterface;
import com.smaato.sdk.core.util.UIUtils;
import com.smaato.sdk.core.util.fi.FunctionUtils;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;
import io.bidmachine.media3.common.AdPlaybackState;
import io.bidmachine.media3.common.Bundleable;
import io.bidmachine.media3.common.Format;
import io.bidmachine.media3.common.MediaItem;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.Timeline;
import io.bidmachine.media3.common.Tracks;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.common.util.TimestampAdjuster;
import io.bidmachine.media3.exoplayer.analytics.PlayerId;
import io.bidmachine.media3.exoplayer.hls.HlsExtractorFactory;
import io.bidmachine.media3.exoplayer.hls.HlsMediaChunkExtractor;
import io.bidmachine.media3.exoplayer.hls.MediaParserHlsMediaChunkExtractor;
import io.bidmachine.media3.extractor.ExtractorInput;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class MultiFunctionAdapter implements
        Predicate, Function, EventStore.EventCallback, SavedBundleable.Creator, ListenerRegistry.Event,
        CodecSelector.ScoreProvider, FrameDecoder.FramePredicate, ValueFunction,
        SuccessContinuation, OnSuccessListener,
        GPWebViewClient.FinishListener,
        com.smaato.sdk.core.util.fi.Predicate, com.smaato.sdk.core.util.fi.Function,
        Executable,
        Bundleable.Creator, ListenerSet.Event,
        HlsExtractorFactory {

    /**
     * Set once in the constructor. A value not named in a method's switch falls to that method's
     * default branch.
     */
    public final int variant;

    public MultiFunctionAdapter(int functionIndex) {
        variant = functionIndex;
    }

    @Override
    public final Object apply(Object param) {
        EventEncoding encoding;
        // Variants not listed here, including those meant for other methods, reach the default
        // call with param uncast.
        switch (variant) {
            case 1:
                final com.applovin.impl.tl signpost = (com.applovin.impl.tl) param;
                return com.applovin.impl.sdk.ad.b.x(signpost);
            case 2:
                final Throwable throwable = (Throwable) param;
                encoding = EventStore.ENCODING;
                // Variant 2 wraps the throwable in a StoreException and throws it instead of
                // returning.
                throw new StoreException("Timed out while trying to open db.", throwable);
            case 3:
                final Cursor cursor3 = (Cursor) param;
                encoding = EventStore.ENCODING;
                // Variant 3 reads column 0 of the next row as a long, or returns null when the
                // cursor has no more rows.
                return !cursor3.moveToNext() ? null : cursor3.getLong(0);
            case 4:
                final Cursor cursor4 = (Cursor) param;
                encoding = EventStore.ENCODING;
                // Variant 4 makes two passes. The first collects every blob and sums their
                // lengths, so the result is allocated once; the second copies the blobs back to
                // back. Example: blobs of 3 and 5 bytes give an 8-byte array, with the second blob
                // starting at offset 3. No rows give an empty array.
                final List<byte[]> blobs = new ArrayList<byte[]>();
                int totalSize = 0;
                while (cursor4.moveToNext()) {
                    final byte[] blob = cursor4.getBlob(0);
                    blobs.add(blob);
                    totalSize += blob.length;
                }
                final byte[] operations = new byte[totalSize];
                int destinationPosition = 0;
                for (int i = 0; i < blobs.size(); ++i) {
                    final byte[] array = blobs.get(i);
                    System.arraycopy(array, 0, operations, destinationPosition, array.length);
                    destinationPosition += array.length;
                }
                return operations;
            case 13:
                final BaseEvent event = (BaseEvent) param;
                final BaseEvent baseEvent2 = event;
                final StreamEncoder baseEventJsonWriter2 = ClassMetaRegistry.registry;
                final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Variant 13 encodes the event through the registry encoder into memory. If encode
                // throws IOException, the bytes written so far are still returned.
                try {
                    baseEventJsonWriter2.encode(baseEvent2, byteArrayOutputStream);
                }
                catch (IOException ex) {}
                return byteArrayOutputStream.toByteArray();
            case 18:
                final DisplayMetrics displayMetrics = (DisplayMetrics) param;
                return UIUtils.b(displayMetrics);
            default:
                return FunctionUtils.b(param);
        }
    }

    @Override
    public final SavedBundleable fromSavedBundle(Bundle bundle) {
        // A bundle without the groups list gives an empty TrackGroupSet. Otherwise each bundled
        // entry is rebuilt through TrackGroupEntry.CREATOR and passed on as an array.
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(TrackGroupSet.KEY_GROUPS);
        return parcelableArrayList == null ? new TrackGroupSet()
                : new TrackGroupSet((TrackGroupEntry[]) BundleLists.fromBundleList(TrackGroupEntry.CREATOR, parcelableArrayList)
                        .toArray(new TrackGroupEntry[0]));
    }

    @Override
    public final int getScore(final Object o) {
        final PlayerSource playerSource = (PlayerSource) o;
        final Pattern pattern = CodecSelector.PATTERN;
        // Codecs whose name starts with OMX.google score 1, and all others score 0.
        return playerSource.name.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public final Task then(final Object o2) {
        final com.google.firebase.remoteconfig.internal.a.a_2 result = (com.google.firebase.remoteconfig.internal.a.a_2) o2;
        // The fetched result is not inspected; an already completed task holding null is returned,
        // so a chained task can continue at once.
        return Tasks.forResult(null);
    }

    @Override
    public final HlsMediaChunkExtractor createExtractor(final Uri uri, final Format format, final List list, final TimestampAdjuster timestampAdjuster, final Map map, final ExtractorInput extractorInput, final PlayerId playerId) {
        return MediaParserHlsMediaChunkExtractor.a(uri, format, list, timestampAdjuster, map, extractorInput, playerId);
    }

    @Override
    public final boolean evaluate(final int n, final int n2, final int n3, final int n4, final int n5) {
        // Always returns false, whatever the five values are.
        return false;
    }

    @Override
    public final void execute(final Object o) {
        // Variant 20 reports the ad as shown, and every other variant reports it as clicked.
        switch (variant) {
            default: {
                ((AdProcessCallback) o).processClicked();
                return;
            }
            case 20: {
                ((AdProcessCallback) o).processShown();
                return;
            }
        }
    }

    @Override
    public final void finish(final boolean b) {
        GpUtil.b(b);
    }

    @Override
    public final Bundleable fromBundle(final Bundle bundle) {
        // Variants 22 to 26 each hand the bundle to a different media class, and any other variant
        // hands it to Tracks.Group.
        switch (this.variant) {
            default: {
                return Tracks.Group.a(bundle);
            }
            case 26: {
                return Timeline.a(bundle);
            }
            case 25: {
                return Player.PositionInfo.a(bundle);
            }
            case 24: {
                return MediaItem.RequestMetadata.a(bundle);
            }
            case 23: {
                return MediaItem.a(bundle);
            }
            case 22: {
                return AdPlaybackState.AdGroup.a(bundle);
            }
        }
    }

    @Override
    public final void invoke(final Object o) {
        // Variants 6 and 7 notify a PlayerEventSource listener of a processed seek and a first
        // rendered frame. Any other variant notifies a Player.Listener of the first rendered
        // frame.
        switch (variant) {
            default: {
                ((Player.Listener)o).onRenderedFirstFrame();
                return;
            }
            case 6: {
                ((PlayerEventSource.EventListener)o).onSeekProcessed();
                return;
            }
            case 7: {
                ((PlayerEventSource.EventListener)o).onRenderedFirstFrame();
                return;
            }
        }
    }

    @Override
    public final void onSuccess(Object o) {
        com.inmobi.media.v0.a((AppSetIdInfo)o);
    }

    @Override
    public final boolean test(final Object o) {
        return UbCommonInterface.c((AdMarkup)o);
    }
}
