/*
 * Tests the React Native module the way JavaScript reaches it. Each test gets the module from the
 * package on a fresh BridgeReactContext and checks what arrives at a local collection server or in
 * the memory cache. setUp resets process state, prepares the device and points the SDK at a new
 * server, so no test sees another test's posts. tearDown closes that server. Two tests call module
 * methods before start or without an Activity, so the order of calls in each test is part of what
 * it checks.
 */
package com.calvator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.bridge.NativeModule;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.UUID;

import collection.CollectionServer;
import sale.clear.behavior.android.SdkTestHost;
import sale.clear.behavior.android.cache.MemoryCacheHelper;

@RunWith(RobolectricTestRunner.class)
public class ClearSaleModuleTest {
    private static final String APP_KEY = "app-key";

    private CollectionServer server;
    private BridgeReactContext reactContext;

    @Before
    public void setUp() throws Exception {
        // Runs before the rest of setUp, so each test starts from the reset state rather than from
        // one left behind by an earlier test.
        SdkTestHost.resetProcessState();
        Application app = RuntimeEnvironment.getApplication();
        SdkTestHost.prepareDevice(app);
        // The server is created before setServerUrl, because the URL it reports is only known once
        // it is listening.
        server = new CollectionServer(0);
        SdkTestHost.setServerUrl(app, server.url());
        reactContext = new BridgeReactContext(app);
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** The module as React Native gets it: from the package, on a context with a resumed Activity. */
    private ClearSaleModuleModule startedModule() {
        // Attaching a resumed Activity first means start runs with a current Activity.
        // startWithoutAnActivityCapturesTheDevice covers the case without one.
        reactContext.onHostResume(Robolectric.buildActivity(Activity.class).setup().get());
        ClearSaleModuleModule module = (ClearSaleModuleModule) new ClearSaleModulePackage().createNativeModules(reactContext).get(0);
        module.start(APP_KEY);
        return module;
    }

    private String sessionId(ClearSaleModuleModule module) {
        RecordingPromise promise = new RecordingPromise("generateSessionId");
        module.generateSessionId(APP_KEY, promise);
        // The result is read straight after the call, so generateSessionId must have resolved the
        // promise before it returns.
        return (String) promise.result;
    }

    @Test
    public void thePackageGivesOneModuleNamedForJavaScript() {
        List<NativeModule> modules = new ClearSaleModulePackage().createNativeModules(reactContext);

        assertEquals(1, modules.size());
        assertEquals("ClearSaleModule", modules.get(0).getName());
    }

    @Test
    public void callsBeforeStartReachTheInstanceThatStartStarts() throws Exception {
        // The installed app's installer is what should appear as AllInstallerPackagesName in a
        // profiler payload. The test expects exactly "ca-vndng2" there.
        SdkTestHost.installApp(RuntimeEnvironment.getApplication(), "com.example.shop",
                "com.example.shop.ShopApplication", "com.android.vending", 1_700_000_000_000L);
        ClearSaleModuleModule module = (ClearSaleModuleModule) new ClearSaleModulePackage().createNativeModules(reactContext).get(0);
        // allowAppList, generateSessionId and sendEvent all run on a module that has not been
        // started. The test passes only if their effects still reach the server once start runs.
        module.allowAppList();
        String sessionId = sessionId(module);
        module.sendEvent(APP_KEY, 60, sessionId);

        module.start(APP_KEY);
        module.collectDeviceInformation(APP_KEY, sessionId, new RecordingPromise("collectDeviceInformation"));

        // Parsing and printing the ID back unchanged shows that it is a UUID in canonical form.
        assertEquals(sessionId, UUID.fromString(sessionId).toString());
        boolean eventSent = false;
        boolean appListSent = false;
        // Three posts are awaited. The loop only needs one event post with code 60 and one
        // profiler post with the app list, whatever the arrival order.
        for (CollectionServer.Post post : server.awaitPosts(3, 10_000)) {
            JSONObject payload = new JSONObject(post.body);
            // The |= keeps each flag true once any post has matched.
            eventSent |= post.path.equals("/event") && payload.getInt("event") == 60;
            appListSent |= post.path.equals("/profiler")
                    && "ca-vndng2".equals(payload.getJSONObject("variables").optString("AllInstallerPackagesName"));
        }
        assertTrue(eventSent);
        assertTrue(appListSent);
    }

    @Test
    public void deviceInformationResolvesWithTheSessionIdAndReachesTheServerWithTheAppList() throws Exception {
        SdkTestHost.installApp(RuntimeEnvironment.getApplication(), "com.example.shop",
                "com.example.shop.ShopApplication", "com.android.vending", 1_700_000_000_000L);
        ClearSaleModuleModule module = startedModule();
        module.allowAppList();
        String sessionId = sessionId(module);
        RecordingPromise promise = new RecordingPromise("collectDeviceInformation");

        module.collectDeviceInformation(APP_KEY, sessionId, promise);

        // collectDeviceInformation resolves its promise with the session ID it was given.
        assertEquals(sessionId, promise.result);
        boolean appListSent = false;
        for (CollectionServer.Post post : server.awaitPosts(2, 10_000)) {
            JSONObject payload = new JSONObject(post.body);
            // Every awaited post must carry this session ID, not only the one that holds the app
            // list.
            assertEquals(sessionId, payload.getString("sessionID"));
            appListSent |= "ca-vndng2".equals(payload.getJSONObject("variables").optString("AllInstallerPackagesName"));
        }
        assertTrue(appListSent);
    }

    @Test
    public void aKnownEventCodeIsSentAndAnUnknownOneIsNot() throws Exception {
        ClearSaleModuleModule module = startedModule();
        String sessionId = sessionId(module);

        // The unknown code 999 is sent first, so any post it produced would be queued ahead of the
        // one for code 60.
        module.sendEvent(APP_KEY, 999, sessionId);
        module.sendEvent(APP_KEY, 60, sessionId);

        server.awaitPosts(1, 10_000);
        // Asking for two posts within 500 ms and finding one shows that nothing besides the code
        // 60 event arrived.
        List<CollectionServer.Post> posts = server.awaitPosts(2, 500);
        assertEquals(1, posts.size());
        assertEquals(60, new JSONObject(posts.get(0).body).getInt("event"));
    }

    @Test
    public void startWithoutAnActivityCapturesTheDevice() {
        ClearSaleModuleModule module = (ClearSaleModuleModule) new ClearSaleModulePackage().createNativeModules(reactContext).get(0);

        module.start(APP_KEY);

        // No Activity was resumed on this context, yet start still writes the device entry "BatL".
        // That the entry holds "0.55" shows device capture ran without one.
        assertEquals("0.55", MemoryCacheHelper.get(RuntimeEnvironment.getApplication(), "BatL"));
    }
}
