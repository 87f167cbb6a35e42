package com.calvator.example;

import android.app.Activity;
import android.app.Application;

import com.calvator.ClearSaleModuleModule;
import com.calvator.ClearSaleModulePackage;
import com.calvator.RecordingPromise;
import com.facebook.react.bridge.BridgeReactContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import collection.CollectionServer;
import sale.clear.behavior.android.SdkTestHost;
import sale.clear.behavior.android.events.UserEventType;

/**
 * Does React Native's part for the module, whose JavaScript runtime can't run here: builds the
 * React context with an Activity resumed on it, gets the module from the package and calls its
 * methods as JavaScript would, against the stand-in collection server.
 * Run: mvn -q test -Dtest=ClearSaleModuleExample
 */
@RunWith(RobolectricTestRunner.class)
public class ClearSaleModuleExample {
    /**
     * The same key goes to start, generateSessionId, collectDeviceInformation, sendEvent and stop,
     * so every payload carries one app id.
     */
    private static final String APP_KEY = "example-app-key";

    @Test
    public void run() throws Exception {
        // The try block closes the server even when a call throws.
        try (CollectionServer server = new CollectionServer(0)) {
            Application app = RuntimeEnvironment.getApplication();
            SdkTestHost.setServerUrl(app, server.url());
            SdkTestHost.prepareDevice(app);
            // One installed package, so the app list collected later has an entry to report.
            SdkTestHost.installApp(app, "com.example.shop", "com.example.shop.ShopApplication", "com.android.vending",
                    1_700_000_000_000L);

            BridgeReactContext reactContext = new BridgeReactContext(app);
            // The Activity is resumed on the context before the module is created, as it would be
            // in a running app.
            reactContext.onHostResume(Robolectric.buildActivity(Activity.class).setup().get());
            ClearSaleModuleModule module =
                    (ClearSaleModuleModule) new ClearSaleModulePackage().createNativeModules(reactContext).get(0);
            System.out.println("module: " + module.getName());

            // This call comes before start and shows that the module accepts it; its result is not
            // read.
            module.generateSessionId(APP_KEY, new RecordingPromise("generateSessionId before start"));
            module.start(APP_KEY);
            // The app list is allowed before collectDeviceInformation, so the device payload
            // includes it.
            module.allowAppList();
            RecordingPromise session = new RecordingPromise("generateSessionId");
            module.generateSessionId(APP_KEY, session);
            // The result is read right after the call returns, so this relies on generateSessionId
            // resolving the promise before returning.
            String sessionId = (String) session.result;
            module.collectDeviceInformation(APP_KEY, sessionId, new RecordingPromise("collectDeviceInformation"));
            module.sendEvent(APP_KEY, UserEventType.ACCOUNT_LOGIN.code, sessionId);
            // 999 is not a known event code and posts nothing, which is why only three posts are
            // awaited.
            module.sendEvent(APP_KEY, 999, sessionId);
            module.allowGeoLocation();
            module.stop(APP_KEY);

            // Two device payloads (primary and secondary cache) and one event: the unknown code sends nothing.
            List<CollectionServer.Post> posts = server.awaitPosts(3, 10_000);
            System.out.println("the collection server received " + posts.size() + " posts:");
            for (CollectionServer.Post post : posts) {
                System.out.println("  " + post);
            }
        }
    }
}
