/*
 * Answers whether the device declares a given system feature name, by delegating to
 * PackageManager.
 */
package sale.clear.behavior.android.collectors.validators.connections;

import android.content.pm.PackageManager;

import sale.clear.behavior.android.collectors.validators.Validator;

public class SystemFeatureValidator implements Validator<String>{
    private final PackageManager mPackageManager;

    public SystemFeatureValidator(PackageManager packageManager) {
        mPackageManager = packageManager;
    }

    @Override
    public boolean isValid(String feature) {
        // The feature string is passed as is, for example "android.hardware.nfc". A name the
        // device does not declare gives false.
        return mPackageManager.hasSystemFeature(feature);
    }
}
