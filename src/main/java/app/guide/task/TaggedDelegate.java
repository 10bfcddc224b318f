/*
 * Lets one class answer many callback shapes: each instance keeps an untyped target and a kind,
 * and every method casts target to the one type it expects before using it. The three-argument
 * apply, apply_2, get and invoke switch on kind to pick that type, while the other methods ignore
 * kind. A target of the wrong type for the method called fails with a ClassCastException. Both
 * fields are final, so the pairing is fixed at construction.
 */
package app.guide.task;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import kotlin.jvm.functions.Function1;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util3.SwitchableTask;

import bindings.TextActionListener;

import com.google.common.util.concurrent.ListenableFuture;
import com.velbevik.ar.BaseAugmentedActivity;
import com.velbevik.view.GuideContainerSplashScreenActivity;
import com.velbevik.view.journal.main.JournalMainFragment;
import com.velbevik.view.travel.destination.GuideAboutYourTripActivity;
import com.tripmasters.guides.R;

import extractor.SampleSeekMap;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;

import media.TextUtils;

import mediautil.GuideInfos;

import menus.MenuActionListener;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.filefilter.MagicNumberFileFilter;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.function.IOTriConsumer;
import org.apache.commons.io.function.IOTriFunction;
import org.apache.commons.io.input.CharSequenceInputStream;
import org.apache.commons.io.input.SequenceReader;
import org.apache.commons.io.input.UncheckedBufferedReader;
import org.apache.commons.io.input.UncheckedFilterInputStream;
import org.apache.commons.io.input.UncheckedFilterReader;
import org.apache.commons.io.output.ThresholdingOutputStream;
import org.apache.commons.io.output.UncheckedFilterOutputStream;
import org.apache.commons.io.output.UnsynchronizedByteArrayOutputStream;
import org.apache.commons.lang3.Functions;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.NodeVisitor;

import player.PlayerEvent;
import player.PlayerListener;

import preview.TextureViewPreview;

import util.EmailListener;
import util.StringUtils;

import viewcompat.InsetsImpl;
import viewcompat.InsetsListener;
import viewcompat.ViewInsetsUtil;
import viewcompat.WindowInsetsHolder;

