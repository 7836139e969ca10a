/*
 * Finds a channel key and an influence level for a square (an app config entry). Both are returned
 * as a Pair of strings and also stored in the public static fields mChannel and mLevel. The entry
 * overload blocks its thread on a latch until an asynchronous app-info list arrives or fails. The
 * tag overload picks the first square whose tag matches and delegates to the entry overload.
 */
package com.netease.gl.service.base.helper;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Pair;

import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.xcrash.Util;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public class EnvirCheckHelper {
    /**
     * Reset at the start of every lookup; the last lookup's values stay readable here after it
     * returns.
     */
    public static String mChannel = "-1";
    public static String mLevel = "-1";
    private static volatile EnvirCheckHelper INSTANCE;
    public static EnvirCheckHelper getInstance() {
        if(INSTANCE == null) {
            synchronized (EnvirCheckHelper.class) {
                if(INSTANCE == null) {
                    INSTANCE = new EnvirCheckHelper();
                }
            }
        }
        return INSTANCE;
    }

    @SuppressLint("CheckResult")
    public Pair<String, String> getChannelLevel(AppConfigEntity appConfig) {
        mChannel = mLevel = Util.d("");
        // The latch starts at one and is released by both the success and error callbacks, so
        // await returns whether the list loads or fails. With a null home repo nothing is
        // subscribed and the reset values come back at once.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        if (RepoHelper.getHomeRepo() != null) {
            Sdks.serviceConfigSdk.appInfoManager().getAppInfoListRx().subscribe(appInfoEntities -> {
                        // The channel is the app key of the first app whose game config squareId
                        // equals the entry's id. The level is read from the square cache whether
                        // or not a channel matched.
                        for (AppInfoEntity appInfo : appInfoEntities) {
                            if (appInfo.getGameConfig()!=null && TextUtils.equals(appInfo.getGameConfig().getSquareId(), appConfig.id)) {
                                // 游戏渠道命中
                                mChannel = appInfo.getAppKey();
                                break;
                            }
                        }
                        if (Sdks.serviceFeedSdk.squareCache().getInfluenceEntity() != null) {
                            mLevel =  Sdks.serviceFeedSdk.squareCache().getInfluenceEntity().getLevel()+"";
                        }
                        countDownLatch.countDown();
                    },
                    throwable -> {
                        LogUtil.e(Util.d(""),throwable.getMessage());
                        countDownLatch.countDown();
                    });
            try {
                // An interrupt ends the wait early and returns whatever the fields hold at that
                // moment.
                countDownLatch.await();
            }catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return new Pair(mChannel,mLevel);
    }
    public Pair<String, String> getChannelLevel(List<String> tags) {
        mChannel = mLevel = Util.d("");
        Pair<String,String> pair = new Pair(mChannel,mLevel);
        if(CollectionUtil.isNoEmpty(tags) && CollectionUtil.isNoEmpty(Sdks.serviceFeedSdk.squareCache().getSquareList())) {
            // Tags are tried in order, and each tag scans the whole square list, so the first tag
            // with any matching square decides the result.
            for(String tag:tags) {
                for (AppConfigEntity appConfigEntity : Sdks.serviceFeedSdk.squareCache().getSquareList()) {
                    if(TextUtils.equals(appConfigEntity.getTag(),tag)) {
                        return getChannelLevel(appConfigEntity);
                    }
                    pair = new Pair(mChannel,mLevel);
                }
            }
        }
        // With no tags, an empty square list or no match, the reset values are returned.
        return pair;
    }
}
