/*
 * Implements several single-method interfaces, with type picking the behavior. As a consumer it
 * drives a PlayerWrapper, as a command handler it returns a fixed result or throws, and as a
 * factory it makes a list or map. decode is a static bitmap helper. deliver, release, warmUp and
 * isAcceptable ignore type.
 */
package app.dispatch2;

import android.graphics.Bitmap;

import app.collections.ObjectFactory;
import app.collections.OrderedMap;
import app.common.ObjectConsumer;
import app.decoders.Releasable;
import app.extractors.Preloadable;
import app.formats.FormatCheck;
import app.handlers.CallbackHandler;
import app.playback.StreamHeaders;
import app.prefs.StaticConfig;

import androidx.media3.common.ParserException;
import androidx.media3.datasource.BitmapUtil;
import androidx.media3.exoplayer.image.ImageDecoderException;
import androidx.media3.session.SessionResult;

import com.google.common.util.concurrent.Futures;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

public final class TypedRunner implements ObjectConsumer, CommandHandler, ItemListHandler, FormatCheck, Releasable, Preloadable,
    ObjectFactory {

  public final int type;

  public TypedRunner(int type) {
    this.type = type;
  }

  /**
   * The string and headers are not stored, and this constructor always yields type 2.
   */
  public TypedRunner(String value, StreamHeaders streamHeaders) {
    this.type = 2;
  }

  @Override
  public void warmUp() {
    // touches StaticConfig; the value itself is not used
    int level = StaticConfig.level;
  }

  /**
   * Replaces the wrapper's media items with the given list. The controller argument is not
   * consulted.
   */
  @Override
  public void deliver(PlayerWrapper session, ControllerInfo controller, List items) {
    session.setMediaItems(items);
  }

  @Override
  public void release() {
  }

  @Override
  public void accept(Object o) {
    PlayerWrapper session = (PlayerWrapper) o;
    // Any type without its own case, including 2, checks the player thread and then clears the
    // player's video surface.
    switch (type) {
      default:
        session.syncState();
        session.player.clearVideoSurface();
        return;
      // Types 0, 1, 4, 7, 9 and 10 each map to one player call: play, pause, seek to default
      // position, stop, prepare, and seek to next.
      case 0:
        session.play();
        return;
      case 1:
        session.pause();
        return;
      case 4:
        session.seekToDefaultPosition();
        return;
      case 7:
        session.stop();
        return;
      case 9:
        session.prepare();
        return;
      case 10:
        session.seekToNext();
        return;
    }
  }

  /**
   * A ParserException is rethrown with both data.length and inputLength in the message. Any other
   * IOException is wrapped unchanged.
   */
  public static Bitmap decode(int inputLength, byte[] data) throws ImageDecoderException {
    try {
      Bitmap bitmap = BitmapUtil.decode(data, inputLength, null);
      return bitmap;
    } catch (ParserException e) {
      throw new ImageDecoderException("Could not decode image data with BitmapFactory. (data.length = " + data.length + ", input length = " + inputLength + ")", e);
    } catch (IOException e) {
      throw new ImageDecoderException(e);
    }
  }

  /**
   * The default case and type 2 both run beforeCommand for the controller and return an already
   * completed future holding result code -6. Types 6, 8, 11 and 13 never return normally.
   */
  @Override
  public Object execute(SessionCore controller, ControllerInfo controllerInfo, int sequence) {
    switch (type) {
      default: {
        CallbackHandler callbackHandler = controller.callbackHandler;
        controller.beforeCommand(controllerInfo);
        callbackHandler.getClass();
        return Futures.immediateFuture(new SessionResult(-6));
      }
      case 2: {
        CallbackHandler callbackHandler = controller.callbackHandler;
        controller.beforeCommand(controllerInfo);
        callbackHandler.getClass();
        return Futures.immediateFuture(new SessionResult(-6));
      }
      case 6:
        controller.getClass();
        throw new ClassCastException();
      case 8:
        controller.getClass();
        throw new ClassCastException();
      case 11:
        controller.getClass();
        throw new ClassCastException();
      case 13:
        controller.getClass();
        throw new ClassCastException();
    }
  }

  /**
   * Types 24 to 28 each pick a map: an OrderedMap built with true, LinkedHashMap, TreeMap,
   * ConcurrentHashMap or ConcurrentSkipListMap. Every other type, including 0, gets an ArrayList,
   * so callers must know which kind their type produces.
   */
  @Override
  public Object createCollection() {
    switch (type) {
      default:
        return new ArrayList();
      case 24:
        return new OrderedMap(true);
      case 25:
        return new LinkedHashMap();
      case 26:
        return new TreeMap();
      case 27:
        return new ConcurrentHashMap();
      case 28:
        return new ConcurrentSkipListMap();
    }
  }

  /**
   * Returns false for every combination of arguments.
   */
  @Override
  public boolean isAcceptable(int width, int height, int fps, int i, int i2) {
    return false;
  }
}
