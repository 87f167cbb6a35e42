/*
 * Exposes the Behavior SDK to React Native JavaScript through bridge methods that share one lazily
 * built Behavior instance. Methods that take an app key build that instance on first use, while
 * stop and allowGeoLocation reach it only if it already exists. generateSessionId and
 * collectDeviceInformation answer through a Promise and reject on any Throwable; the other methods
 * only log failures.
 */
package com.calvator

import android.util.Log

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

import sale.clear.behavior.android.Behavior
import sale.clear.behavior.android.events.UserEventType

class ClearSaleModuleModule(reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {
  /**
   * Built on the application context by the first call that names the app key, and kept, so that
   * start and the calls before it reach the same instance.
   */
  private var mBehavior: Behavior? = null
  /**
   * allowAppList before that first call; handed on when the instance is built.
   */
  private var mAppListAllowed = false

  /**
   * Returns the cached instance, or builds one with this appKey and caches it; once built, later
   * appKey values are ignored. A pending allowAppList is applied before caching.
   */
  private fun behavior(appKey: String): Behavior {
    return mBehavior ?: Behavior.getInstance(reactApplicationContext, appKey).also {
      if (mAppListAllowed) it.allowAppList()
      mBehavior = it
    }
  }

  /**
   * JavaScript finds the module under this name in NativeModules.
   */
  override fun getName(): String {
    return "ClearSaleModule"
  }

  @ReactMethod
  fun generateSessionId(appKey: String, promise: Promise){
    try {
      // Resolves with the value the SDK generates; on failure it both rejects and logs.
      promise.resolve(behavior(appKey).generateSessionID())
    } catch (e:Throwable){
      promise.reject("(generateSessionId) Failed to "+ e.message, e)
      Log.w("(generateSessionId) Failed to "+e.message, e)
    }
  }

  @ReactMethod
  fun collectDeviceInformation(appKey: String,sessionId: String, promise: Promise){
    try {
      behavior(appKey).collectDeviceInformation(sessionId)
      // Resolves with the caller's own sessionId, not a value from the SDK.
      promise.resolve(sessionId)
    } catch (e:Throwable){
      promise.reject("(collectDeviceInformation) Failed to "+ e.message, e)
      Log.w("(collectDeviceInformation) Failed to "+e.message, e)
    }
  }

  @ReactMethod
  fun start(appKey: String){
    try {
      // With no promise, a failure here shows only in the log.
      behavior(appKey).start()
    } catch (e:Throwable){
      Log.w("(start) Failed to "+e.message, e)
    }
  }

  @ReactMethod
  fun stop(appKey: String){
    try {
      // appKey is unused, and before any instance is built this does nothing.
      mBehavior?.stop()
    } catch (e:Throwable){
      Log.w("(stop) Failed to "+e.message, e)
    }
  }

  @ReactMethod
  fun sendEvent(appKey: String, eventTypeValue: Int, sessionId: String){
    try {
      // Pick the first event type whose code matches the value from JS
      var eventType: UserEventType? = null;
      for (type in UserEventType.values()){
        if(type.code == eventTypeValue){
          eventType = type
          break
        }
      }
      // A value with no matching code, such as one not defined in UserEventType, leaves eventType
      // null, and the event is dropped without a log.
      if(eventType != null){
        behavior(appKey).sendEvent(eventType, sessionId)
      }
    } catch (e:Throwable){
      Log.w("(sendEvent) Failed to "+e.message, e)
    }
  }
  @ReactMethod
  fun allowGeoLocation(){
    try {
      mBehavior?.allowGeoLocation()
    } catch (e:Throwable){
      Log.w("(allowGeoLocation) Failed to "+e.message, e)
    }
  }
  @ReactMethod
  fun allowAppList(){
    try {
      // The flag is set first so an instance built later still gets it; an existing instance gets
      // it now.
      mAppListAllowed = true
      mBehavior?.allowAppList()
    } catch (e:Throwable){
      Log.w("(allowAppList) Failed to "+e.message, e)
    }
  }
}
