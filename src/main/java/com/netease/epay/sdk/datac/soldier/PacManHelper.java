/*
 * Routes finished Watch events into PacMan's batching queue or straight to an immediate upload,
 * depending on the switch passed to init. init must run first. It records the package name and
 * device id in shared state and gives PacMan a factory that initialises it with the config below.
 * It also registers the action that later uploads each batch through SoldierHttp. An event's
 * interceptor can claim the event before either path.
 */
package com.netease.epay.sdk.datac.soldier;

import android.content.Context;

import com.netease.epay.logs.pacman.Config;
import com.netease.epay.logs.pacman.PacMan;
import com.netease.epay.logs.pacman.PacManAction;
import com.netease.epay.sdk.datac.ParamsPool;
import com.netease.epay.sdk.datac.SoldierOver;
import com.netease.epay.sdk.datac.SoldierQueryIp;

import java.util.LinkedList;
import java.util.UUID;

public class PacManHelper {

    /**
     * 30 seconds between batch runs and up to 50 entries per batch; maxSize below is 5 * 1024 *
     * 1024 = 5,242,880.
     */
    private static final Long CYCLE_TIME = 30 * 1000L;
    private static final int BATCH_SIZE = 50;

    private static final int MAX_DB_BATCH_SIZE = 5 * 1024 * 1024;
    private static final int MODE_SIZE = 10;

    private static final String PACMAN_ACTION_KEY = "EPAY_SDK";
    private static boolean pacmanSwitch = false;

    private static String dev_uuid = null;

    private static final Config config = new Config() {
        @Override
        public int batchSize() {
            return BATCH_SIZE;
        }

        @Override
        public long executeInterval() {
            return CYCLE_TIME;
        }

        @Override
        public void handleException(Exception e) {

        }

        @Override
        public long maxSize() {
            return MAX_DB_BATCH_SIZE;
        }

    };

    public static void eat(Watch watch) {
        if (watch != null) {
            // An interceptor returning true consumes the event, and nothing is queued or sent.
            if (watch.interceptor != null && watch.interceptor.intercept(watch)) {
                return;
            }
            if (pacmanSwitch) {
                String soldier = watch.toJsonString();
                PacMan.inst().eat(PACMAN_ACTION_KEY, soldier);
            } else {
                new SoldierOver(watch).upload();
            }
        }
    }

    public static void eatWithIpInfo(final Watch watch) {
        if (watch != null) {
            SoldierQueryIp sd = new SoldierQueryIp() {
                @Override
                public void finish(String ipInfo) {
                    // The IP text goes into the Watch's extras before eat, so the interceptor and
                    // the upload see it; eat runs even when the query failed.
                    final Watch.Extra extra = watch.extraInfo;
                    if (extra != null) {
                        extra.add("NSToolInfo", ipInfo);
                    }
                    eat(watch);
                }
            };
            sd.getIpInfo(SoldierHttp.getHttpClient());
        }
    }

    /**
     * Without an id from init, every call yields a new random UUID, so envelopes carry different
     * deviceIds.
     */
    protected static String getDevId() {
        if (dev_uuid == null)
            return UUID.randomUUID().toString();
        return dev_uuid;
    }

    public static void gg() {
        if (pacmanSwitch) {
            PacMan.inst().gameOver(new String[]{PACMAN_ACTION_KEY});
        }
    }

    public static void init(Context context, String dev_uuid, boolean usePacman) {
        // Only the application context is kept for PacMan's deferred init.
        final Context app = context.getApplicationContext();
        ParamsPool.appID = context.getPackageName();
        PacManHelper.dev_uuid = dev_uuid;

        PacManHelper.pacmanSwitch = usePacman;

        PacMan.setupFactory(new PacMan.Factory() {

            @Override
            public void run() {
                PacMan.init(app, config);
            }
        });

        PacMan.registerActions(PACMAN_ACTION_KEY, pacManAction);
    }

    /**
     * SoldierHttp reads this value only once, when its class initialises, so it must be set before
     * SoldierHttp is first used.
     */
    public static void upLoadUrl(String url) {
        ParamsPool.sentryURL = url;
    }

    private static final PacManAction pacManAction = new PacManAction() {

        @Override
        public int actionMode() {
            return MODE_SIZE;
        }

        @Override
        public boolean execute(LinkedList<String> list) {
            if (list != null && list.size() > 0) {
                return SoldierHttp.upload(SoldierUtil.combineSoldier(list), true);
            }

            return true;
        }
    };

}
