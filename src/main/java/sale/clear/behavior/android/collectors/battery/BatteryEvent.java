package sale.clear.behavior.android.collectors.battery;

/**
 * Fields are boxed and stay null until their setter runs, so callers can tell a value that was
 * never set from false or zero.
 */
public class BatteryEvent {
    private Float level;
    private Integer mStatus;
    private Boolean mCharging;
    private Boolean mAcCharging;
    private Boolean mUsbCharge;

    public Float getLevel() {
        return level;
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

    public void setLevel(float mLevel) {
        level = mLevel;
    }

    public void setStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    public void setCharging(boolean mCharging) {
        this.mCharging = mCharging;
    }

    public void setUsbCharge(boolean mUsbCharge) {
        this.mUsbCharge = mUsbCharge;
    }

    /**
     * Stores the value that getAcCharging returns.
     */
    public void setAcCharge(boolean mAcCharge) {
        this.mAcCharging = mAcCharge;
    }
}
