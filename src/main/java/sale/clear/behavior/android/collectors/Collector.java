package sale.clear.behavior.android.collectors;

/**
 * Interface for collecting device data.
 */
public interface Collector {
    /**
     * Starts the data collection process.
     */
    void start();
}
