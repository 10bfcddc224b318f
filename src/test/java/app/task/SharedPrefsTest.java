package app.task;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsTest {

    static final class Job extends SharedPrefs {
        final List<String> steps = new ArrayList<>();

        @Override
        public void onPreExecute() {
            steps.add("pre on main " + Looper.getMainLooper().isCurrentThread());
        }

        @Override
        public Object call() {
            steps.add("call on main " + Looper.getMainLooper().isCurrentThread());
            return 7;
        }

        @Override
        public void accept(Object result) {
            steps.add("accept " + result + " on main " + Looper.getMainLooper().isCurrentThread());
        }
    }

    @Test
    public void preparesOnTheMainThreadRunsOnTheExecutorAndGivesTheResultBack() {
        Job job = new Job();
        List<Runnable> pool = new ArrayList<>();
        executors.BackgroundExecutor.execute(false, false, pool::add, new Handler(Looper.getMainLooper()), job);
        assertEquals(List.of("pre on main true"), job.steps);

        pool.get(0).run();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("pre on main true", "call on main true", "accept 7 on main true"), job.steps);
    }

    @Test
    public void skipsTheStepsAskedToBeSkipped() {
        Job job = new Job();
        List<Runnable> pool = new ArrayList<>();
        job.start(true, true, pool::add, new Handler(Looper.getMainLooper()));
        pool.get(0).run();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("call on main true"), job.steps);
    }
}
