/*
 * Builds one hash over display metrics, configuration and display properties and stores it as
 * "DisplayHash". start gathers three strings, each through Invoke.secureRun. It joins them in the
 * order metrics, configuration, display, hashes the result with MurmurHash3.hash128x64Seed31 and
 * reports completion. Fields are appended with no separators, so the hash depends on the exact
 * order and formatting of every field.
 */
package sale.clear.behavior.android.collectors;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.util.stream.Collectors;
import java.util.stream.IntStream;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.crypto.MurmurHash3;
import sale.clear.behavior.android.helpers.Invoke;
import sale.clear.behavior.android.manager.CollectorExecutionManager;

public class ScreenHashCollector extends VariablesCache implements Collector {
	private final Context mContext;

	public ScreenHashCollector(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public void start() {
		String displayMetricsInfo = Invoke.secureRun(this::getDisplayMetricsInfo);
		String configurationInfo = Invoke.secureRun(this::getConfigurationInfo);
		String displayInfo = Invoke.secureRun(this::getDisplayInfo);
		// Reordering the three parts or adding a field changes the stored hash for every device.
		String displayHash = MurmurHash3.hash128x64Seed31(
				displayMetricsInfo + configurationInfo + displayInfo);
		super.addCache("DisplayHash", displayHash);
		CollectorExecutionManager.collectFinished(ScreenHashCollector.class);
	}

	private String getDisplayInfo() {
		StringBuilder result = new StringBuilder();
		WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();

		result.append(display.getDisplayId());
		result.append(display.getRefreshRate());
		result.append(display.getMode());

		// isHdr exists from API 26, so older devices contribute fewer fields and their strings
		// have a different shape.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			result.append(display.isHdr());
		}

		// getHdrCapabilities exists from API 24. The type ids are joined with no delimiter: types
		// 1 and 2 become "12".
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			String supportedHdrTypesString = IntStream.of(display.getHdrCapabilities().getSupportedHdrTypes()).mapToObj(String::valueOf).
					collect(Collectors.joining(""));
			result.append(supportedHdrTypesString);
		}

		result.append(display.getDisplayId());

		return result.toString();
	}

	private String getConfigurationInfo() {
		StringBuilder result = new StringBuilder();
		Configuration configuration = mContext.getResources().getConfiguration();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			result.append(configuration.colorMode);
		}

		result.append(configuration.keyboard);
		result.append(configuration.mcc);
		result.append(configuration.touchscreen);
		result.append(configuration.uiMode);

		return result.toString();
	}

	private String getDisplayMetricsInfo() {
		DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
		// The leading "" turns the + chain into string concatenation rather than numeric addition
		// of the float and int fields.
		return "" + displayMetrics.xdpi +
				displayMetrics.densityDpi +
				displayMetrics.heightPixels +
				displayMetrics.widthPixels +
				displayMetrics.scaledDensity;
	}
}
