/*
 * These Robolectric tests check what Behavior posts to a CollectionServer on the loopback address.
 * The server is started for each test, and its URL is written into the app's meta-data before
 * Behavior is obtained. Tests wait on the server or on ShadowLog with timeouts instead of
 * expecting results when the call returns. A tracked value and an untracked value are seeded in
 * setUp so the two device posts can be told apart.
 */
package sale.clear.behavior.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import collection.CollectionServer;
import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.events.UserEventType;
import sale.clear.behavior.android.exceptions.SessionIDAlreadyUsedException;

@RunWith(RobolectricTestRunner.class)
public class SendingTest {
    private Application app;
    private CollectionServer server;
    private Behavior behavior;

    @Before
    public void setUp() throws Exception {
        SdkTestHost.resetProcessState();
        app = RuntimeEnvironment.getApplication();
        // Port 0 lets the server pick a free port.
        server = new CollectionServer(0);
        // The URL is set before getInstance, and the server is closed in tearDown after each test.
        SdkTestHost.setServerUrl(app, server.url());
        behavior = Behavior.getInstance(app, "app-key");
        VariablesCache cache = new VariablesCache(app);
        // One value goes through addCacheTrack and one through addCache, so each of the two device
        // posts should carry exactly one of them.
        cache.addCacheTrack("AndroidID", "primary-value");
        cache.addCache("BatL", "0.55");
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void deviceInformationPostsBothCachesWithAppKeyAndSessionId() throws Exception {
        behavior.collectDeviceInformation("session-1");

        // The test waits up to 10 s for the two device posts to arrive.
        List<CollectionServer.Post> posts = server.awaitPosts(2, 10_000);
        assertEquals(2, posts.size());
        JSONObject variables = new JSONObject();
        for (CollectionServer.Post post : posts) {
            assertEquals("/profiler", post.path);
            JSONObject payload = new JSONObject(post.body);
            assertEquals("app-key", payload.getString("app"));
            assertEquals("session-1", payload.getString("sessionID"));
            JSONObject batch = payload.getJSONObject("variables");
            // Comparing the two booleans with != is an exclusive or: each batch must hold
            // AndroidID or BatL, but not both and not neither.
            assertTrue(batch.has("AndroidID") != batch.has("BatL"));
            for (String key : new String[] {"AndroidID", "BatL"}) {
                if (batch.has(key)) variables.put(key, batch.getString(key));
            }
        }
        assertEquals("primary-value", variables.getString("AndroidID"));
        assertEquals("0.55", variables.getString("BatL"));
    }

    @Test
    public void aNullOrUsedSessionIdIsRefusedAndSendsNothing() throws Exception {
        // A null session ID is refused with the same exception as a reused one.
        assertThrows(SessionIDAlreadyUsedException.class, () -> behavior.collectDeviceInformation(null));

        behavior.collectDeviceInformation("session-1");
        behavior.collectDeviceInformation("session-2");

        assertThrows(SessionIDAlreadyUsedException.class, () -> behavior.collectDeviceInformation("session-1"));
        // The two accepted session IDs give two posts each, four in all. Waiting up to 1 s for a
        // fifth post shows that the refused calls sent nothing.
        assertEquals(4, server.awaitPosts(5, 1_000).size());
    }

    @Test
    public void eventsCarryTheirCodeAndShareOneUserActivity() throws Exception {
        // Two different event types are sent under the same session ID.
        behavior.sendEvent(UserEventType.ACCOUNT_LOGIN, "session-1");
        behavior.sendEvent(UserEventType.PASSWORD_CHANGE, "session-1");

        List<CollectionServer.Post> posts = server.awaitPosts(2, 10_000);
        assertEquals(2, posts.size());
        List<Integer> codes = new ArrayList<>();
        List<String> activities = new ArrayList<>();
        for (CollectionServer.Post post : posts) {
            assertEquals("/event", post.path);
            JSONObject event = new JSONObject(post.body);
            assertEquals("app-key", event.getString("appKey"));
            assertEquals("session-1", event.getString("sessionID"));
            codes.add(event.getInt("event"));
            activities.add(event.getString("userActivityID"));
        }
        // The two events must carry the codes 10 and 120, in either order.
        assertTrue(codes.contains(10) && codes.contains(120));
        // The activity ID must be 32 lowercase hex characters and be the same for both events.
        assertTrue(activities.get(0).matches("[0-9a-f]{32}"));
        assertEquals(activities.get(0), activities.get(1));
    }

    @Test
    public void anErrorAnswerOrNoServerIsLoggedAndTheCallerGoesOn() throws Exception {
        // The "/missing" path makes the server answer 404 and keep nothing. The test expects one
        // SendVariables HttpError log per device post, two in all.
        SdkTestHost.setServerUrl(app, server.url() + "/missing");
        behavior.collectDeviceInformation("session-1");
        awaitLogs("SendVariables HttpError", 2);

        // A null URL removes the meta-data entirely. Sending an event must still return normally
        // and log once.
        SdkTestHost.setServerUrl(app, null);
        behavior.sendEvent(UserEventType.OTHER, "session-1");
        awaitLogs("SendEvent HttpError", 1);

        assertTrue(server.awaitPosts(1, 200).isEmpty());
    }

    /**
     * Polls ShadowLog every 20 ms for up to 10 s, counting exact message matches under the SDK's
     * tag. It stops once the count is reached, so extra logs fail the assertion only if they
     * arrived before that check.
     */
    private static void awaitLogs(String message, int count) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        long found;
        do {
            Thread.sleep(20);
            found = ShadowLog.getLogsForTag("ClearSaleSDK: SDK").stream().filter(log -> log.msg.equals(message)).count();
        } while (found < count && System.currentTimeMillis() < deadline);
        assertEquals(count, found);
    }
}