// One object serving several callback interfaces; kind selects the behaviour where methods are shared.
public final class TaggedDelegate implements events.CompletionListener, TextActionListener, EmailListener, extractor.MessageConsumer, IOSupplier, IOTriFunction, IOTriConsumer,
        Functions.FailableSupplier, NodeVisitor, InsetsListener, MenuActionListener, journal.RefreshListener, futures.AsyncTransform, functions.Mapper, TextUtils, CallbackToFutureAdapter.Resolver,
        mediautil.ListenerEvent, Branch.BranchReferralInitListener {

    public final int kind;
    public final Object target;

    public TaggedDelegate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object buffer, Object offset, Object length) throws IOException {
        int read;
        // Kind 5 reads from an InputStream target and any other kind from a RandomAccessFile. Both
        // return the count of bytes placed into buffer from offset, or -1 at end of input, boxed
        // as an Integer; a null offset or length fails when unboxed.
        switch (kind) {
            case 5:
                read = ((InputStream) target).read((byte[]) buffer, ((Integer) offset).intValue(), ((Integer) length).intValue());
                break;
            default:
                read = ((RandomAccessFile) target).read((byte[]) buffer, ((Integer) offset).intValue(), ((Integer) length).intValue());
                break;
        }
        return read;
    }

    @Override
    public ListenableFuture apply(Object i) {
        // The target must be a Function1 whose result is a ListenableFuture; kind is not
        // consulted.
        return (ListenableFuture) ((Function1) target).invoke(i);
    }

    /**
     * Kind 6 answers the byte stream that it holds; kind 8 is the filter's own work. Any other kind invokes target as a Function1 and casts the
     * result.
     */
    @Override
    public Object apply_2(Object i) {
        switch (kind) {
            case 6:
                return (UnsynchronizedByteArrayOutputStream) target;
            case 8:
                // The filter's magic number and offset are its own (no public member reads them):
                // it matches a file through its own accept(File).
                throw new UnsupportedOperationException("MagicNumberFileFilter " + target + " reads " + i + " itself");
            default:
                return (transform.MappedResult) ((Function1) target).invoke(i);
        }
    }

    @Override
    public WindowInsetsHolder onApplyWindowInsets(View view, WindowInsetsHolder token) {
        AppCompatActivity activity = (BaseAugmentedActivity) target;
        InsetsImpl impl = token.impl;
        // The left margin comes from one inset type. The bottom is the larger of another type's
        // bottom inset and md_default_margin, so it never drops below that margin: a 48px inset
        // with a 32px margin gives 48, and a 0px inset gives 32.
        int paddingLeft = impl.getInsets(128).left;
        int max = Math.max(impl.getInsets(2).bottom,
                activity.getResources().getDimensionPixelSize(R.dimen.md_default_margin));
        View exitButton = activity.findViewById(R.id.arDescriptionLL);
        // The cast holds only when arDescriptionLL sits inside a LinearLayout; its left margin
        // becomes the left inset.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) exitButton.getLayoutParams();
        params.leftMargin = paddingLeft;
        exitButton.setLayoutParams(params);
        ConstraintLayout mainLayout = (ConstraintLayout) activity.findViewById(R.id.arConstraintLayout);
        androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
        // clone copies the layout's current constraints, so applyTo changes only the three
        // margins; in ConstraintSet, 6 is START and 4 is BOTTOM.
        constraintSet.clone(mainLayout);
        constraintSet.setMargin(R.id.exitARTV, 6, paddingLeft);
        constraintSet.setMargin(R.id.exitARTV, 4, max);
        constraintSet.setMargin(R.id.settingsARTV, 4, max);
        constraintSet.applyTo(mainLayout);
        return ViewInsetsUtil.applyInsets(view, token);
    }

    @Override
    public void a(org.json.JSONObject data, BranchError error) {
        GuideContainerSplashScreenActivity activity = (GuideContainerSplashScreenActivity) ((launch.SplashHolder) target).activity;
        // The BranchError is never read. Links are skipped when the splash activity is finishing
        // or the data fails BranchLinks.isValid; otherwise the JSON goes to the handler of the
        // activity's LinkEntryPoint.
        if (activity.isFinishing() || !deeplink.BranchLinks.isValid(data)) {
            return;
        }
        ((links.LinkHandler) ((links.LinkEntryPoint) ui.ViewUtils.getEntryPoint(links.LinkEntryPoint.class, activity)).handler).handle(data);
    }

    /**
     * Writes c bytes of array a, starting at offset b, to the stream target; the Integer arguments
     * are unboxed, so null fails.
     */
    @Override
    public void accept(Object a, Object b, Object c) {
        ((UncheckedFilterOutputStream) target).write((byte[]) a, (Integer) b, (Integer) c);
    }

    @Override
    public long toSampleIndex(long p) {
        SampleSeekMap delegate = (SampleSeekMap) target;
        // p is multiplied by sampleRate and divided by 1,000,000, then clamped to
        // 0..sampleCount-1. At 44100 Hz, p=500000 gives 22050, and a p past the end gives the last
        // index.
        return GuideInfos.constrain(p * delegate.sampleRate / 1000000L, 0L, delegate.sampleCount - 1L);
    }

    @Override
    public void consume(long presentationTime, mediautil.ParsableBytes buffer) {
        // The track outputs are the second value of the SwitchableTask target, which must be a
        // TrackOutput array.
        extractor.CaptionUtil.consume(presentationTime, buffer, (androidx.media3.extractor.TrackOutput[]) ((SwitchableTask) target).getSecond());
    }

    @Override
    public Object get() {
        // The switch sits inside the try, so a failure from any kind, checked or not, is rethrown
        // unchanged by sneakyThrow rather than wrapped.
        try {
            switch (kind) {
                case 4:
                    return ((URL) target).openStream();
                case 9:
                    return ((CharSequenceInputStream.Builder) target).get();
                case 10:
                    // Yields one character as a boxed int, or -1 once every reader in the sequence
                    // is used up.
                    return ((SequenceReader) target).read();
                case 11:
                    return ((UncheckedBufferedReader.Builder) target).get();
                case 12:
                    return ((UncheckedFilterInputStream.Builder) target).get();
                case 13:
                    return ((UncheckedFilterReader.Builder) target).get();
                default:
                    // Any kind other than 4 and 9 to 13 calls target as a FailableCallable.
                    return ((Functions.FailableCallable) target).call();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * depth is ignored, and element and text nodes add nothing; the StringBuilder target grows in
     * visit order.
     */
    @Override
    public void head(Node node, int depth) {
        // The data of the data, comment and CDATA nodes is gathered (Element.data()'s visitor).
        if (node instanceof org.jsoup.nodes.DataNode) {
            ((StringBuilder) target).append(((org.jsoup.nodes.DataNode) node).getWholeData());
        } else if (node instanceof org.jsoup.nodes.Comment) {
            ((StringBuilder) target).append(((org.jsoup.nodes.Comment) node).getData());
        } else if (node instanceof org.jsoup.nodes.CDataNode) {
            ((StringBuilder) target).append(((org.jsoup.nodes.CDataNode) node).getWholeText());
        }
    }

    @Override
    public void onTextAction(String response) {
        GuideAboutYourTripActivity activity = (GuideAboutYourTripActivity) target;
        // The text from the action is passed unchanged to Navigator.open together with the
        // activity target.
        navigation.Navigator.open(activity, response);
    }

    @Override
    public void invoke(Object p) {
        // target is the payload and p is the listener receiving it, so one call reaches one
        // listener. Kinds 24 to 26 choose the listener method, with kind 26 passing the holder's
        // info.value rather than the holder; any other kind sends a PlayerEvent.
        switch (kind) {
            case 24:
                {
                    player.PlayerAttributes delegate = (player.PlayerAttributes) target;
                    ((PlayerListener) p).onAttributesChanged(delegate);
                    return;
                }
            case 25:
                {
                    subtitles.CueSet delegate = (subtitles.CueSet) target;
                    ((PlayerListener) p).onCueSet(delegate);
                    return;
                }
            case 26:
                {
                    playback.PlaybackHolder delegate = (playback.PlaybackHolder) target;
                    ((PlayerListener) p).onValueChanged(delegate.info.value);
                    return;
                }
            default:
                {
                    PlayerEvent delegate = (PlayerEvent) target;
                    ((PlayerListener) p).onPlayerEvent(delegate);
                    return;
                }
        }
    }

    @Override
    public void onEmail(String userId) {
        LuxeLoginFragment fragment = (LuxeLoginFragment) target;
        // Acts only when the fragment is attached, its emailField is set (onDestroy nulls it) and
        // userId is non-empty. passwordField is not checked itself, because the fragment assigns
        // and clears it alongside emailField.
        if (!ui.ViewUtils.isDetached(fragment) && fragment.emailField != null && !StringUtils.isEmpty(userId)) {
            // After the email is filled in, focus and the soft keyboard move to the password
            // field.
            fragment.emailField.setText(userId);
            fragment.passwordField.requestFocus();
            fragment.passwordField.requestFocusFromTouch();
            StringUtils.showKeyboard(fragment.passwordField.getEditText());
        }
    }

    /**
     * The target must be a PageScreen, and it reloads on every completion.
     */
    @Override
    public void onComplete() {
        ((pages.PageScreen) target).reload();
    }

    @Override
    public boolean onMenuAction() {
        items.ItemScreen fragment = ((items.ItemActions) target).screen;
        app.location.LocationPermissionFlow.requestServicesCheck(fragment.host, fragment);
        // The action is reported as handled as soon as the check is requested, whatever that check
        // later finds.
        return true;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        ((TextureViewPreview) target).nextFrameCompleter.set(completer);
        // The completer is kept in the preview's nextFrameCompleter; the returned string serves
        // only as the label CallbackToFutureAdapter gives the future.
        return "textureViewImpl_waitForNextFrame";
    }

    @Override
    public void onRefresh() {
        JournalMainFragment fragment = ((journal.JournalRefreshAction) target).fragment;
        // A detached fragment is not refreshed, so a refresh that arrives after the fragment has
        // gone is dropped.
        if (ui.ViewUtils.isDetached(fragment)) {
            return;
        }
        JournalMainFragment.refresh(fragment);
    }

    /**
     * T is inferred as RuntimeException at the call site and the cast is erased, so any Throwable,
     * checked ones included, escapes without being declared or wrapped. The return type only lets
     * callers write throw; the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
