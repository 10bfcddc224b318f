package app.dispatch2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.collections.OrderedMap;
import app.legacy.RemoteUser;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

public class SessionValuesTest {

    @Test
    public void controllersAreToldApartByListenerElseByCaller() {
        ControllerCallback listener = new SessionCommandTest.Recorder();
        RemoteUser one = new RemoteUser("com.example.one", 1, 100);

        assertEquals(new ControllerInfo(one, 1, 1, false, null, null),
                new ControllerInfo(new RemoteUser("com.example.one", 1, 100), 2, 2, true, null, null));
        assertNotEquals(new ControllerInfo(one, 1, 1, false, null, null),
                new ControllerInfo(new RemoteUser("com.example.two", 1, 100), 1, 1, false, null, null));
        assertEquals(new ControllerInfo(one, 1, 1, false, listener, null),
                new ControllerInfo(new RemoteUser("com.example.two", 3, 3), 3, 3, false, listener, null));
    }

    @Test
    public void queueStatesWithTheSameItemsIndexAndPositionAreEqual() {
        QueueState state = new QueueState(Arrays.asList("a", "b"), 1, 5000);

        assertEquals(state, new QueueState(new ArrayList<>(Arrays.asList("a", "b")), 1, 5000));
        assertEquals(state.hashCode(), new QueueState(Arrays.asList("a", "b"), 1, 5000).hashCode());
        assertNotEquals(state, new QueueState(Arrays.asList("a", "b"), 1, 6000));
    }

    @Test
    public void eachCollectionTypeMakesItsKindOfCollection() {
        assertTrue(new TypedRunner(0).createCollection() instanceof ArrayList);
        assertTrue(new TypedRunner(24).createCollection() instanceof OrderedMap);
        assertTrue(new TypedRunner(25).createCollection() instanceof LinkedHashMap);
        assertTrue(new TypedRunner(26).createCollection() instanceof TreeMap);
        assertTrue(new TypedRunner(27).createCollection() instanceof ConcurrentHashMap);
        assertTrue(new TypedRunner(28).createCollection() instanceof ConcurrentSkipListMap);
    }
}
