package com.netease.httpdns.score.socketScore;

/**
 * One IP to probe: its domain, a handicap added to the measured time, and the result (ms, or -1).
 */
public class IpDetectModel {
    private String domain;
    private String ip;
    private int delay;
    private int time;

    public IpDetectModel() {
    }

    public IpDetectModel(String domain, String ip, int delay) {
        this.domain = domain;
        this.ip = ip;
        this.delay = delay;
    }

    public IpDetectModel(IpDetectModel other) {
        this.domain = other.domain;
        this.ip = other.ip;
        this.delay = other.delay;
        this.time = other.time;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "IpDetectModel{domain='" + domain + "', ip='" + ip + "', delay=" + delay + ", time=" + time + '}';
    }
}
