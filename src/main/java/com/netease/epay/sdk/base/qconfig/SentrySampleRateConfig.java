package com.netease.epay.sdk.base.qconfig;

import org.json.JSONObject;

/**
 * The shares of events, memory samples and launch timings sent to Sentry (0 to 1; 1 when the
 * config leaves one out).
 */
public class SentrySampleRateConfig implements IConfigFromJson {
    private double eventSampleRate = 1;
    private double memorySampleRate = 1;
    private double launchPerfSampleRate = 1;

    /**
     * Not cached; each call builds and queries a fresh object.
     */
    public static SentrySampleRateConfig query() {
        SentrySampleRateConfig config = new SentrySampleRateConfig();
        ConfigQuery.getInstance().queryCfg("EP_SDK_AOS_Sentry_Sample_Rate_Config", config);
        return config;
    }

    public double getEventSampleRate() {
        return eventSampleRate;
    }

    public double getMemorySampleRate() {
        return memorySampleRate;
    }

    public double getLaunchPerfSampleRate() {
        return launchPerfSampleRate;
    }

    @Override
    public IConfigFromJson json(JSONObject jsonObject) {
        if (jsonObject != null) {
            eventSampleRate = jsonObject.optDouble("eventSampleRate", 1);
            memorySampleRate = jsonObject.optDouble("memorySampleRate", 1);
            launchPerfSampleRate = jsonObject.optDouble("launchPerfSampleRate", 1);
        }
        return this;
    }
}
