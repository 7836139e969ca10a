/*
 * Holds shared state for video and live play tracking and reports one event per live card. A
 * single lazily created instance keeps the entrance page key, entrance feed id, player type, ratio
 * and a play id. Callers set these public fields. log reads them later on the disk I/O executor,
 * so the event carries the values present when the task runs, not when log was called.
 * updatePlayId resets the ratio and starts a new play id, so events logged after it share a fresh
 * id. Static helpers derive the page id, page key and end-of-video play mode from a fragment, for
 * callers to pass into log.
 */
package com.netease.gl.compfeed.log.video;

import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class VideoLiveLogHolder {
    public static final String PLAY_TYPE_COLUMN = "1";
    public static final String PLAY_TYPE_TEMPLATE = "2";
    public static final String PLAY_TYPE_USER = "3";
    public static final String PLAY_TYPE_OTHER = "0";
    /**
     * volatile so the double-checked locking in getInstance never lets another thread see a partly
     * built instance.
     */
    private static volatile VideoLiveLogHolder INSTANCE;
    public String entranceFeedId = Util.d("");
    public String entrancePageKey = Util.d("");
    public String videoPlayerType = Util.d("");

    public String videoRatio = Util.d("");
    public static VideoLiveLogHolder getInstance() {
        // The first check avoids locking once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each creating one.
        if (INSTANCE == null) {
            synchronized (VideoLiveLogHolder.class) {
                if (INSTANCE == null) {
                    INSTANCE = new VideoLiveLogHolder();
                }
            }
        }
        return INSTANCE;
    }

    public static String getPageId(GLFragment glFragment) {
        return PageUtils.findPageId(glFragment);
    }

    public static String getPageKey(GLFragment glFragment) {
        // Falls back to the Util.d value instead of calling PageUtils when the fragment is null or
        // has no context.
        return glFragment != null && glFragment.getContext() != null ? PageUtils.getPageKey(glFragment) : Util.d("");
    }

    //获取片尾播放方式
    public static String getPlayParam(GLFragment glFragment) {
        String playWay = Util.d("");
        // Only pager fragments carry a play mode; any other fragment, including null, keeps the
        // default. Auto-next wins over loop, and getNext is consulted only when neither is set.
        if (glFragment instanceof AbsMediaPagerFragment) {
            if (((AbsMediaPagerFragment) glFragment).isAutoNext()) {
                playWay = Util.d("");
            } else if (((AbsMediaPagerFragment) glFragment).isLoop()) {
                playWay = Util.d("");
            } else if (((AbsMediaPagerFragment) glFragment).getNext() != null) {
                // null was ruled out by the check above, so unboxing getNext here cannot throw.
                playWay = ((AbsMediaPagerFragment) glFragment).getNext() ? Util.d("") : Util.d("");
            }
        }
        return playWay;
    }
    /**
     * Random per-play id attached to every event; only updatePlayId replaces it.
     */
    private String playId = UUID.randomUUID().toString();
    public void updatePlayId() {
        videoRatio=Util.d("");
        playId = UUID.randomUUID().toString();
    }

    public void log(String pageId, String pageKey, String playParam, long overTime, CCLiveEntity ccLiveEntity, int enterType, int livePosSource, String contentType, int index) {
        // Nothing is reported without a live entity, since the nickname, ids and room fields all
        // come from it.
        if (ccLiveEntity == null) {
            return;
        }
        try {
            // The event is built and sent off the caller's thread. The try only catches failures
            // in submitting the task; exceptions thrown inside run happen on the executor thread
            // and are not caught here.
            GLAppProfile.get().getExecutors().diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
                    mapBuilder.putWithoutEmpty(Util.d(""), pageId);
                    mapBuilder.putWithoutEmpty(Util.d(""), pageKey);
                    // The entrance page key and feed id are added only when pageKey equals the
                    // given Util.d value.
                    if (Util.d("").equals(pageKey)) {
                        mapBuilder.putWithoutEmpty(Util.d(""), entrancePageKey);
                        mapBuilder.putWithoutEmpty(Util.d(""), entranceFeedId);
                    }
                    mapBuilder.put(Util.d(""), videoPlayerType);

                    mapBuilder.put(Util.d(""), playParam);
                    mapBuilder.put(Util.d(""), videoRatio);
                    mapBuilder.put(Util.d(""), playId);
                    mapBuilder.put(Util.d(""), contentType);
                    mapBuilder.put(Util.d(""), Util.d(""));
                    mapBuilder.put(Util.d(""), String.valueOf(enterType));
                    mapBuilder.put(Util.d(""), String.valueOf(livePosSource));
                    String liveName = ccLiveEntity.getNickname();
                    mapBuilder.put(Util.d(""), liveName);
                    mapBuilder.put(Util.d(""), ccLiveEntity.getCcUid());
                    // same value is reported in the event and in the resource params
                    String resourceType = Util.d("");
                    mapBuilder.put(Util.d(""), resourceType);
                    // overTime is divided by 1000 as a float, so 2500 is sent as "2.5".
                    mapBuilder.put(Util.d(""), String.valueOf(overTime / 1000f));
                    // Room, channel, game type and ids are bundled into one map and sent as a
                    // single JSON string field.
                    Map<String, String> resourceParams = new HashMap<>();
                    resourceParams.put(Util.d(""), resourceType);
                    resourceParams.put(Util.d(""), ccLiveEntity.getRoomId());
                    resourceParams.put(Util.d(""), ccLiveEntity.getChannelId());
                    resourceParams.put(Util.d(""), ccLiveEntity.getGameType());
                    resourceParams.put(Util.d(""), ccLiveEntity.getCcId());
                    mapBuilder.put(Util.d(""), JsonUtil.toJsonString(resourceParams));
                    // index is zero-based; adding 1 sends position 1 for the first item.
                    mapBuilder.put(Util.d(""), String.valueOf(index + 1));
                    Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
