/*
 * A general two-slot callback whose methods each read primary and secondary as different types. An
 * instance therefore serves only the methods that match how it was built: camera open and
 * availability calls around a CameraManager and CallbackRegistry, codec creation from two thread
 * suppliers, Glide fetch callbacks tied to a SourceLoader, header-list editing, span styling,
 * keyed lock release and Messenger sending. Most methods cast the slots on every call, so a
 * mismatched instance fails at the cast in the called method rather than at construction.
 */
package app.dispatch2;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.Trace;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Surface;

import androidx.camera.core.impl.a2_2;
import androidx.camera.core.impl.o0_2;
import androidx.camera.core.impl.q0_2;
import androidx.camera.core.impl.w1_2;

import model.AnnotationData;
import app.cachekeys.CacheKey;
import app.camera.AvailabilityListener;
import app.camera.CameraController;
import app.camera.CameraState;
import app.camera.CaptureSession;
import app.camera.CodecConfig;
import app.camera.ExecutorStateCallback;
import app.cameracompat.AvailabilityCallbackWrapper;
import app.cameracompat.CallbackRegistry;
import app.cameracompat.CameraAccessFailure;
import app.chat.ItemCache;
import app.checks.Checks;
import app.codec.CodecCallback;
import app.codec.CodecFactory;
import app.codec.CodecInfo;
import app.codec.ThreadSupplier;
import app.common.Platform;
import app.encoding.EncodedValue;
import app.errors.StateError;
import app.executors.PostingExecutor;
import app.executors.TaskExecutor;
import app.futures.ResultCallback;
import app.holders.KeyHolder;
import app.keys.ItemKey;
import app.loading.CacheStrategy;
import app.loading.DataKey;
import app.loading.LoadCallback;
import app.loading.RescheduleReason;
import app.loading.SourceLoader;
import app.locks.KeyLock;
import app.markers.MarkerCallback;
import app.media.CodecOptions;
import app.models.LoadEntry;
import app.net.HeaderList;
import app.pools.LockPool;
import app.render.SpanFactory;
import app.settings.DownloadSettings;
import gallery.ImageTarget;
import app.spans.DataSpan;
import app.spans.SpanBuilder;
import app.spans.SpanCallback;
import app.spans.SpanData;
import app.tasks.ResultHandler;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public class MultiCallback implements ResultHandler, ResultCallback, SpanCallback, com.bumptech.glide.load.data.DataFetcher.DataCallback, CodecFactory, MarkerCallback {

   public Object primary;
   public Object secondary;

   public MultiCallback() {}

   /**
    * The argument order is secondary first, unlike the three-argument constructor, whose boolean
    * is not stored.
    */
   public MultiCallback(Object secondary, Object primary) {
      this.secondary = secondary;
      this.primary = primary;
   }

   public MultiCallback(Object primary, Object secondary, boolean flag) {
      this.primary = primary;
      this.secondary = secondary;
   }

   public MultiCallback(Context context, CallbackRegistry callbackRegistry) {
      // primary holds the system CameraManager. secondary holds the registry whose handler and
      // callback map the camera methods use.
      this.primary = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
      this.secondary = callbackRegistry;
   }

   /**
    * Flattens each pair into two slots, name at 2i and value at 2i+1, wrapping any slot that is
    * not already an EncodedValue. For example, three pairs give an array of six, and no pairs give
    * an empty array.
    */
   public static EncodedValue[] toPairs(MultiCallback... pairs) {
      EncodedValue[] nameValuePairs = new EncodedValue[pairs.length * 2];
      for (int i = 0; i < pairs.length; i++) {
         MultiCallback pair = pairs[i];
         Object name = pair.primary;
         Object value = pair.secondary;
         if (!(name instanceof EncodedValue)) {
            name = EncodedValue.of(name);
         }
         if (!(value instanceof EncodedValue)) {
            value = EncodedValue.of(value);
         }
         nameValuePairs[i * 2] = (EncodedValue) name;
         nameValuePairs[(i * 2) + 1] = (EncodedValue) value;
      }
      return nameValuePairs;
   }

   /**
    * Passes the key held by the KeyHolder in secondary to process on the ItemCache in primary. It
    * returns false whatever the result.
    */
   @Override
   public boolean onResult(Object result) {
      Boolean approved = (Boolean) result;
      ((ItemCache) this.primary).process((ItemKey) ((KeyHolder) this.secondary).key);
      return false;
   }

   @Override
   public void onReady() {}

   @Override
   public void onClosed() {}

   /**
    * Styles with flag bit 4 set are accepted without adding a span. Otherwise the builder is
    * created on first use, taking the content as is when it is already Spannable and wrapping it
    * in a SpannableString if not; later calls add to the same builder.
    */
   @Override
   public boolean applyStyle(CharSequence content, int start, int end, SpanData spanStyle) {
      if (((spanStyle.flags & 4) > 0)) {
         return true;
      }
      if (((SpanBuilder) this.primary) == null) {
         this.primary = new SpanBuilder(content instanceof Spannable ? (Spannable) content : new SpannableString(content));
      }
      ((SpanFactory) this.secondary).getClass();

      DataSpan wrappedSpan = new DataSpan(spanStyle);
      int spanFlag = 33;
      ((SpanBuilder) this.primary).setSpan(wrappedSpan, start, end, spanFlag);
      return true;
   }

   /**
    * Creates the MediaCodec named by the config's codec info and wraps it. secondary supplies the
    * thread for the callback and primary the wrapper's own thread. The wrapper is then configured
    * and started with the config's format, surface and crypto.
    */
   @Override
   public androidx.camera.core.impl.AsyncCodec createCodec(CodecConfig codecConfig) throws IOException {
      String codecName = ((CodecInfo) codecConfig.codecInfo).name;
      androidx.camera.core.impl.AsyncCodec codec = null;
      MediaCodec mediaCodec = null;

      try {
         Trace.beginSection("createCodec:" + codecName);
         mediaCodec = MediaCodec.createByCodecName(codecName);
         CodecCallback callback = new CodecCallback(mediaCodec, (HandlerThread) ((ThreadSupplier) this.secondary).get());
         codec = new androidx.camera.core.impl.AsyncCodec(
                 mediaCodec, (HandlerThread) ((ThreadSupplier) this.primary).get(), callback, (CodecOptions) codecConfig.options);
         Trace.endSection();
         Surface surface = (Surface) codecConfig.surface;
         MediaFormat format = (MediaFormat) codecConfig.format;
         MediaCrypto crypto = (MediaCrypto) codecConfig.crypto;
         int flags = 0;
         // without an output surface, flag 8 is used where the codec and platform allow it
         if (surface == null && ((CodecInfo) codecConfig.codecInfo).detachedSurfaceSupported && Platform.sdkInt >= 35) {
            flags |= 8;
         }

         androidx.camera.core.impl.AsyncCodec.configureAndStart(codec, format, surface, crypto, flags);
         return codec;
      } catch (Exception e) {
         if (codec != null) {
            codec.release();
         } else if (mediaCodec != null) {
            mediaCodec.release();
         }
         throw e;
      }
   }

   /**
    * Forwards a failure only while this entry is still the loader's active load. A cleared or
    * replaced load is ignored, so an old fetch cannot report against a newer one.
    */
   @Override
   public void onLoadFailed(Exception exception) {
      SourceLoader sourceGenerator = (SourceLoader) this.secondary;
      LoadEntry target = (LoadEntry) this.primary;
      LoadEntry currentTarget = sourceGenerator.activeLoad;
      if (currentTarget == null || currentTarget != target) {
         return;
      }
      SourceLoader generator = (SourceLoader) this.secondary;
      LoadEntry t = (LoadEntry) this.primary;
      LoadCallback cb = generator.callback;
      DataKey key = generator.originalKey;
      com.bumptech.glide.load.data.DataFetcher fetcher = t.fetcher;
      cb.onLoadFailed(key, exception, fetcher, fetcher.getDataSource());
   }

   /**
    * Converts the platform CameraAccessException into CameraAccessFailure, as openCamera2 also
    * does.
    */
   public CameraCharacteristics getCameraCharacteristics2(String id) throws CameraAccessFailure {
      try {
         return ((CameraManager) this.primary).getCameraCharacteristics(id);
      } catch (CameraAccessException e) {
         throw new CameraAccessFailure(e);
      }
   }

   public Set getEmptyKeys() throws CameraAccessFailure {
      return Collections.EMPTY_SET;
   }

   /**
    * Applies the same active-load check as onLoadFailed. Non-null data whose source the cache
    * strategy accepts is parked in pendingData, and the loader is rescheduled to the source
    * service. Null data, or an uncacheable source, goes straight to the callback with the entry's
    * source key and the loader's original key.
    */
   @Override
   public void onDataReady(Object data) {
      SourceLoader sourceGenerator = (SourceLoader) this.secondary;
      LoadEntry target = (LoadEntry) this.primary;
      LoadEntry currentTarget = sourceGenerator.activeLoad;
      if (currentTarget == null || currentTarget != target) {
         return;
      }
      SourceLoader generator = (SourceLoader) this.secondary;
      LoadEntry t = (LoadEntry) this.primary;
      DataKey key = generator.originalKey;
      CacheKey sourceKey = t.sourceKey;
      com.bumptech.glide.load.data.DataFetcher fetcher = t.fetcher;
      CacheStrategy cacheStrategy = generator.helper.cacheStrategy;
      boolean shouldCache = data != null && cacheStrategy.isCacheable(fetcher.getDataSource());
      if (shouldCache) {
         generator.pendingData = data;
         generator.callback.reschedule(RescheduleReason.SWITCH_TO_SOURCE_SERVICE);
      } else {
         LoadCallback callback = generator.callback;
         callback.onDataReady(sourceKey, data, fetcher, fetcher.getDataSource(), key);
      }
   }

   /**
    * Rejects an empty name, a null value, and any character at or below 31 or at or above 127 in
    * either, reporting the char in hex and its index. The value is checked before it is trimmed.
    * entries holds alternating names and values.
    */
   public void addHeader(String name, String value) {
      ArrayList data = ((HeaderList) this.secondary).entries;
      if (name.isEmpty()) {
         throw new IllegalArgumentException("name is empty");
      }

      int lengthName = name.length();
      int i = 0;
      while (true) {
         if (i >= lengthName) {
            if (value == null) {
               throw new IllegalArgumentException("value == null");
            }

            int lengthValue = value.length();
            int j = 0;
            while (true) {
               if (j >= lengthValue) {
                  // Scans names at even indexes, matching case-insensitively. On a match the name
                  // and value are both removed and k steps back by two, so the following +2
                  // revisits the same index, which now holds the next pair. For example, with
                  // [a,1,B,2] and name b, the match at k=2 leaves [a,1], then k returns to 2 and
                  // the loop ends.
                  int k = 0;
                  while (k < data.size()) {
                     if (name.equalsIgnoreCase((String) data.get(k))) {
                        data.remove(k);
                        data.remove(k);
                        k -= 2;
                     }

                     k += 2;
                  }

                  data.add(name);
                  data.add(value.trim());
                  return;
               }

               char c = value.charAt(j);
               if (c <= 31 || c >= 127) {
                  throw new IllegalArgumentException(
                     String.format(Locale.US, "Unexpected char %#04x at %d in header value: %s", (int) c, j, value)
                  );
               }
               ++j;
            }
         }

         char c = name.charAt(i);
         if (c <= 31 || c >= 127) {
            throw new IllegalArgumentException(
               String.format(Locale.US, "Unexpected char %#04x at %d in header name: %s", (int) c, i, name)
            );
         }
         ++i;
      }

   }

   /**
    * For an o0_2 failure, searches the controller's attached outputs for the first whose b()
    * contains the failure's surface. If that output has a callback, a SwitchRunnable built with 15
    * is posted on the DownloadSettings executor.
    */
   @Override
   public void onFailure(Throwable t) {
      if (t instanceof o0_2) {
         CameraController captureSession = (CameraController) this.secondary;
         q0_2 configSettings = ((o0_2) t).surface;
         Iterator allOutputs = captureSession.configStore
            .attached()
            .iterator();

         a2_2 repeatingOutput = null;
         while (allOutputs.hasNext()) {
            repeatingOutput = (a2_2) allOutputs.next();
            if (repeatingOutput.b().contains(configSettings)) {
               break;
            }
            // Reset on every non-match, so after the loop it is non-null only when a match broke
            // out early.
            repeatingOutput = null;
         }

         if (repeatingOutput != null) {
            CameraController captureSessionFinal = (CameraController) this.secondary;
            PostingExecutor executor = DownloadSettings.executor();
            w1_2 callback = repeatingOutput.f;
            if (callback != null) {
               Throwable throwable = new Throwable();
               captureSessionFinal.debugLog("Posting surface closed");
               executor.execute(new SwitchRunnable(callback, repeatingOutput, 15));
            }
         }
         return;
      }

      // A cancelled configuration is only logged, leaving camera state and session untouched.
      if (t instanceof CancellationException) {
         ((CameraController) this.secondary).debugLog("Unable to configure camera cancelled");
         return;
      }

      CameraState currentState = ((CameraController) this.secondary).state;
      // Any other failure moves a camera still in OPENED to OPENED with StateError(4, t). It then
      // resets the active session if that session is the one held in primary.
      if (currentState == CameraState.OPENED) {
         ((CameraController) this.secondary).updateState(CameraState.OPENED, new StateError(4, t), true);
      }

      Objects.toString((CameraController) this.secondary);
      int sdkInt = Build.VERSION.SDK_INT;

      CameraController captureSession = (CameraController) this.secondary;
      if (captureSession.activeSession == (CaptureSession) this.primary) {
         captureSession.resetSession();
      }
   }

   @Override
   public Object getResult() {
      return (SpanBuilder) this.primary;
   }

   public void openCamera2(String cameraId, Executor executor, CameraDevice.StateCallback stateCallback) throws CameraAccessFailure {
      // executor and stateCallback are checked for null before the wrapper is built and before
      // openCamera runs with the registry's handler.
      Objects.requireNonNull(executor);
      Objects.requireNonNull(stateCallback);
      ExecutorStateCallback wrappedCallback = new ExecutorStateCallback(executor, stateCallback);
      CallbackRegistry cameraHandler = (CallbackRegistry) this.secondary;
      try {
         CameraManager cameraManager = (CameraManager) this.primary;
         cameraManager.openCamera(cameraId, wrappedCallback, cameraHandler.handler);
      } catch (CameraAccessException e) {
         throw new CameraAccessFailure(e);
      }
   }

   /**
    * Moves the camera to CONFIGURED only when the open state's stage is 2 and the state is still
    * OPENED. Otherwise nothing changes.
    */
   @Override
   public void onSuccess(Object result) {
      Void nothing = (Void) result;
      CameraController captureSession = (CameraController) this.secondary;
      if (captureSession.openState.stage == 2) {
         if (captureSession.state == CameraState.OPENED) {
            ((CameraController) this.secondary).setState(CameraState.CONFIGURED);
         }
      }
   }

   public void registerAvailability(TaskExecutor executor, AvailabilityListener callback) {
      CallbackRegistry cameraHandler = (CallbackRegistry) this.secondary;

      AvailabilityCallbackWrapper wrapper;
      // Lookup and insert share the map's lock, so concurrent calls here map one callback to a
      // single wrapper. Registering the same callback again reuses that wrapper with the platform.
      synchronized (cameraHandler.callbacks) {
         wrapper = (AvailabilityCallbackWrapper) cameraHandler.callbacks.get(callback);
         if (null == wrapper) {
            wrapper = new AvailabilityCallbackWrapper(executor, callback);
            cameraHandler.callbacks.put(callback, wrapper);
         }
      }

      CameraManager cameraManager = (CameraManager) this.primary;
      cameraManager.registerAvailabilityCallback(wrapper, cameraHandler.handler);
   }

   /**
    * A category equal to accommodation, ignoring case, resets the target image. The method returns
    * false in every case.
    */
   @Override
   public boolean shouldAccommodate() {
      AnnotationData data = (AnnotationData) this.primary;
      if ("accommodation".equalsIgnoreCase(data.category)) {
         ((ImageTarget) this.secondary).resetImage();
      }

      return false;
   }

   @Override
   public boolean isReady() {
      return true;
   }

   public void unregisterAvailability(CameraManager.AvailabilityCallback callback) {
      // A null callback, or one not found in the map, leaves wrapper null, and that value is what
      // reaches unregisterAvailabilityCallback.
      AvailabilityCallbackWrapper wrapper;
      if (null != callback) {
         CallbackRegistry cameraHandler = (CallbackRegistry) this.secondary;
         synchronized (cameraHandler.callbacks) {
            wrapper = (AvailabilityCallbackWrapper) cameraHandler.callbacks.remove(callback);
         }
      } else {
         wrapper = null;
      }

      if (null != wrapper) {
         // disabled is set under the wrapper's own lock, before the platform unregister call.
         Object obj = wrapper.lock;
         synchronized (obj) {
            wrapper.disabled = true;
         }
      }

      CameraManager cameraManager = (CameraManager) this.primary;
      cameraManager.unregisterAvailabilityCallback(wrapper);
   }

   /**
    * Uses the same slot pairing as onResult, returning the cache entry for the holder's key.
    */
   @Override
   public Object getSource() {
      ItemCache cache = (ItemCache) this.primary;
      ItemKey key = (ItemKey) ((KeyHolder) this.secondary).key;
      return cache.get(key);
   }

   /**
    * Decrements the holder count of a key's lock. For example, with two holders the first release
    * leaves the count at 1 and the map entry in place. The second release drops it to 0, removes
    * the lock from the map in primary, and offers it to the pool in secondary, which keeps at most
    * 10. The mutex is unlocked after leaving the synchronized block.
    */
   public void releaseLock(String safeKey) {
      KeyLock lock;
      synchronized (this) {
         HashMap<String, KeyLock> locksForKeys = (HashMap) this.primary;
         lock = locksForKeys.get(safeKey);
         Checks.checkNotNull(lock, "Argument must not be null");
         // Releasing a lock with no holders is an error. A key with no lock fails earlier, in
         // checkNotNull.
         if (lock.interestedThreads < 1) {
            int interestedThreads = lock.interestedThreads;
            throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey + ", interestedThreads: " + interestedThreads);
         }

         int newCount = --lock.interestedThreads;
         if (newCount == 0) {
            KeyLock removed = (KeyLock) ((HashMap) this.primary).remove(safeKey);
            if (!removed.equals(lock)) {
               throw new IllegalStateException("Removed the wrong lock, expected to remove: " + lock + ", but actually removed: " + removed + ", safeKey: " + safeKey);
            }

            LockPool locksPool = (LockPool) this.secondary;
            synchronized ((ArrayDeque) locksPool.pool) {
               if (((ArrayDeque) locksPool.pool).size() < 10) {
                  ((ArrayDeque) locksPool.pool).offer(removed);
               }
            }
         }
      }

      lock.mutex.unlock();
   }

   /**
    * Sends one Message through the Messenger in primary with the given what, arg1 fixed at 1, the
    * bundle as data when not null, and replyTo. A RemoteException from send propagates to the
    * caller.
    */
   public void sendMessage(int what, Bundle bundle, Messenger replyTo) throws RemoteException {
      Message message = Message.obtain();
      message.what = what;
      message.arg1 = 1;
      if (bundle != null) {
         message.setData(bundle);
      }
      message.replyTo = replyTo;
      ((Messenger) this.primary).send(message);
   }
}
