package sale.clear.behavior.android.collectors;

import android.content.Context;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.collectors.cpu.CpuInfo;
import sale.clear.behavior.android.helpers.Invoke;
import sale.clear.behavior.android.manager.CollectorExecutionManager;

/**
 * A collector for gathering CPU-related information.
 */
public class CpuInfoCollector extends VariablesCache implements Collector {
    private final CpuInfo mCpuInfo;

    /**
     * Constructs a new CpuInfoCollector instance and initializes the CPU information.
     *
     * @param context The Context used for CPU information collection.
     */
    public CpuInfoCollector(Context context) {
        // CpuInfo is read once at construction, so start caches values from that moment rather
        // than re-reading them.
        super(context);

        mCpuInfo = new CpuInfo();
        mCpuInfo.start();
    }

    /**
     * Starts the collection of CPU information and adds it to the cache.
     */
    @Override
    public void start() {
        // Each field runs separately under secureRun, so one failing read does not skip the rest.
        Invoke.secureRun(this::addArchitectureRevision);
        Invoke.secureRun(this::addCpuCores);
        Invoke.secureRun(this::addManufacturer);
        Invoke.secureRun(this::addModel);
        Invoke.secureRun(this::addFrequency);

        // Reported after all five attempts, whatever each one returned.
        CollectorExecutionManager.collectFinished(CpuInfoCollector.class);
    }

    /**
     * Adds the CPU Architecture Revision information to the cache.
     */
    private void addArchitectureRevision() {
        // As with every field here, null or empty values are not cached.
        addCache("CpuArchitectureRevision", mCpuInfo.getArchitectureRevision());
    }

    /**
     * Adds the number of CPU cores to the cache.
     */
    private void addCpuCores() {
        addCache("CpuCores", mCpuInfo.getCpuCores());
    }

    /**
     * Adds CPU manufacturer information to the cache.
     */
    private void addManufacturer() {
        addCache("CpuManufacturer", mCpuInfo.getManufacturer());
    }

    /**
     * Adds CPU model information to the cache.
     */
    private void addModel() {
        addCache("CpuModel", mCpuInfo.getModel());
    }

    /**
     * Adds the current CPU frequency to the cache.
     */
    private void addFrequency() {
        addCache("CpuFrequency", mCpuInfo.getCurrentFrequency());
    }
}
