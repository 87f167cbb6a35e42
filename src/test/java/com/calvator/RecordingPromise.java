/*
 * Records how a React Native promise is settled so a test can read the outcome afterwards, and
 * prints each outcome under the promise's name. Every reject overload passes its arguments on to
 * the four-argument form, which is the only place the rejection is stored.
 */
package com.calvator;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;

/**
 * The JavaScript side of one promise: keeps and prints what the module settles it with. React
 * Native's own PromiseImpl builds its error map in native code, which can't run here.
 */
public class RecordingPromise implements Promise {
    private final String mName;
    /**
     * Stays null until resolve is called, and a later resolve overwrites it.
     */
    public Object result;
    /**
     * Stays null until a reject overload is called; nothing resets it, so the latest rejection
     * wins.
     */
    public String rejectedMessage;

    public RecordingPromise(String name) { mName = name; }

    @Override
    public void resolve(Object value) {
        result = value;
        System.out.println(mName + " resolved: " + value);
    }

    @Override
    public void reject(String code, String message, Throwable throwable, WritableMap userInfo) {
        // A null message falls back to the code. For example, reject("E_FAIL", someThrowable)
        // stores "E_FAIL". When both the message and the code are null, null is stored.
        rejectedMessage = message != null ? message : code;
        System.out.println(mName + " rejected: " + rejectedMessage);
    }

    @Override public void reject(String code, String message) { reject(code, message, null, null); }
    @Override public void reject(String code, Throwable throwable) { reject(code, null, throwable, null); }
    @Override public void reject(String code, String message, Throwable throwable) { reject(code, message, throwable, null); }
    /**
     * The message comes from throwable.getMessage() with no code. When the throwable has no
     * message, rejectedMessage ends up null.
     */
    @Override public void reject(Throwable throwable) { reject(null, throwable.getMessage(), throwable, null); }
    @Override public void reject(Throwable throwable, WritableMap userInfo) { reject(null, throwable.getMessage(), throwable, userInfo); }
    @Override public void reject(String code, WritableMap userInfo) { reject(code, null, null, userInfo); }
    @Override public void reject(String code, Throwable throwable, WritableMap userInfo) { reject(code, null, throwable, userInfo); }
    @Override public void reject(String code, String message, WritableMap userInfo) { reject(code, message, null, userInfo); }
    @Override public void reject(String message) { reject(null, message, null, null); }
}
