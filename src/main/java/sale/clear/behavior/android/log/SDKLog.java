/*
 * Wraps android.util.Log so every tag starts with a fixed prefix, followed by a class name or a
 * given string. Exceptions are logged by their message only, without a stack trace.
 */
package sale.clear.behavior.android.log;

import android.util.Log;

public class SDKLog {
    /**
     * Prepended unchanged; with a Class tag, the full class name, package included, follows it.
     */
    private static final String TAG = "ClearSaleSDK: ";

    public static <T> void v(Class<T> tag, String message) { Log.v(TAG + tag.getName(), message); }

    public static <T> void d(Class<T> tag, String message) {
        Log.d(TAG + tag.getName(), message);
    }

    public static <T> void i(Class<T> tag, String message) {
        Log.i(TAG + tag.getName(), message);
    }

    public static <T> void w(Class<T> tag, String message) {
        Log.w(TAG + tag.getName(), message);
    }

    public static <T> void e(Class<T> tag, String message) {
        Log.e(TAG + tag.getName(), message);
    }

    public static <T> void w(Class<T> tag, Exception ex) {
        Log.w(TAG + tag.getName(), getExceptionMessage(ex));
    }

    public static <T> void e(Class<T> tag, Exception ex) {
        Log.e(TAG + tag.getName(), getExceptionMessage(ex));
    }

    public static void d(String tag, String message) {
        Log.d(TAG + tag, message);
    }

    public static void w(String tag, Exception ex) {
        Log.w(TAG + tag, getExceptionMessage(ex));
    }

    public static void e(String tag, Exception ex) {
        Log.e(TAG + tag, getExceptionMessage(ex));
    }

    private static String getExceptionMessage(Exception ex) {
        // An exception built without a message returns null here, so the simple class name is used
        // to give the log line some text.
        String message = ex.getMessage();
        if (message != null) {
            return message;
        } else {
            return ex.getClass().getSimpleName();
        }
    }
}
