package com.netease.epay.sdk.base.npm;

import java.util.List;

/**
 * Receives the network timing (NpmInfo) of the requests whose urls it focuses on ("*" for all).
 */
public interface NpmObserver {

    List<String> focusUrls();

    void onNpmInfo(NpmInfo info);
}
