package com.netease.httpdns;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.netease.httpdns.module.IPModel;
import com.netease.httpdns.score.plugin.ScoreManager;
import com.netease.httpdns.score.socketScore.IpDetectModel;
import com.netease.httpdns.score.socketScore.RttScoreTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScoreRulesTest {

    private static IPModel model(String ip, String rtt, String priority, String errNum) {
        IPModel model = new IPModel(ip);
        model.rtt = rtt;
        model.priority = priority;
        model.errNum = errNum;
        return model;
    }

    @Test
    public void fasterAndPreferredIpsComeFirstAndErrorsCount() {
        List<IPModel> models = Arrays.asList(
                model("10.0.0.1", "300", "1", "0"),
                model("10.0.0.2", "20", "1", "0"),
                model("10.0.0.3", "20", "1", "5"));
        assertArrayEquals(new String[]{"10.0.0.2", "10.0.0.3", "10.0.0.1"},
                new ScoreManager().serverIpScore(models));
        // Scoring again starts from zero: the order stays.
        assertArrayEquals(new String[]{"10.0.0.2", "10.0.0.3", "10.0.0.1"},
                new ScoreManager().serverIpScore(models));
    }

    @Test
    public void anIpWithMoreErrorsThanTheWeightStillRanksLast() {
        List<IPModel> models = Arrays.asList(
                model("10.0.0.1", "20", "1", "20"),
                model("10.0.0.2", "20", "1", "0"));
        assertArrayEquals(new String[]{"10.0.0.2", "10.0.0.1"},
                new ScoreManager().serverIpScore(models));
    }

    @Test
    public void aProbeThatThrowsStillCountsTowardsTheFinish() throws Exception {
        List<IpDetectModel> ips = new ArrayList<>();
        ips.add(new IpDetectModel("game.example", null, 0));
        final CountDownLatch done = new CountDownLatch(1);
        ExecutorService pool = Executors.newSingleThreadExecutor();
        new RttScoreTask(ips, pool, new RttScoreTask.RttScoreListener() {
            @Override
            public void onRttScoreSuccess(IpDetectModel rttModel, List<IpDetectModel> rttModelList) {
            }

            @Override
            public void onRttScoreFail(IpDetectModel rttModel) {
            }

            @Override
            public void onRttScoreFinish(List<IpDetectModel> rttModelFinalList) {
                done.countDown();
            }
        }).execute();
        boolean finished = done.await(10, TimeUnit.SECONDS);
        pool.shutdown();
        assertTrue(finished);
    }

    @Test
    public void aFailedProbeFailsWhateverItsHandicap() throws Exception {
        List<IpDetectModel> ips = new ArrayList<>();
        // Nothing listens on port 80 of these: both probes fail.
        ips.add(new IpDetectModel("game.example", "127.0.0.1", 0));
        ips.add(new IpDetectModel("game.example", "127.0.0.2", 300));
        final CountDownLatch done = new CountDownLatch(1);
        final List<IpDetectModel> failed = new ArrayList<>();
        ExecutorService pool = Executors.newFixedThreadPool(2);
        new RttScoreTask(ips, pool, new RttScoreTask.RttScoreListener() {
            @Override
            public void onRttScoreSuccess(IpDetectModel rttModel, List<IpDetectModel> rttModelList) {
            }

            @Override
            public void onRttScoreFail(IpDetectModel rttModel) {
                failed.add(rttModel);
            }

            @Override
            public void onRttScoreFinish(List<IpDetectModel> rttModelFinalList) {
                done.countDown();
            }
        }).execute();
        done.await(10, TimeUnit.SECONDS);
        pool.shutdown();
        assertEquals(2, failed.size());
        assertEquals(-1, failed.get(1).getTime());
    }
}
