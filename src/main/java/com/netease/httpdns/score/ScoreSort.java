/*
 * Orders IP strings by score. For each IP it reuses the cached IPModel or creates a new one and
 * runs a speed test. It then updates that model's rtt, success or error counter and timestamp, and
 * stores the model back in memory. All models then go to ScoreManager, whose array becomes the
 * result. init must run before sort and before the cache accessors, because all three managers are
 * null until then.
 */
package com.netease.httpdns.score;

import android.content.Context;

import com.netease.httpdns.listener.ISort;
import com.netease.httpdns.module.IPModel;
import com.netease.httpdns.score.cache.ScoreCacheManager;
import com.netease.httpdns.score.plugin.ScoreManager;
import com.netease.httpdns.score.speedtest.SpeedTestManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScoreSort implements ISort {
    /**
     * These three managers are set only by init.
     */
    private SpeedTestManager mSpeedTestManager;
    private ScoreCacheManager mScoreCacheManager;
    private ScoreManager mScoreManager;

    private ScoreSort() {
    }

    /**
     * The holder class creates the single instance when getInstance first touches it.
     */
    public static class Holder {
        private static final ScoreSort INSTANCE = new ScoreSort();

        private Holder() {
        }
    }

    private List<IPModel> createIPModels(List<String> ips) {
        List<IPModel> list = new ArrayList<>();
        for (int i = 0; i < ips.size(); i++) {
            String ip = ips.get(i);
            // Reusing the cached model lets counters build up across sort calls.
            IPModel cacheModel = mScoreCacheManager.getIPModel(ip);
            IPModel ipModel = (cacheModel != null) ? cacheModel : new IPModel(ip);
            list.add(ipModel);
        }

        return list;
    }

    public static ScoreSort getInstance() {
        return Holder.INSTANCE;
    }

    public void clearMemory() {
        mScoreCacheManager.clearMemoryCache();
    }

    public List<IPModel> getAllMemoryCache() {
        return mScoreCacheManager.getAllMemoryCache();
    }

    public IPModel getIPModel(String ip) {
        return mScoreCacheManager.getIPModel(ip);
    }

    public void init(Context context) {
        mSpeedTestManager = new SpeedTestManager();
        mSpeedTestManager.init();
        mScoreCacheManager = new ScoreCacheManager(context);
        mScoreManager = new ScoreManager();
    }

    @Override
    public List<String> sort(List<String> ips) {
        // null, or fewer than two IPs, is returned as is, with no speed test and no cache change.
        if (ips == null || ips.size() < 2) {
            return ips;
        }
        List<IPModel> ipModels = createIPModels(ips);
        for (IPModel model : ipModels) {
            int speedTime = mSpeedTestManager.speedTest(model.ip);
            // A result of -1 or less counts as a failure; any other value is stored as the
            // measured rtt.
            if (speedTime > -1) {
                model.rtt = String.valueOf(speedTime);
                // Counters are kept as strings, so each is parsed, incremented and turned back
                // into a string; a value that is not numeric throws NumberFormatException.
                model.successNum = String.valueOf(Integer.valueOf(model.successNum) + 1);
                model.finallySuccessTime = String.valueOf(System.currentTimeMillis());
            } else {
                // A failed test records 9999 as rtt in place of a measurement.
                model.rtt = String.valueOf(9999);
                model.errNum = String.valueOf(Integer.valueOf(model.errNum) + 1);
                model.finallyFailTime = String.valueOf(System.currentTimeMillis());
            }
            // 測試完畢只保存到內存中
            mScoreCacheManager.insertModel(model.ip, model);
        }

        // Arrays.asList wraps ScoreManager's array in a fixed-size list.
        return Arrays.asList(mScoreManager.serverIpScore(ipModels));
    }

}
