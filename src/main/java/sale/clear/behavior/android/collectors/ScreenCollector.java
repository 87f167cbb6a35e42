/*
 * Builds a ScreenInfo from the context, runs ScreenInfoVariables over it and then reports
 * completion.
 */
package sale.clear.behavior.android.collectors;

import android.content.Context;

import sale.clear.behavior.android.collectors.screen.ScreenInfo;
import sale.clear.behavior.android.collectors.variables.screen.ScreenInfoVariables;
import sale.clear.behavior.android.manager.CollectorExecutionManager;

public class ScreenCollector implements Collector {
	private final Context mContext;

	public ScreenCollector(Context context) {
		mContext = context;
	}

	@Override
	public void start() {
		ScreenInfo screenInfo = new ScreenInfo(mContext);
		ScreenInfoVariables screenInfoVariables = new ScreenInfoVariables(mContext, screenInfo);
		screenInfoVariables.start();
		// Nothing here catches, so completion is reported only if the variables' start returns
		// without throwing.
		CollectorExecutionManager.collectFinished(ScreenCollector.class);
	}
}
