/*
 * Robolectric tests of the framework layer. The tests cover a session kept on a stored account
 * until sign-out, a background task delivering its result or exception on the main looper, a 404
 * answer read through NetworkManager.connect, and CollectionAdapter replacing its data. The HTTP
 * test serves one fixed error body from a JDK HttpServer on a free local port. runTask joins the
 * worker thread before draining the main looper, which separates work done in the background from
 * the delivery of its result. TextHolder and TextAdapter are the smallest subclasses that bind a
 * String into a one-line text view.
 */
package com.lanlalor.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanlalor.framework.adapters.CollectionAdapter;
import com.lanlalor.framework.callbacks.BackgroundTaskCallBack;
import com.lanlalor.framework.holders.Holder;
import com.lanlalor.framework.managers.NetworkManager;
import com.lanlalor.framework.managers.SecurityManager;
import com.lanlalor.framework.workers.BackgroundTask;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

    /**
     * The Robolectric application, used as the Context for the managers, the adapter and the
     * views.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theSessionLivesOnTheAccountUntilSignOut() {
        SecurityManager securityManager = new SecurityManager(context);
        Bundle data = new Bundle();
        // The session is stored as JSON under AUTH_SESSION. Its IdUser and IsDocket come back as
        // the session's userId and isDocket.
        data.putString(AppSettings.AUTH_SESSION,
                "{\"Email\":\"ana@autocity.test\",\"User\":\"ana\",\"IdUser\":\"2\",\"Name\":\"Ana\",\"IsDocket\":true}");
        securityManager.registerAccount("ana", "ana123", data);

        assertTrue(securityManager.isLogged());
        assertEquals("2", securityManager.getSession().userId);
        assertTrue(securityManager.getSession().isDocket);

        // Removing the accounts ends the session, so isLogged turns false.
        securityManager.removeAccounts();
        assertFalse(securityManager.isLogged());
    }

    @Test
    public void aTaskHandsItsResultOrItsExceptionToTheCallbackOnTheMainThread() throws Exception {
        // The same helper covers both outcomes. A returned value must arrive equal, and a thrown
        // exception must arrive as the same instance.
        assertEquals("done", runTask(() -> "done"));
        IllegalStateException failure = new IllegalStateException("failed");
        assertSame(failure, runTask(() -> {
            throw failure;
        }));
    }

    @Test
    public void connectHandsBackTheErrorBodyOfA4xxAnswer() throws Exception {
        byte[] body = "{\"Message\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system choose a free port, which the test reads back through getAddress.
        // The backlog of 0 leaves the default.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // Sending the body length as the content length lets the client read the whole error
            // body.
            exchange.sendResponseHeaders(404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String route = "http://localhost:" + server.getAddress().getPort() + "/reports/1.pdf";
            // A 404 must not throw. The response carries the code, a null io stream and the body
            // on err.
            NetworkManager.Response response = new NetworkManager(context).connect("GET", route, null, null, null);

            assertEquals(404, response.responseCode);
            assertNull(response.io);
            assertEquals("{\"Message\":\"not found\"}", new String(response.err.readAllBytes(), StandardCharsets.UTF_8));
        } finally {
            // Stopped with no delay even when an assertion fails, so the port is released.
            server.stop(0);
        }
    }

    @Test
    public void changeDataSetShowsTheNewListAndLeavesTheCallersListAsItWas() {
        List<String> first = new ArrayList<>(Arrays.asList("a", "b"));
        TextAdapter adapter = new TextAdapter(context, first);

        // A one-item list replaces the two-item list. The count and the bound row must follow the
        // new list, and first must still hold a and b afterwards.
        adapter.changeDataSet(Collections.singletonList("c"));

        assertEquals(1, adapter.getItemCount());
        // The holder is created and bound directly, without a RecyclerView. Its itemView is the
        // TextView inflated from simple_list_item_1.
        TextHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("c", ((TextView) holder.itemView).getText().toString());
        assertEquals(Arrays.asList("a", "b"), first);
    }

    /** Runs the work as a task and gives what reached the callback, checking it came on the main thread. */
    private Object runTask(Callable<String> work) throws InterruptedException {
        // Capacity 1 is enough because the worker adds itself once. take blocks until it has done
        // so, so the test joins exactly that thread.
        BlockingQueue<Thread> worker = new ArrayBlockingQueue<>(1);
        // One-element arrays let the anonymous callback store values, because Java lambdas and
        // inner classes can capture only effectively final locals.
        Object[] received = new Object[1];
        boolean[] onMainThread = new boolean[1];
        BackgroundTaskCallBack<String> callBack = new BackgroundTaskCallBack<String>() {
            @Override
            public void runOnUIThread(String result) {
                received[0] = result;
                onMainThread[0] = Looper.myLooper() == Looper.getMainLooper();
            }

            @Override
            public void runOnUIThread(Exception e) {
                received[0] = e;
                onMainThread[0] = Looper.myLooper() == Looper.getMainLooper();
            }
        };
        new BackgroundTask<String>(context, callBack) {
            @Override
            protected String doInBackground() throws Exception {
                worker.add(Thread.currentThread());
                return work.call();
            }
        }.execute();

        // After the join, doInBackground has finished, but the callback must still be empty. This
        // shows the result is posted to the main looper and not delivered on the worker.
        worker.take().join();
        assertNull(received[0]);
        // Running the main looper's queued messages delivers the posted callback.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(onMainThread[0]);
        return received[0];
    }

    static class TextHolder extends Holder {
        TextHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Binds each String into the single TextView that simple_list_item_1 inflates.
     */
    static class TextAdapter extends CollectionAdapter<String, TextHolder> {
        TextAdapter(Context context, List<String> dataSet) {
            super(context, dataSet);
        }

        @Override
        protected void bindHolder(String item, TextHolder holder, int position) {
            ((TextView) holder.itemView).setText(item);
        }

        @Override
        protected TextHolder createHolder(View cardView, int viewType) {
            return new TextHolder(cardView);
        }

        @Override
        protected int getCardViewResource() {
            return android.R.layout.simple_list_item_1;
        }
    }
}
