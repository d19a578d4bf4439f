/*
 * Bundles one kind tag, a target and an argument into a single object that serves as the callback
 * for many unrelated interfaces. Each interface method casts target and argument to the types it
 * needs and forwards to a handler or an ad, media or parser helper. Some methods (invoke, accept,
 * onUnlockClicked) branch on kind. The rest ignore kind and assume one fixed pair of types. The
 * creator must therefore pair each kind with matching objects and hand the instance only to the
 * interface those objects fit.
 */
package androidx.privacysandbox.ads.adservices.java.internal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.chartboost.sdk.impl.h0;
import com.chartboost.sdk.impl.mc;
import com.chartboost.sdk.impl.y1;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.BitmapLoader;
import com.ixvonix.lib.ClickOrigin;
import com.ixvonix.lib.CollectionsKt;
import com.ixvonix.lib.CursorFunctions;
import com.ixvonix.lib.DecoderStats;
import com.ixvonix.lib.DeferredValue;
import com.ixvonix.lib.DiscoverFragmentBinding;
import com.ixvonix.lib.EventContext;
import com.ixvonix.lib.EventStore;
import com.ixvonix.lib.ExhibitionAdapter;
import com.ixvonix.lib.ImageAsset;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.ItemAdapter;
import com.ixvonix.lib.ItemClickListener;
import com.ixvonix.lib.PurchasesListener;
import com.ixvonix.lib.AnalyticsEventListener;
import com.ixvonix.lib.StreamWriter;
import com.ixvonix.lib.UnlockDialog;
import com.ixvonix.lib.UnlockListener;
import com.ixvonix.lib.UnlockRecorder;
import com.renlarix.sdk.AdController;
import com.renlarix.sdk.fullscreen.BaseContentController;
import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.activity.fragment.DiscoverFragment;
import com.norsalix.art.activity.fragment.RankingFragment;
import com.norsalix.art.model.ItemExhibitionInfo;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.PaintingTaskView;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.buildlight.VastResult;
import com.smaato.sdk.video.vast.buildlight.VastTreeBuilder;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.LinearParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.WrapperParser;

import io.bidmachine.media3.common.AudioAttributes;
import io.bidmachine.media3.common.PlaybackException;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

