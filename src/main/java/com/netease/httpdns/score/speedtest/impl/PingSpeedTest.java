package com.netease.httpdns.score.speedtest.impl;

import com.netease.httpdns.score.speedtest.BaseSpeedTest;
import com.netease.httpdns.score.speedtest.SpeedTestManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Measures the round trip with one system ping.
 */
public class PingSpeedTest extends BaseSpeedTest {
    private static final Pattern TIME = Pattern.compile("time[=<]([0-9.]+)\\s*ms");

    @Override
    public int getPriority() {
        return 5;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public int speedTest(String ip) {
        Process process = null;
        try {
            process = new ProcessBuilder("ping", "-c", "1", "-W", "2", ip).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher matcher = TIME.matcher(line);
                if (matcher.find()) {
                    return (int) Float.parseFloat(matcher.group(1));
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return SpeedTestManager.OCCUR_ERROR;
    }
}
