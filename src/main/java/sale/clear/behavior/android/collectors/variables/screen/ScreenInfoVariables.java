/*
 * Copies twelve display readings from a ScreenInfo into the inherited cache under fixed keys when
 * start() runs. Each getter already returns the value to store, and it is passed through without
 * conversion. Formats, units and the handling of unavailable readings are therefore decided by
 * ScreenInfo, not here. Entries are added in the order start() calls the helpers, one per key, and
 * a repeated start() hands the same keys to addCache again.
 */
package sale.clear.behavior.android.collectors.variables.screen;

import android.content.Context;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.collectors.screen.ScreenInfo;

public class ScreenInfoVariables extends VariablesCache {
    private final ScreenInfo mScreenInfo;

    public ScreenInfoVariables(
            final	Context 			context,
            final 	ScreenInfo 			screenInfo) {
        super(context);

        this.mScreenInfo = screenInfo;
    }

    public void start() {
        addOrientationLocked();

        addScreenBrightness();
        addScreenBrightnessMode();
        addScreenOffTimeout();
        addScreenRefreshRate();
        addScreenSupportsHdr();
        addScreenHdrCapabilities();
        addScreenOrientation();

        addScreenFontScale();

        addScreenDensity();
        addScreenBucket();
        addScreenColorMode();
    }

    private void addOrientationLocked() {
        // Unlike the hardware and network collectors, no number-to-string conversion or "1"/"0"
        // mapping happens here, because ScreenInfo supplies the stored value directly.
        super.addCache("ScreenOrientationLocked", mScreenInfo.getOrientationLocked());
    }

    private void addScreenBrightness() {
        super.addCache("ScreenBrightness", mScreenInfo.getBrightness());
    }

    private void addScreenBrightnessMode() {
        super.addCache("ScreenBrightnessMode", mScreenInfo.getBrightnessMode());
    }

    private void addScreenOffTimeout() {
        super.addCache("ScreenOffTimeout", mScreenInfo.getOffTimeout());
    }

    private void addScreenRefreshRate() {
        // This key is "RefreshRate", without the "Screen" prefix the other entries use, so
        // consumers must look it up by that exact name.
        super.addCache("RefreshRate", mScreenInfo.getRefreshRate());
    }

    private void addScreenSupportsHdr() {
        // ScreenSupportsHdr and ScreenHdrCapabilities are separate entries, so either can be read
        // without the other.
        super.addCache("ScreenSupportsHdr", mScreenInfo.getSupportsHdr());
    }

    private void addScreenHdrCapabilities() {
        super.addCache("ScreenHdrCapabilities", mScreenInfo.getHdrCapabilities());
    }

    private void addScreenOrientation() {
        super.addCache("ScreenOrientation", mScreenInfo.getOrientation());
    }

    private void addScreenFontScale() {
        super.addCache("ScreenFontScale", mScreenInfo.getFontScale());
    }

    private void addScreenDensity() {
        super.addCache("ScreenDensity", mScreenInfo.getDensity());
    }

    private void addScreenBucket() {
        super.addCache("ScreenBucket", mScreenInfo.getBucket());
    }

    private void addScreenColorMode() {
        super.addCache("ScreenColorMode", mScreenInfo.getColorMode());
    }
}
