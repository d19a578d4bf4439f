/*
 * Packs a kind tag, a target and an argument into one Runnable so many posted tasks can share a
 * class. run switches on kind, casts the two captured objects to the types that branch expects,
 * and performs or forwards the work. The work includes scheduling the profile installer, relaying
 * worker cancellation and results, dispatching media, ad, bus and download events, swapping video
 * surfaces and starting a saved-games job. The creator must pair each kind with matching objects,
 * or the casts fail with ClassCastException when the task runs.
 */
package androidx.profileinstaller;

import android.app.Activity;
import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.Surface;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.work.ListenableWorker;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.amazon.device.ads.DTBMetricsProcessor;
import com.applovin.impl.sdk.i;
import com.applovin.impl.sdk.j;
import com.applovin.impl.sdk.o;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.ads.Rewarded;
import com.chartboost.sdk.callbacks.InterstitialCallback;
import com.chartboost.sdk.callbacks.RewardedCallback;
import com.chartboost.sdk.impl.a7;
import com.chartboost.sdk.impl.m9;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.controllers.b;
import com.inmobi.ads.controllers.e;
import com.inmobi.media.vc;
import com.ixvonix.lib.AudioEventListener;
import com.ixvonix.lib.BusEvent;
import com.ixvonix.lib.ContextRunnable;
import com.ixvonix.lib.DownloadListener;
import com.ixvonix.lib.DownloadObserver;
import com.ixvonix.lib.EventSubscriber;
import com.ixvonix.lib.GLVideoView;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.JobRunner;
import com.ixvonix.lib.ListenerCoordinator;
import com.ixvonix.lib.LoadMoreHolder;
import com.ixvonix.lib.MediaSourceRegistry;
import com.ixvonix.lib.MediaSourceSpec;
import com.ixvonix.lib.ResultCallback;
import com.ixvonix.lib.ResultFuture;
import com.ixvonix.lib.ResultPair;
import com.ixvonix.lib.SavedGamesJob;
import com.ixvonix.lib.SavedGamesRepository;
import com.ixvonix.lib.VideoEventListener;
import com.norsalix.art.service.SavedGamesJobService;
import com.smaato.sdk.core.linkhandler.LinkHandler;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.fi.Consumer;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.database.DownloadInfo;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Future;

