/*
 * Runs one of two deferred jobs chosen by the constructor. The RequestResultListener constructor
 * (kind 1) replays its arguments to onResult. The ServiceLogger constructor (kind 0) formats a log
 * entry and keeps it in shared preferences as a single sampled record, so each entry written since
 * the record was reset has about the same chance of being the one stored. The extras field holds
 * the logger in kind 0 and the extras map in kind 1.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.io.IOException;
import java.util.Map;

public final class LogTask implements Runnable {
    public final String message;
    public final Object target;
    public final Object error;
    public final Object data;
    public final Object extras;
    public final int level;
    public final int kind;

    public LogTask(String message, RequestResultListener target, int level, IOException error, byte[] data, Map extras) {
        this.kind = 1;
        // Only the listener constructor checks for null; the logger constructor stores its target
        // as given.
        NullChecks.checkNotNull(target);
        this.target = target;
        this.level = level;
        this.error = error;
        this.data = data;
        this.message = message;
        this.extras = extras;
    }

    public LogTask(ServiceLogger logger, int level, String message, Object target, Object error, Object data) {
        this.kind = 0;
        this.level = level;
        this.message = message;
        this.target = target;
        this.error = error;
        this.data = data;
        this.extras = logger;
    }

    @Override
    public void run() {
        switch(this.kind) {
            case 0: {
                ServiceLogger logger = (ServiceLogger)this.extras;
                PersistedConfig persistedConfig = ((ServiceContainer)logger.service).persistedConfig;
                ServiceContainer.checkComponent(persistedConfig);
                if(persistedConfig.initialized) {
                    // A zero processMarker means the process is not yet resolved, so the check
                    // below runs at most once per logger.
                    if(logger.processMarker == '\0') {
                        ServiceConfig config = ((ServiceContainer)logger.service).config;
                        if(config.mainProcess == null) {
                            // Double-checked under the config's monitor, so concurrent tasks
                            // resolve mainProcess once and share the result.
                            synchronized(config) {
                                if(config.mainProcess == null) {
                                    ServiceContainer service = (ServiceContainer)config.service;
                                    ApplicationInfo applicationInfo = service.context.getApplicationInfo();
                                    String currentProcess = Checks.getProcessName();
                                    if(applicationInfo != null) {
                                        String processName = applicationInfo.processName;
                                        // A null processName counts as not the main process; only
                                        // a null ApplicationInfo leaves the value unresolved.
                                        config.mainProcess = processName != null && processName.equals(currentProcess);
                                    }
                                    // When still unresolved, the process is assumed to be the main
                                    // one and a warning is logged.
                                    if(config.mainProcess == null) {
                                        config.mainProcess = Boolean.TRUE;
                                        ServiceLogger serviceLogger = service.logger;
                                        ServiceContainer.checkLogger(serviceLogger);
                                        serviceLogger.warning.log("My process not in the list of running processes");
                                    }
                                }
                            }
                        }

                        // 'C' marks the main process, 'c' any other process
                        if(config.mainProcess) {
                            logger.processMarker = 'C';
                        }
                        else {
                            logger.processMarker = 'c';
                        }
                    }

                    // A negative logVersion means it is not loaded; after loadVersion it is fixed
                    // at 133005, so later runs skip this step.
                    if(logger.logVersion < 0L) {
                        ((ServiceContainer)logger.service).config.loadVersion();
                        logger.logVersion = 133005L;
                    }

                    int level = this.level;
                    char marker = logger.processMarker;
                    long version = logger.logVersion;
                    String message = this.message;
                    Object target = this.target;
                    Object error = this.error;
                    Object data = this.data;
                    // Levels index this string, so 6 gives 'E' and 5 gives 'W'; a level outside 0
                    // to 8 throws StringIndexOutOfBoundsException.
                    char levelChar = "01VDIWEA?".charAt(level);
                    String formatted = ServiceLogger.formatMessage(true, message, target, error, data);
                    // E.g. level 6 in the main process gives an entry beginning "2EC133005:"
                    // followed by the formatted message.
                    String entry = "2" + levelChar + marker + version + ":" + formatted;
                    // Entries are capped at 1024 characters before they are stored.
                    if(entry.length() > 1024) {
                        entry = entry.substring(0, 1024);
                    }

                    SampledRecord record = persistedConfig.sampledErrors;
                    if(record != null) {
                        String valueKey = (String)record.valueKey;
                        PersistedConfig recordConfig = (PersistedConfig)record.owner;
                        recordConfig.ensureReady();
                        // A zero start time means the record was never started, so reset runs
                        // first.
                        if(((PersistedConfig)record.owner).getPreferences().getLong(((String)record.startKey), 0L) == 0L) {
                            record.reset();
                        }

                        SharedPreferences preferences = recordConfig.getPreferences();
                        String countKey = (String)record.countKey;
                        long count = preferences.getLong(countKey, 0L);
                        // The first entry is always kept and starts the count at 1.
                        if(count <= 0L) {
                            SharedPreferences.Editor editor = recordConfig.getPreferences().edit();
                            editor.putString(valueKey, entry);
                            editor.putLong(countKey, 1L);
                            editor.apply();
                        }
                        else {
                            MeasurementUtils utils = ((ServiceContainer)recordConfig.service).utils;
                            ServiceContainer.checkComponent(utils);
                            // Keeps the new entry with a probability of 1 / (count + 1)
                            long random = utils.getRandom().nextLong() & Long.MAX_VALUE;
                            long newCount = count + 1L;
                            // E.g. with 3 earlier entries, newCount is 4 and the threshold is a
                            // quarter of Long.MAX_VALUE, so the new entry replaces the stored one
                            // about a quarter of the time.
                            long threshold = Long.MAX_VALUE / newCount;
                            SharedPreferences.Editor editor = recordConfig.getPreferences().edit();
                            if(random < threshold) {
                                editor.putString(valueKey, entry);
                            }
                            editor.putLong(countKey, newCount);
                            editor.apply();
                        }
                    }
                }
                else {
                    // Priority 6 is Log.ERROR; the entry itself is dropped, not queued for later.
                    Log.println(6, logger.getLogTag(), "Persisted config not initialized. Not logging error/warn");
                }

                return;
            }
            default: {
                ((RequestResultListener)this.target).onResult(this.message, this.level, ((Throwable)this.error), ((byte[])this.data), ((Map)this.extras));
            }
        }
    }
}
