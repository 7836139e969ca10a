package com.netease.httpdns.score.socketScore;

import java.util.List;

public interface DetectIpsListener {
    /**
     * @param host   the domain the IPs belong to ("" for IPs the app asked to probe)
     * @param result the probes, fastest first, failures last
     */
    void onDetectIpsFinish(String host, List<IpDetectModel> result);
}
