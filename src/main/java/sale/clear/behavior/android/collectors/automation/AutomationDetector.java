/*
 * Reports whether JVM system properties hint at an automation tool, as the string form of
 * ConverterHelper.ToBit applied to the combined check. An "appium" property with a non-empty value
 * makes the check true. Either listed property holding any value also makes it true.
 */
package sale.clear.behavior.android.collectors.automation;

import sale.clear.behavior.android.helpers.ConverterHelper;

public class AutomationDetector {

    public static String isAutomationToolDetected() {
        return String.valueOf(ConverterHelper.ToBit(hasAppiumProperty() || hasAutomationRelatedProperty()));
    }

    private static boolean hasAppiumProperty() {
        String appiumProperty = getProperty("appium");

        return appiumProperty != null && !appiumProperty.isEmpty();
    }

    private static boolean hasAutomationRelatedProperty() {
        String[] automationProperties = {
                "ro.build.characteristics",
                "ro.test_harness"
        };

        for (String property : automationProperties) {
            String propertyValue = getProperty(property);
            // Any non-null value counts, even an empty one, unlike the appium check, which also
            // needs the value to be non-empty.
            if (propertyValue != null) {
                return true;
            }
        }

        return false;
    }

    private static String getProperty(String key) {
        return System.getProperty(key);
    }
}