public final
class a
  implements CallbackToFutureAdapter.Resolver
  , mc.b
  , EventStore.Function
  , BitmapLoader.Delegate
  , AdController.FullscreenAdBridge
  , ItemClickListener
  , StreamWriter
  , PurchasesListener
  , UnlockListener
  , NonNullConsumer
  , ListenerSet.Event
{
  /**
   * Second captured object, cast per method or per kind. It is often the data the handler acts on
   * (a fragment, task, latch or event payload).
   */
  public final Object argument;

  /**
   * Selects the branch in methods that switch on it; methods without a switch never read it.
   */
  public final int kind;

  /**
   * First captured object, usually the receiver the call is forwarded to. A type that does not
   * match the method in use fails with ClassCastException at the cast.
   */
  public final Object target;

  /**
   * Only stores the three values; nothing is validated until a callback method runs and casts
   * them.
   */
  public
  a
    (
      int kind,
      Object target,
      Object argument
    )
  {
    super( );

    this.kind     = kind;
    this.target   = target;
    this.argument = argument;
  }

  @Override
  public

  void
  onExhibitionImageClick
    (
      ItemAdapter adapter,
      View        view,
      int         position
    )
  {
    // Expects target to be the adapter and argument the fragment; the null checks that follow
    // throw early with the captured names if either is missing.
    ExhibitionAdapter exhibitionAdapter = (ExhibitionAdapter) this.target;
    DiscoverFragment  fragment          = (DiscoverFragment)  this.argument;

    Intrinsics.checkNotNullParameter( exhibitionAdapter, "$this_apply" );
    Intrinsics.checkNotNullParameter( fragment, "this$0" );
    Intrinsics.checkNotNullParameter(  view,     "<anonymous parameter 1>" );

    // The guard keeps the modulo below from dividing by zero when the adapter is empty.
    if ( exhibitionAdapter.items.size() >= 1 )
    {
      List items = exhibitionAdapter.items;

      // The position wraps around the item count, so the list can scroll past its real length. For
      // example, position 7 with 3 items picks index 1. A null from getOrNull, or a missing task
      // brief, ends the click silently.
      ItemExhibitionInfo itemExhibitionInfo =
      (ItemExhibitionInfo) CollectionsKt.getOrNull( position % items.size(), items );

      if
        ( itemExhibitionInfo != null )
      {
        PaintingTaskBrief taskInfo = itemExhibitionInfo.getTaskInfo();
        if
          ( taskInfo != null )
        {
          // An unset binding is treated as a use-before-initialisation error and thrown, not
          // ignored.
          DiscoverFragmentBinding binding = fragment.binding;
          if
            ( binding != null )
          {
            fragment.handleFlipClick(
              taskInfo,
              "exhibition",
              binding.exhibitionView,
              ClickOrigin.DISCOVER
            );
            // The analytics event carries the task id as cardName, and is only sent after the flip
            // click is handled.
            Bundle bundle = new Bundle();
            bundle.putString( "cardName", taskInfo.getId() );
            EventTrackerHolder.Reporter.reportEvent(
              bundle,
              "Discover_Page_Exhibition_Image_onClick" );
          }
          else
          {
            Intrinsics.throwUninitializedPropertyAccessException( "binding" );
            throw null;
          }
        }
      }
    }
  }

  @Override
  public

  Object
  apply
    (
      Object o
    )
  {
    EventStore     eventStore   = (EventStore)     this.target;
    EventContext   eventContext = (EventContext)   this.argument;
    SQLiteDatabase database     = (SQLiteDatabase) o;

    // Resolves the context row first; with no context id the answer is false without touching the
    // events table.
    Long contextId = EventStore.getContextId( database, eventContext );
    Boolean hasEvents;
    if ( contextId != null ) {

      // LIMIT 1 makes this an existence check. The query stops at the first matching event, and
      // CursorFunctions(6) turns the cursor into the Boolean that is returned.
      hasEvents =
      (Boolean) EventStore.withCursor(
        eventStore.getDatabase().rawQuery(
          "SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
          new String[]{ contextId.toString() } ),
        new CursorFunctions( 6 ) );
    }
    else
    {
      hasEvents = Boolean.FALSE;
    }
    return hasEvents;
  }

  @Override
  public
  Bitmap decodeAnimImage(ImageAsset asset)
  {
    // Target must be the task view (used for its Context) and argument the task id string naming
    // the folder.
    PaintingTaskView view = (PaintingTaskView) this.target;
    String taskId = (String) this.argument;

    Intrinsics.checkNotNullParameter(view, "this$0");
    Intrinsics.checkNotNullParameter(taskId, "$taskId");
    PaintingTask.Companion companion = PaintingTask.Companion;
    Context context = view.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "context");

    // The asset file name is appended directly to the task's animation folder path.
    // BitmapFactory.decodeFile returns null rather than throwing when the file is absent or cannot
    // be decoded.
    return BitmapFactory.decodeFile(companion.getAnimImagesFolder(context, taskId) + asset.fileName);
  }

  @Override
  public
  void
  onPurchasesQueried
    (
      com.android.billingclient.api.a result,
      List purchases
    )
  {
    // Target is the shared result set and argument the latch that a waiting thread blocks on.
    HashSet        purchaseSet = (HashSet)        this.target;
    CountDownLatch latch       = (CountDownLatch) this.argument;
    StringBuilder builder =
    new StringBuilder( "queryPurchasesAsync INAPP results: ");

    // Builds a log line like "queryPurchasesAsync INAPP results: 2 (0/msg)" from the purchase
    // count, response code a and message b.
    builder = builder.append( purchases.size() ).append(" (");

    int    responseCode = result.a;
    String text = result.b;
    builder =
    builder.append( responseCode );
    builder =
    builder.append( '/' );
        builder =
        builder.append( text );
        builder =
        builder.append( ')' );

    text = builder.toString();
    Log.d( "BillingRepository", text);
    // Purchases are added before the latch is released, so a thread woken by countDown already
    // sees them. Duplicate purchases collapse in the set.
    purchaseSet.addAll( purchases );
    latch.countDown( );
  }



  @Override
  public
  Object
  attachCompleter
    (
      CallbackToFutureAdapter.Completer completer
    )
  {
    // Target is the deferred value to watch; argument is returned as-is.
    DeferredValue deferred = (DeferredValue) this.target;
    Object        tag      = this.argument;

    Intrinsics.checkNotNullParameter( deferred, "$this_asListenableFuture" );
    // The completer is only settled when the deferred value completes, through the registered
    // completion handler.
    deferred.invokeOnCompletion(
      new CoroutineAdapterKt$asListenableFuture$1$1( completer, deferred ) );

    // CallbackToFutureAdapter uses the object returned here as a debug tag for the resulting
    // future.
    return
    tag;
  }

  @Override
  public
  void
  onUnlockClicked
    (
      UnlockDialog.Emitter emitter
    )
  {
    // Kind 11 serves the theme detail screen; every other kind assumes a ranking fragment. Both
    // paths do the same work.
    switch ( this.kind )
    {
      case 11:
            ThemeDetailActivity themeDetailActivity =
            (ThemeDetailActivity) this.target;

            PaintingTaskBrief paintingTaskBrief2 =
            (PaintingTaskBrief) this.argument;

            Intrinsics.checkNotNullParameter( themeDetailActivity, "this$0"   );
            Intrinsics.checkNotNullParameter( paintingTaskBrief2, "$task" );

            // The unlock is recorded as a diamond unlock and the dialog emitter fired only when
            // the screen's view model is set; otherwise an uninitialised-property error is thrown
            // and nothing is recorded.
            if (themeDetailActivity.unlockTaskViewModel != null) {
              UnlockRecorder.recordUnlock(paintingTaskBrief2.getId(), "diamond");
              emitter.emit();
            }
            else
            {
              Intrinsics.throwUninitializedPropertyAccessException("unlockTaskViewModel");
              throw null;
            }
          break;

      default:
        RankingFragment rankingFragment =
        (RankingFragment) this.target;

        PaintingTaskBrief paintingTaskBrief =
        (PaintingTaskBrief) this.argument;

        Intrinsics.checkNotNullParameter( rankingFragment, "this$0" );
        Intrinsics.checkNotNullParameter( paintingTaskBrief, "$task"  );

        if
          (rankingFragment.unlockTaskViewModel != null)
        {
          UnlockRecorder.recordUnlock( paintingTaskBrief.getId(), "diamond" );
          emitter.emit();
        }
        else
        {
          Intrinsics.throwUninitializedPropertyAccessException("unlockTaskViewModel");
          throw null;
        }
        break;
      }
  }


  @Override
  public
  void
  invoke( Object o )
  {
    // Target and argument hold the event data and o is the listener being notified. The kinds not
    // listed, besides 20, all go to the default branch, which treats argument as a
    // PlaybackException.
    switch ( this.kind )
    {
        case 3:
            ( (AnalyticsEventListener) o ).getClass();
            return;

        case 4:
            // Only kind 4 passes a payload to the listener: the decoder stats captured as
            // argument.
            DecoderStats decoderStats = (DecoderStats) this.argument;
            ( (AnalyticsEventListener) o ).onDecoderStats( decoderStats );
            return;

        case 5:
            ( (AnalyticsEventListener) o ).getClass();
            return;

        case 6:
            ( (AnalyticsEventListener) o ).getClass();
            return;

        case 7:
            ( (AnalyticsEventListener) o ).getClass();
            return;

        case 8:
            ( (AnalyticsEventListener) o ).getClass();
            return;

        case 20:
            // Kind 20 expects target to be the event time and argument the audio attributes.
            DefaultAnalyticsCollector.S(
            (AnalyticsListener.EventTime) this.target,
            (AudioAttributes) this.argument,
            (AnalyticsListener) o );
            return;

        default:
            DefaultAnalyticsCollector.G(
            (AnalyticsListener.EventTime) this.target,
            (PlaybackException) this.argument,
            (AnalyticsListener) o );
            return;
    }
  }

  @Override
  public void
  a()
  {
    // Ignores kind and always forwards target and argument to h0.a.
    h0.a( (h0) this.target, (y1) this.argument );
  }

  @Override
  public
  void
  accept(Object o)
  {
    // Kinds 15 to 18 pick a parser or tree-builder helper; any other kind is handled as a wrapper
    // parse. The result o arrives as the third argument.
    switch (this.kind)
    {
      case 15:
        // Kind 15 uses the set and the downstream consumer captured at creation, together with the
        // VAST result being delivered.
        Set set = (Set) target;
        NonNullConsumer consumer = (NonNullConsumer) argument;
        VastTreeBuilder.a(set, consumer, (VastResult) o);
        return;
      case 16:
        CompanionParser.e((Companion.Builder) this.target, (List) this.argument, (ParseResult) o);
        return;
      case 17:
        InLineParser.g((List) this.target, (List) this.argument, (ParseResult) o);
        return;
      case 18:
        LinearParser.f((Linear.Builder) this.target, (List) this.argument, (ParseResult) o);
        return;
      default:
        WrapperParser.b((Wrapper.Builder) this.target, (List) this.argument, (ParseResult) o);
        return;
    }
  }

  @Override
  public
  void
  onAdClosed()
  {
    // Ignores kind; closing the ad hands the controller and its content listener to the static
    // handler.
    BaseContentController.a(
      (BaseContentController) this.target,
      (BaseContentController.ContentListener) this.argument );
  }
}
