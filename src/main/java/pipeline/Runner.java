package pipeline;

import runtime.RuntimeConfig;
import sources.Source;

/** The event pipeline, built from its sources, steps and settings. */
public class Runner {
    public final Source eventSource;
    public final Source uptimeSource;
    public final Source schedulerSource;
    public final Source storeSource;
    public final Step uploadStep;
    public final Step initStep;
    public final RuntimeConfig config;

    public Runner(Source eventSource, Source uptimeSource, Source schedulerSource, Source storeSource,
                  Step uploadStep, Step initStep, RuntimeConfig config) {
        this.eventSource = eventSource;
        this.uptimeSource = uptimeSource;
        this.schedulerSource = schedulerSource;
        this.storeSource = storeSource;
        this.uploadStep = uploadStep;
        this.initStep = initStep;
        this.config = config;
    }
}
