/*
 * Handles a successful cloud-service lookup for the RTMP video view by resetting flags inherited
 * from AbsIjkVideoView. Depending on the current connect state, it either synchronizes speed with
 * playback or records and sends cloud state 2. When a resolution id is supplied, it stores that id
 * both locally and for CountlyUtil, then rebuilds the resolution list.
 */
package com.privilin.hmcp.rtmp.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.widgets.AbsIjkVideoView;

public abstract class RtmpCustomVideoViewPlatform extends AbsIjkVideoView {
    private final static String TAG = RtmpCustomVideoViewPlatform.class.getSimpleName();

    public RtmpCustomVideoViewPlatform(Context context) {
        super(context);
    }

    public RtmpCustomVideoViewPlatform(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RtmpCustomVideoViewPlatform(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onGetCloudServiceSuccess(String edgeUrl, boolean isNeedShowToast, String resolutionId, int scheduleServiceType) {
        LogUtils.i(TAG, curConnectState + "==onGetCloudServiceSuccess===" + edgeUrl + "====isNeedShowToast===" + isNeedShowToast +
                " ===mBitRate = " + mBitRate + "=OperationStream=");
        isGetCloudServiceSuccess = true;
        // Schedule type 2 leaves isFirstFrameArrived as it was; every other type forces a wait for
        // a new first frame.
        if (scheduleServiceType != 2) {
            isFirstFrameArrived = false;
        }
        mIsFirstGetCloudService = isNeedShowToast;
        boolean isRTMPType = false;
        // Only connect state 1 calls syncSpeedVsPlay; any other state stores and sends cloud state
        // 2 instead.
        if (curConnectState == 1) {
            syncSpeedVsPlay();
        } else {
            curCloudServiceState = 2;
            CloudStateSend(2);
        }
        // An empty or null id keeps the previous resolution; isRTMPType stays false, so the list
        // is always built with false.
        if (!TextUtils.isEmpty(resolutionId)) {
            currenteResolutionID = resolutionId;
            CountlyUtil.mResolutionID = resolutionId;
            setResolutionList(mHmcpManager.getResolutionDatas(), currenteResolutionID, isRTMPType);
        }

    }
}