public final
class a
  implements Runnable
{
  /**
   * Second captured object; its type depends on kind.
   */
  public final Object argument;

  /**
   * Chooses the branch taken in run.
   */
  public final int kind;

  /**
   * First captured object, usually the receiver acted on; its type depends on kind.
   */
  public final Object target;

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
  run()
  {
    final    int kind = this.kind;
    switch ( kind )
    {
        case 0:
        {
          final        ProfileInstallerInitializer initializer =
          (ProfileInstallerInitializer) target;
          final Context context = (Context) this.argument;

          // On API 28 and above the main-looper handler comes from Handler28Impl; older versions
          // use a plain Handler on the main looper.
          Handler handler =
          (Build.VERSION.SDK_INT >= 28) ?
          ProfileInstallerInitializer.Handler28Impl.a( Looper.getMainLooper() ) :
            new Handler( Looper.getMainLooper() );


          // Math.max(1000, 1) is 1000, so nextInt yields 0 to 999 and the ContextRunnable runs
          // between 5000 and 5999 ms after posting.
          handler.postDelayed
                       (
                         new ContextRunnable( context, 0 ),
            new Random().nextInt( Math.max( 1000, 1 ) ) +
            5000
          );
          return;
        }
        case 1:
        {
          WorkerWrapper workerWrapper = (WorkerWrapper) target;
          Future        future        = (ResultFuture) this.argument;
          // Cancellation only flows one way: when the wrapper's future s is cancelled, the given
          // future is cancelled too with interruption allowed. Otherwise nothing happens.
          if ( workerWrapper.s.isCancelled() )
          {
            future.cancel( true );
          }
          return;
        }
        case 2:
        {
          ConstraintTrackingWorker worker      = (ConstraintTrackingWorker) target;
          ResultFuture             innerFuture = (ResultFuture) this.argument;
          Intrinsics.checkNotNullParameter( worker, "this$0" );
          Intrinsics.checkNotNullParameter( innerFuture, "$innerFuture" );
          // Holding worker.c makes the check of flag d and the write to future f one step relative
          // to other code locking the same object.
          synchronized ( worker.c )
          {
            if ( worker.d )
            {
              SettableFuture<ListenableWorker.Result> future = worker.f;
              Intrinsics.checkNotNullExpressionValue( future, "future" );
              // When d is set, f receives a Retry result through h instead of following the inner
              // future.
              future.h( new ListenableWorker.Result.Retry() );
            }
            else
            {
              // Otherwise the inner future is passed to f through j.
              worker.f.j( innerFuture );
            }
          }
          return;
        }
        case 3:
          DTBMetricsProcessor.b( (DTBMetricsProcessor) target, (List) this.argument );
          return;
        case 4:
          com.applovin.impl.adview.a.r( (com.applovin.impl.adview.a) target, (AppLovinAd) this.argument );
          return;
        case 5:
          i.a( (i) target, (Activity) this.argument );
          return;
        case 6:
          j.q( (j) target, (AppLovinSdk.SdkInitializationListener) this.argument );
          return;
        case 7:
          o.b( (o) target, (Long) this.argument );
          return;
        case 8:
        {
          RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) target;
          LoadMoreHolder             holder        = (LoadMoreHolder) this.argument;
          Intrinsics.checkNotNullParameter( layoutManager, "$manager" );
          Intrinsics.checkNotNullParameter( holder, "this$0" );
          // Assumes a staggered grid manager; another layout manager fails at this cast.
          StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
          int spanCount = manager.getSpanCount();
          int[] positions = new int[ spanCount ];
          manager.findLastCompletelyVisibleItemPositions( positions );
          // The loop keeps the highest last completely visible position across spans. With spans
          // reporting {4, 7} it ends at 7, and it stays -1 when spanCount is 0.
          int lastPosition = -1;
          if ( spanCount != 0 )
          {
            for ( int index = 0; index < spanCount; index++ )
            {
              int position = positions[ index ];
              if ( position > lastPosition )
              {
                lastPosition = position;
              }
            }
          }
          holder.adapter.getItemCount();
          return;
        }
        case 9:
          a7.c( (InterstitialCallback) target, (Interstitial) this.argument );
          return;
        case 10:
          m9.c( (RewardedCallback) target, (Rewarded) this.argument );
          return;
        case 11:
        {
          MediaSourceRegistry.ForwardingListener forwardingListener =
          (MediaSourceRegistry.ForwardingListener) target;
          Pair pair = (Pair) this.argument;
          // The pair carries the Integer in first and the period id in second; both are forwarded
          // to the owning registry's event listener.
          forwardingListener.this$0.eventListener.dispatchEvent(
            (Integer) pair.first,
            (MediaSourceSpec.PeriodId) pair.second );
          return;
        }
        case 12:
        {
          AudioEventListener.Dispatcher dispatcher = (AudioEventListener.Dispatcher) target;
          String decoderName = (String) this.argument;
          // Kinds 12 to 14 only relay to the dispatcher's listener: the released decoder name, an
          // audio sink error or a video codec error.
          AudioEventListener listener = dispatcher.listener;
          listener.onAudioDecoderReleased( decoderName );
          return;
        }
        case 13:
        {
          AudioEventListener.Dispatcher dispatcher = (AudioEventListener.Dispatcher) target;
          Exception error = (Exception) this.argument;
          AudioEventListener listener = dispatcher.listener;
          listener.onAudioSinkError( error );
          return;
        }
        case 14:
        {
          VideoEventListener.Dispatcher dispatcher = (VideoEventListener.Dispatcher) target;
          Exception error = (Exception) this.argument;
          VideoEventListener listener = dispatcher.listener;
          listener.onVideoCodecError( error );
          return;
        }
        case 15:
        {
          GLVideoView    videoView      = (GLVideoView) target;
          SurfaceTexture surfaceTexture = (SurfaceTexture) this.argument;
          // Keeps the previous texture and surface so they can be released after the switch.
          SurfaceTexture oldTexture     = videoView.surfaceTexture;
          Surface        oldSurface     = videoView.surface;
          Surface surface = new Surface( surfaceTexture );
          // The new surface is stored and announced to every listener before the old texture and
          // surface are released. Listeners therefore never hold only a released surface. On the
          // first call both old values are null and nothing is released.
          videoView.surfaceTexture = surfaceTexture;
          videoView.surface = surface;
          for ( GLVideoView.SurfaceListener listener : videoView.listeners )
          {
            listener.onVideoSurfaceCreated( surface );
          }
          if ( oldTexture != null )
          {
            oldTexture.release();
          }
          if ( oldSurface != null )
          {
            oldSurface.release();
          }
          return;
        }
        case 16:
        {
          Map.Entry entry = (Map.Entry) target;
          BusEvent  event = (BusEvent) this.argument;
          ( (EventSubscriber) entry.getKey() ).onEvent( event );
          return;
        }
        case 17:
        {
          FirebaseMessaging    messaging = (FirebaseMessaging) target;
          TaskCompletionSource source    = (TaskCompletionSource) this.argument;
          // Any exception from messaging.a() fails the task source instead of escaping the thread
          // that runs this task.
          try
          {
            source.setResult( messaging.a() );
          }
          catch ( Exception e1 )
          {
            source.setException( e1 );
          }
          return;
        }
        case 18:
          com.inmobi.ads.controllers.a.a( (Context) this.argument, (com.inmobi.ads.controllers.a) target );
          return;
        case 19:
          b.b( (b) target, (AdMetaInfo) this.argument );
          return;
        case 20:
          e.m( (e) target, (com.inmobi.ads.banner.a) this.argument );
          return;
        case 21:
          e.j( (e) target, (vc) this.argument );
          return;
        case 23:
        {
          JobParameters params  = (JobParameters) target;
          // Argument is the job service, used only for its application context.
          Context       service = (SavedGamesJobService) this.argument;
          Intrinsics.checkNotNullParameter( params, "$params" );
          Intrinsics.checkNotNullParameter( service, "this$0" );
          // The job type comes from the "extra_type" extra. checkNotNull below throws if it is
          // absent, before any job is built.
          String type = params.getExtras().getString( "extra_type" );
          Context applicationContext = service.getApplicationContext();
          Intrinsics.checkNotNullExpressionValue( applicationContext, "applicationContext" );
          SavedGamesRepository repository = new SavedGamesRepository( applicationContext );
          Context jobContext = service.getApplicationContext();
          Intrinsics.checkNotNullExpressionValue( jobContext, "applicationContext" );
          Intrinsics.checkNotNull( type );
          // The repository and the job share the application context, so neither holds the service
          // itself.
          SavedGamesJob job = new SavedGamesJob( jobContext, type, repository );
          JobRunner.execute( jobContext, job );
          return;
        }
        case 24:
          LinkHandler.c( (LinkHandler) target, (List) this.argument );
          return;
        case 25:
          SmaatoSdkRepository.b( (Consumer) target, (Exception) this.argument );
          return;
        case 26:
        {
          DownloadInfo     downloadInfo = (DownloadInfo) target;
          DownloadListener listener     = (DownloadListener) this.argument;
          Intrinsics.checkNotNullParameter( downloadInfo, "$it" );
          Intrinsics.checkNotNullParameter( listener, "$listener" );
          // Dispatches on the ordinal of status l_3. Ordinal 1 reports queued without a flag, 6
          // passes error m with no throwable, and ordinals 0, 2 and any above 9 notify nothing.
          switch ( downloadInfo.l_3.ordinal() )
          {
            case 1:
              listener.onQueued( downloadInfo, false );
              break;
            case 3:
              listener.onPaused( downloadInfo );
              break;
            case 4:
              listener.onCompleted( downloadInfo );
              break;
            case 5:
              listener.onCancelled( downloadInfo );
              break;
            case 6:
              listener.onError( downloadInfo, downloadInfo.m, null );
              break;
            case 7:
              listener.onRemoved( downloadInfo );
              break;
            case 8:
              listener.onDeleted( downloadInfo );
              break;
            case 9:
              listener.onAdded( downloadInfo );
              break;
            default:
              break;
          }
          return;
        }
        case 27:
        {
          ResultCallback callback     = (ResultCallback) target;
          ResultPair     enqueuedPair = (ResultPair) this.argument;
          Intrinsics.checkNotNullParameter( enqueuedPair, "$enqueuedPair" );
          // A null callback is tolerated here and the call skipped; only the pair must be
          // non-null.
          if ( callback != null )
          {
            callback.call( enqueuedPair.second );
          }
          return;
        }
        case 28:
        {
          ResultCallback callback  = (ResultCallback) target;
          List           downloads = (List) this.argument;
          // Unlike kind 27, a null callback is rejected by the check and throws.
          Intrinsics.checkNotNullParameter( callback, "$func" );
          Intrinsics.checkNotNullParameter( downloads, "$downloads" );
          callback.call( downloads );
          return;
        }
        default:
        {
          // Reached for every kind not listed above, including 22 and anything over 28.
          ListenerCoordinator coordinator = (ListenerCoordinator) target;
          Download            download    = (Download) this.argument;
          Intrinsics.checkNotNullParameter( coordinator, "this$0" );
          Intrinsics.checkNotNullParameter( download, "$download" );
          // The observer list is walked under the coordinator's lock so it cannot change during
          // the scan.
          synchronized ( coordinator.lock )
          {
            Iterator iterator = coordinator.observers.iterator();
            // stops at the first observer that reports it handled the change
            while ( iterator.hasNext() && !( (DownloadObserver) iterator.next() ).handle() ) {}
          }
          return;
        }
    }
  }

  /**
   * Fixes kind 18 and stores the context as argument and the controller as target, matching the
   * casts in run.
   */
  public a(Context context, com.inmobi.ads.controllers.a controller)
  {
    this.kind = 18;
    this.argument = context;
    this.target = controller;
  }
}
