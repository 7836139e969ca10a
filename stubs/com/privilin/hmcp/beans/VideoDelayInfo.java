// Stand-in for the Hmcp cloud-gaming SDK (com.privilin.hmcp), which no registry serves: the stream's
// latency figures that HmcpVideoView.getClockDiffVideoLatencyInfo reports.
package com.privilin.hmcp.beans;

public class VideoDelayInfo {
    public int netDelay;
    public long videoFps;
    public String packetsLostRate;
}
