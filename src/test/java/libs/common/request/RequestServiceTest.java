/*
 * Checks that RequestService delivers a sent message only to listeners registered for its what, on
 * the main thread, until a listener is removed. Receiver, wrapped in a ListenerHandler, records
 * copies of what it gets and whether each arrived on the main looper. send() waits for the bus's
 * worker to drain and then runs the main looper, so deliveries are complete before the asserts.
 */
package libs.common.request;

import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import libs.common.TestApplication;
import libs.common.ui.handler.ListenerHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class RequestServiceTest {

    /** Records what reaches it on the main thread, as the app's screens receive bus messages. */
    private static class Receiver implements ListenerHandler.HandlerCallback {
        final List<Message> received = new ArrayList<>();
        /**
         * Combined with &= on each delivery, so one delivery off the main thread leaves it false
         * for good.
         */
        boolean onMainThread = true;

        @Override
        public void onRegularMessage(Message result) {
            onMainThread &= Looper.myLooper() == Looper.getMainLooper();
            // Stores a copy made by Message.obtain, so later reuse of the delivered Message cannot
            // change the record.
            received.add(Message.obtain(result));
        }

        @Override
        public void onSpecialMessage(Message result) {
            onRegularMessage(result);
        }

        @Override
        public boolean isAlive() {
            return true;
        }
    }

    private static void send(RequestService bus, int what, Object obj) throws Exception {
        bus.sendMessage(what, obj);
        // The pool delivers from its own threads; a marker on the same single thread marks the end.
        bus.submit(new libs.common.net.task.NetworkTask(bus, 0) {
            @Override
            protected void process(Message msg) {
            }
        }).get(5, TimeUnit.SECONDS);
        // Runs what the handlers posted to the main looper; running it before the marker's get
        // could miss deliveries that were not yet posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void messagesReachListenersOfTheirTypeOnTheMainThreadUntilRemoved() throws Exception {
        RequestService bus = new RequestService(1);
        Receiver settings = new Receiver();
        Receiver theme = new Receiver();
        ListenerHandler settingsHandler = new ListenerHandler(settings);
        bus.addListener(2002, settingsHandler);
        bus.addListener(2006, new ListenerHandler(theme));

        send(bus, 2002, "units");

        assertEquals(1, settings.received.size());
        assertEquals(2002, settings.received.get(0).what);
        assertEquals("units", settings.received.get(0).obj);
        assertTrue(settings.onMainThread);
        assertEquals(0, theme.received.size());

        bus.removeListener(settingsHandler);
        send(bus, 2002, "again");
        assertEquals(1, settings.received.size());
    }
}
