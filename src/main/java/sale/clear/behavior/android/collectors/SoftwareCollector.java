/*
 * Copies operating-system details from SoftwareInfo into the variables cache under fixed keys,
 * then reports completion. The keys cover ADB over USB, release, bootloader, build date, security
 * patch date, language and time zone. The steps run in sequence with no exception handling, so a
 * throw in any step skips the rest and the completion call.
 */
package sale.clear.behavior.android.collectors;

import android.content.Context;
import android.os.Build;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.collectors.software.SoftwareInfo;
import sale.clear.behavior.android.helpers.DateHelper;
import sale.clear.behavior.android.manager.CollectorExecutionManager;

public class SoftwareCollector extends VariablesCache implements Collector {
	/**
	 * Created once in the constructor and read by every add step.
	 */
	private final SoftwareInfo mSoftwareInfo;

	public SoftwareCollector(Context context) {
		super(context);
		mSoftwareInfo = new SoftwareInfo(context);
	}

	@Override
	public void start() {
		addADBUSBEnabled();
		addAndroidRelease();
		addBootLoader();
		addBuildDate();
		addSecurityPatchDate();
		addSystemLanguage();
		addTimeZone();
		CollectorExecutionManager.collectFinished(SoftwareCollector.class);
	}

	private void addADBUSBEnabled() {
		super.addCache("ADBUSBEnabled", mSoftwareInfo.getADBUSBEnabled());
	}

	private void addAndroidRelease() {
		super.addCache("AndroidRelease", mSoftwareInfo.getAndroidRelease());
	}

	private void addBootLoader() {
		super.addCache("BootLoader", mSoftwareInfo.getBootLoader());
	}

	private void addBuildDate() {
		// Below API 26 no BuildDate key is written at all.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			super.addCache("BuildDate", DateHelper.toIsoLocalDateTime(mSoftwareInfo.getBuildDate()));
		}
	}

	private void addSecurityPatchDate() {
		super.addCache("SecurityPatchDate", mSoftwareInfo.getSecurityPatchDate());
	}

	private void addSystemLanguage() {
		super.addCache("SystemLanguage", mSoftwareInfo.getSystemLanguage());
	}

	private void addTimeZone() {
		super.addCache("TimeZone", mSoftwareInfo.getTimeZone());
	}
}
