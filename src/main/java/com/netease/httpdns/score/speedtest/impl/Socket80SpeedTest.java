/*
 * Measures RTT as the wall-clock time needed to open a TCP connection to port 80 of the given IP,
 * with a 2000 ms connect timeout, and returns OCCUR_ERROR on any IOException. The finally block
 * closes the socket on both paths. The test reports itself active with priority 10.
 */
package com.netease.httpdns.score.speedtest.impl;

import com.netease.httpdns.score.speedtest.BaseSpeedTest;
import com.netease.httpdns.score.speedtest.SpeedTestManager;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 采用 80 端口连接测 RTT
 */
public class Socket80SpeedTest extends BaseSpeedTest {

    private static final int TIMEOUT = 2000;

    @Override
    public int getPriority() {
        return 10;
    }

    public int getTimeout() {
        return TIMEOUT;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public int speedTest(String ip) {
        Socket socket = null;
        try {
            long start = System.currentTimeMillis();
            socket = new Socket();
            InetSocketAddress inetSocketAddress = new InetSocketAddress(ip, 80);
            socket.connect(inetSocketAddress, TIMEOUT);
            // Elapsed milliseconds from before socket creation until connect returns: a start of
            // 1000 and an end of 1035 give 35.
            return (int) (System.currentTimeMillis() - start);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return SpeedTestManager.OCCUR_ERROR;
    }
}
