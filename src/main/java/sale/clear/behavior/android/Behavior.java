package sale.clear.behavior.android;

import android.content.Context;

import sale.clear.behavior.android.events.UserEventType;
import sale.clear.behavior.android.exceptions.CaptureWasStartedException;
import sale.clear.behavior.android.exceptions.SessionIDAlreadyUsedException;
import sale.clear.behavior.android.manager.BehaviorEventManager;
import sale.clear.behavior.android.manager.BehaviorManager;

/**
 * The Behavior class provides functionality to capture and manage device behavior.
 */
public class Behavior {

	/**
	 * Both managers are created together in initialize and are never reassigned, so every public
	 * method assumes getInstance has run.
	 */
	private BehaviorManager mBehaviorManager;
	private BehaviorEventManager mBehaviorEventManager;

	/**
	 * Get an instance of the Behavior class.
	 *
	 * @param context The application context.
	 * @param appKey  The app key that every payload and event is sent with.
	 * @return An instance of the Behavior class.
	 */
	public synchronized static Behavior getInstance(Context context, String appKey) {
		// Each call builds a fresh Behavior with its own managers; synchronized only serializes
		// construction and shares nothing between calls.
		Behavior behavior = new Behavior();
		// The application context is passed down so the managers never hold on to an Activity.
		behavior.initialize(appKey, context.getApplicationContext());
		return behavior;
	}

	/**
	 * Initialize the Behavior class with the given app key and context.
	 *
	 * @param appKey  The app key that every payload and event is sent with.
	 * @param context The application context.
	 */
	private void initialize(String appKey, Context context) {
		mBehaviorManager = new BehaviorManager(appKey);
		// The context is set right after construction, before any other call can reach the
		// manager.
		mBehaviorManager.setContext(context);
		mBehaviorEventManager = new BehaviorEventManager(context, appKey);
	}

	/**
	 * Generate a session ID.
	 *
	 * @return The generated session ID.
	 */
	public String generateSessionID() {
		return mBehaviorManager.generateSessionID();
	}

	/**
	 * Collect device information for the given session ID.
	 *
	 * @param sessionID The session ID.
	 * @throws SessionIDAlreadyUsedException If the session ID is already used.
	 */
	public void collectDeviceInformation(String sessionID)
			throws SessionIDAlreadyUsedException {
		mBehaviorManager.collectDeviceInformation(sessionID);
	}

	/**
	 * Start capturing device behavior.
	 *
	 * @throws CaptureWasStartedException If the capture was already started.
	 */
	public void start() throws CaptureWasStartedException {
		mBehaviorManager.start();
	}

	/**
	 * Stop capturing device behavior.
	 */
	public void stop() {
		mBehaviorManager.stop();
	}

	/**
	 * Allow geolocation data for capturing device behavior.
	 */
	public void allowGeoLocation() {
		// The allow* methods and sendEvent swallow every exception, while start and
		// collectDeviceInformation let their checked exceptions reach the caller.
		try {
			mBehaviorManager.allowGeoLocation();
		} catch (Exception ignored) {
		}
	}

	/**
	 * Allow the app list for capturing device behavior.
	 */
	public void allowAppList() {
		try {
			mBehaviorManager.allowAppList();
		} catch (Exception ignored) {
		}
	}

	/**
	 * Allow security-related information for capturing device behavior.
	 */
	public void allowSecurity() {
		try {
			mBehaviorManager.allowSecurity();
		} catch (Exception ignored) {
		}
	}

	/**
	 * Send a user event with the given type and text.
	 *
	 * @param type The user event type.
	 * @param text The text associated with the user event.
	 */
	public void sendEvent(UserEventType type, String text) {
		try {
			mBehaviorEventManager.sendEvent(type, text);
		} catch (Exception ignored) {
		}
	}
}
