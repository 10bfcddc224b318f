package app.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class BackgroundExecutorTest {

    @Test
    public void enqueuedTasksRunOneAfterAnotherInTheirOrder() throws InterruptedException {
        List<Integer> ran = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch done = new CountDownLatch(3);
        for (int i = 0; i < 3; i++) {
            int task = i;
            BackgroundExecutor.enqueue(() -> {
                try {
                    Thread.sleep(10 * (3 - task));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                ran.add(task);
                done.countDown();
            });
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList(0, 1, 2), ran);
    }
}
