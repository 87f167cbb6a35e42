package sale.clear.behavior.android.collectors;

/**
 * Interface for stopping the data collection process.
 */
public interface CollectorStop {
    /**
     * Stops the data collection process.
     */
    void stop();
}
