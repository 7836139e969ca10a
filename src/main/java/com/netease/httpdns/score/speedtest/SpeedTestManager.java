/*
 * Picks one RTT measuring strategy and delegates to it. The constructor registers a socket test
 * and a ping test. init sorts them by descending priority, takes the first as a default, then
 * probes each active one against the first entry of DNSRequestUrl.REQUEST_URL_IPV4 and keeps the
 * first that returns a non-error RTT. speedTest forwards to the chosen strategy, so init must run
 * first or mSpeedTest is still null.
 */
package com.netease.httpdns.score.speedtest;

import com.netease.httpdns.configuration.DNSRequestUrl;
import com.netease.httpdns.log.DNSLog;
import com.netease.httpdns.score.speedtest.impl.PingSpeedTest;
import com.netease.httpdns.score.speedtest.impl.Socket80SpeedTest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SpeedTestManager implements ISpeedTest {

    private List<BaseSpeedTest> mSpeedTests;

    /**
     * Strategy chosen by init; it stays null until init has run.
     */
    private BaseSpeedTest mSpeedTest;

    public static final int OCCUR_ERROR = -1;

    public static final int MAX_OVERTIME_RTT = 9999;

    public SpeedTestManager() {
        mSpeedTests = new ArrayList<>();
        mSpeedTests.add(new Socket80SpeedTest());
        mSpeedTests.add(new PingSpeedTest());
    }

    private void sort() {
        // 优先级高的放前面
        Collections.sort(mSpeedTests, new Comparator<BaseSpeedTest>() {

            @Override
            public int compare(BaseSpeedTest lhs, BaseSpeedTest rhs) {
                if (lhs == null || rhs == null) {
                    return 0;
                }

                // Gives descending order: compare(priority 10, priority 5) returns 5 - 10 = -5, so
                // the higher priority sorts first.
                return rhs.getPriority() - lhs.getPriority();
            }
        });
    }

    public void init() {
        // 按优先级对测速服务排序, 找出最优先的可用的测速方法
        sort();
        // Fallback kept when every test is inactive or every probe fails.
        mSpeedTest = mSpeedTests.get(0);

        // 尝试使用每种测速方式
        String ip = DNSRequestUrl.REQUEST_URL_IPV4[0];

        for (BaseSpeedTest test : mSpeedTests) {
            if (test.isActive()) {
                DNSLog.d("测速模块 " + test.getClass().getSimpleName() + " 启动, 优先级： " + test.getPriority() + ", ip 地址 " + ip);

                int rtt = test.speedTest(ip);

                DNSLog.d("测速模块 " + test.getClass().getSimpleName() + " 结束, 测速 RTT = " + rtt);

                // RTT 有值即找出
                if (rtt > OCCUR_ERROR) {
                    // Any RTT above OCCUR_ERROR (-1), including 0, counts as success. The loop
                    // stops at the first success, so lower-priority tests are not probed.
                    mSpeedTest = test;
                    DNSLog.d("SpeedTest = " + mSpeedTest.getClass().getSimpleName());
                    break;
                }
            }
        }
    }

    @Override
    public int speedTest(String ip) {
        return mSpeedTest.speedTest(ip);
    }

}
