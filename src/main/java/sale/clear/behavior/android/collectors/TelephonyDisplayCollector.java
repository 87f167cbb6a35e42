/*
 * Stores the default display's width and height in pixels as "ScreenWidth" and "ScreenHeight".
 * start picks the display source for the running API level, fills a Point via getSize and caches
 * both values. Completion is reported only when all of that succeeds.
 */
package sale.clear.behavior.android.collectors;

import android.content.Context;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.manager.CollectorExecutionManager;

public class TelephonyDisplayCollector extends VariablesCache implements Collector {
    private final Context mContext;

    public TelephonyDisplayCollector(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void start() {

        // Any exception is swallowed, in which case neither size nor completion is reported.
        try {
            Display display = getDisplay();
            Point point = new Point();
            // getSize fills the Point in place, with x as the width and y as the height.
            display.getSize(point);
            super.addCache("ScreenWidth", String.valueOf(point.x));
            super.addCache("ScreenHeight", String.valueOf(point.y));
            CollectorExecutionManager.collectFinished(TelephonyDisplayCollector.class);
        } catch (Exception ignored) {
        }
    }

    private Display getDisplay() {
        // Fetched on every API level but only read on the branch below API 31.
        final WindowManager windowService = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        final Display display;
        // From API 31 the display comes from DisplayManager, since the application context the
        // SDK holds has no display of its own. On earlier versions it comes from WindowManager's
        // default display.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            display = mContext.getSystemService(DisplayManager.class).getDisplay(Display.DEFAULT_DISPLAY);
        } else {
            display = windowService.getDefaultDisplay();
        }
        return display;
    }
}
