package com.netease.epay.sdk.stable;

/**
 * Reports blocks of the main thread the way DefaultEpayDisposer reports crashes, under its own
 * action name.
 */
public class BlockDisposer extends DefaultEpayDisposer {

    public BlockDisposer() {
        TAG = "epaySdkBlockRelease";
    }
}
