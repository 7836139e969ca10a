/*
 * Music share request that adds four URL fields on top of PostShareReqMessage. setBundle writes
 * these fields under the keys below, passing musicUrl through SendRequestUtil.handleUrlCodec
 * first. getDataFromBundle reads them back with empty-string defaults. isLegal accepts the message
 * only if the parent check passes, at least one of musicUrl and musicLowBandUrl is non-empty, and
 * neither is over the length limit.
 */
package com.netease.godlikeshare;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * 请求长网处理音乐请求
 */
public class GLMusicMessage extends PostShareReqMessage {

    private static final String TAG = "GLMusicMessage";

    public static final String MUSIC_URL_FIELD = "_glmessage_post_musicUrl";
    public static final String MUSIC_LOWBAND_URL_FIELD = "_glmessage_post_musicLowBandUrl";

    public static final String MUSIC_DATA_URL_FIELD = "_glmessage_post_musicDataUrl";
    public static final String MUSIC_LOWBANDDATA_URL_FIELD = "_glmessage_post_musicLowBandDataUrl";

    // url length limit: 10240
    private static final int LENGTH_LIMIT = 1024 * 10;

    public String musicUrl;
    public String musicLowBandUrl;
    public String musicDataUrl;
    public String musicLowBandDataUrl;

    /**
     * 解析bundle数据
     */
    @Override
    public void getDataFromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        try {
            super.getDataFromBundle(bundle);
            // A missing key or null value reads as "", so after this read the four fields are not
            // null.
            musicUrl = bundle.getString(MUSIC_URL_FIELD, "");
            musicLowBandUrl = bundle.getString(MUSIC_LOWBAND_URL_FIELD, "");
            musicDataUrl = bundle.getString(MUSIC_DATA_URL_FIELD, "");
            musicLowBandDataUrl = bundle.getString(MUSIC_LOWBANDDATA_URL_FIELD, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取音乐分享类型
     * @return type
     */
    @Override
    public int getType() {
        // Every music message reports the fixed type code 5.
        return 5;
    }

    /**
     * 检测数据是否合法
     */
    @Override
    public boolean isLegal() {
        boolean isLegal = false;

            try {
                if (super.isLegal()) {
                    // Either URL alone is enough: for example, musicUrl "" with a non-empty
                    // musicLowBandUrl passes. The two data URLs are not checked here.
                    if (TextUtils.isEmpty(musicUrl) && TextUtils.isEmpty(musicLowBandUrl)) {
                        GLLogUtil.e(TAG, "both url are null");
                    } else if (musicUrl != null && musicUrl.length() > LENGTH_LIMIT) {
                        GLLogUtil.e(TAG, "musicUrl is too long");
                    } else if (musicLowBandUrl != null && musicLowBandUrl.length() > LENGTH_LIMIT) {
                        GLLogUtil.e(TAG, "musicLowBandUrl is too long");
                    } else {
                        isLegal = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        return isLegal;
    }

    /**
     * 设置bundle数据
     */
    @Override
    public void setBundle(Bundle bundle) {
            try {
                super.setBundle(bundle);
                if (bundle != null) {
                    // The musicUrl field itself is replaced by the handleUrlCodec result before it
                    // is written, while the other three URLs are written as they are.
                    musicUrl = SendRequestUtil.handleUrlCodec(musicUrl);
                    bundle.putString(MUSIC_URL_FIELD, musicUrl);
                    bundle.putString(MUSIC_LOWBAND_URL_FIELD, musicLowBandUrl);
                    bundle.putString(MUSIC_DATA_URL_FIELD, musicDataUrl);
                    bundle.putString(MUSIC_LOWBANDDATA_URL_FIELD, musicLowBandDataUrl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
    }
}
