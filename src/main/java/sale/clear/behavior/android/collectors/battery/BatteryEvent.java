/*
 * Holds one battery reading in boxed fields that setters fill from primitives, so a getter returns
 * null only for a value whose setter was never called.
 */
package sale.clear.behavior.android.collectors.battery;

public class BatteryEvent {
    /**
     * Battery level exactly as the caller passes it; no range is checked here.
     */
    private Float mLevel;
    private Integer mStatus;
    private Boolean mCharging;
    private Boolean mAcCharging;
    private Boolean mUsbCharge;

    public Float getLevel() {
        return mLevel;
    }

    public Integer getStatus() {
        return mStatus;
    }

    public Boolean getCharging() {
        return mCharging;
    }

    public Boolean getUsbCharge() {
        return mUsbCharge;
    }

    public Boolean getAcCharging() {
        return mAcCharging;
    }

    public void setLevel(float level) {
        mLevel = level;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    public void setCharging(boolean charging) {
        this.mCharging = charging;
    }

    public void setUsbCharge(boolean usbCharge) {
        this.mUsbCharge = usbCharge;
    }

    public void setAcCharge(boolean acCharge) {
        this.mAcCharging = acCharge;
    }
}
