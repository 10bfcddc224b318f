package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import com.velbevik.view.component.police.WaitingButton;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A waiting button runs its task: validate, onLoadingStarted, execute off the main thread, handle on it; a refused validation stops it. */
@RunWith(RobolectricTestRunner.class)
public class WaitingTaskCallbackTest {
    static final class Steps implements WaitingTaskCallback {
        final boolean valid;
        final List<String> steps = new ArrayList<>();
        volatile Thread executeThread;

        Steps(boolean valid) {
            this.valid = valid;
        }

        public boolean validate() {
            steps.add("validate");
            return valid;
        }

        public void onLoadingStarted() {
            steps.add("started");
        }

        public Object execute() {
            executeThread = Thread.currentThread();
            return "done";
        }

        public boolean handle(Object result) {
            steps.add("handle " + result);
            return true;
        }
    }

    @Test
    public void tapRunsTheStepsInOrder() throws Exception {
        WaitingButton button = new WaitingButton(RuntimeEnvironment.getApplication(), null);
        Steps task = new Steps(true);
        button.setWaitingTask(task);
        button.performClick();
        for (int i = 0; i < 100 && task.steps.size() < 3; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("validate", "started", "handle done"), task.steps);
        org.junit.Assert.assertNotSame(Looper.getMainLooper().getThread(), task.executeThread);
    }

    @Test
    public void refusedValidationRunsNothing() {
        WaitingButton button = new WaitingButton(RuntimeEnvironment.getApplication(), null);
        Steps task = new Steps(false);
        button.setWaitingTask(task);
        button.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("validate"), task.steps);
        assertNull(task.executeThread);
    }
}
