package app.sync;

import app.core.WorkResult;

import android.content.Context;
import android.view.View;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.browse.map.TaskDispatcher;
import app.work.BackgroundExecutor;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

import com.google.gson.internal.ObjectConstructor;

import app.futures.CompletionForwarder;

import com.google.gson.internal.reflect.ReflectionHelper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.firebase.firestore.DocumentReference;
import com.velbevik.workers.app.SyncJournalPictureWorker;
import com.velbevik.workers.app.SyncJournalWorker;
import com.velbevik.workers.location.BaseLocationWorker;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.request.RequestCompleteListener;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import app.media.codec.Scorer;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import app.ui.action.ViewAction;

import app.map.BaseMapFragment;

import app.ui.ViewUtils;

import app.dialog.ShareDialogs;
import app.journal.EntryFragment;
import app.location.LocationUpdater;

/**
 * One adapter stands in for several callback interfaces. The type of target depends on which
 * method is called, and kind is read only by attachCompleter.
 */
public final class DelegatingAdapter implements CallbackToFutureAdapter.Resolver, Scorer, ObjectConstructor, ViewAction, OnCompleteListener, GoogleMap.OnMapClickListener {
    public final int kind;
    public final Object target;

    public DelegatingAdapter(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public int matches(final Object o) {
        final Format format = (Format) this.target;
        final MediaCodecInfo codecInfo = (MediaCodecInfo) o;
        final String mimeType = codecInfo.mimeType;
        // A codec matches on the format's own MIME type or on its alternative type. Any other type
        // scores 0.
        if (!mimeType.equals(format.sampleMimeType)) {
            if (!mimeType.equals(MediaCodecUtil.getAlternativeCodecMimeType(format))) {
                return 0;
            }
        }
        // Scores 1 only when the codec supports the format functionally (its type, profile and
        // level, without the performance check), otherwise 0.
        return !codecInfo.isFormatFunctionallySupported(format) ? 0 : 1;
    }

    @Override
    public Object construct() {
        final Constructor constructor = (Constructor) this.target;
        try {
            // A null argument array is treated as no arguments, so this calls the no-arg
            // constructor.
            return constructor.newInstance((Object[]) null);
        }
        catch (InstantiationException ex) {
            final StringBuilder sb = new StringBuilder("Failed to invoke constructor '");
            sb.append(ReflectionHelper.constructorToString(constructor));
            sb.append("' with no args");
            throw new RuntimeException(sb.toString(), ex);
        }
        catch (InvocationTargetException ex2) {
            final StringBuilder sb2 = new StringBuilder("Failed to invoke constructor '");
            sb2.append(ReflectionHelper.constructorToString(constructor));
            sb2.append("' with no args");
            // The cause is unwrapped so that the constructor's own exception is reported, not the
            // reflection wrapper.
            throw new RuntimeException(sb2.toString(), ex2.getCause());
        }
        catch (IllegalAccessException ex3) {
            // Gson's own exception: "Unexpected IllegalAccessException occurred (Gson 2.13.1). ..."
            throw ReflectionHelper.createExceptionForUnexpectedIllegalAccess(ex3);
        }
    }

    @Override
    public Object attachCompleter(final CallbackToFutureAdapter.Completer completer) {
        final int kind = this.kind;
        final Object target = this.target;
        // kind selects which wrapped target receives the completer.
        switch (kind) {
            // Any kind not listed, including 2 to 7, is treated as a Deferred. The returned string
            // becomes the future's debug tag.
            default: {
                final Job job = (Deferred) target;
                job.invokeOnCompletion(new CompletionForwarder(completer, job, 3));
                return "Deferred.asListenableFuture";
            }
            case 9: {
                final RequestCompleteListener listener = (RequestCompleteListener) target;
                // The listener keeps the completer and resolves the future itself later.
                listener.completer = completer;
                return "RequestCompleteListener[" + listener + "]";
            }
            case 8: {
                final BaseLocationWorker baseLocationWorker = (BaseLocationWorker) target;
                final int requestCode = BaseLocationWorker.REQUEST_CODE;
                final Context appContext = baseLocationWorker.appContext;
                final LocationUpdater locationUpdater = baseLocationWorker.locationUpdater;
                // The location updater may be absent. In either case the work is reported
                // successful once this returns.
                if (locationUpdater != null) {
                    locationUpdater.run(appContext);
                }
                completer.set(WorkResult.success());
                return "startWork: " + baseLocationWorker.getClass().getSimpleName();
            }
            case 1: {
                final SyncJournalWorker syncJournalWorker = (SyncJournalWorker) target;
                // The submitted task is stored on the worker. TaskDispatcher receives the
                // completer and resolves it when done.
                syncJournalWorker.task = BackgroundExecutor.submit(new TaskDispatcher(syncJournalWorker, completer, 25));
                return "startWork: " + syncJournalWorker.getClass().getSimpleName();
            }
            case 0: {
                final SyncJournalPictureWorker syncJournalPictureWorker = (SyncJournalPictureWorker) target;
                syncJournalPictureWorker.task = BackgroundExecutor.submit(new TaskDispatcher(syncJournalPictureWorker, completer, 24));
                return "startWork: " + syncJournalPictureWorker.getClass().getSimpleName();
            }
        }
    }

    @Override
    public void onComplete(final Task task) {
        final EntryFragment fragment = (EntryFragment) this.target;
        // The share dialog is skipped once the fragment is detached, since its child fragment
        // manager is no longer usable.
        if (task.isSuccessful() && !ViewUtils.isDetached(fragment)) {
            ShareDialogs.show(((DocumentReference) task.getResult()).getId(), fragment.data, fragment.getChildFragmentManager());
        }
    }

    @Override
    public void onMapClick(final LatLng latLng) {
        ((BaseMapFragment) this.target).onMapClicked();
    }

    @Override
    public boolean perform(final View view) {
        final BottomSheetDragHandleView handleView = (BottomSheetDragHandleView) this.target;
        final int ignored = BottomSheetDragHandleView.DEF_STYLE_RES;
        return handleView.expandOrCollapseBottomSheetIfPossible();
    }
}
