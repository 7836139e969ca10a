/*
 * Implements the stream model for RTMP playback by handing nearly all player work to an RtmpPlayer
 * that init creates. Most methods first call isPlayerNull. When the player is missing, it logs,
 * records event "12200" and makes the caller return a neutral value such as null, 0 or false. The
 * video and audio URLs come from initUrl or playForTesting, and startPlay, traceroute, domain
 * lookup and URL encoding read them. Latency reports combine native frame-delay data from
 * CcallJava with FPS and bitrate counters read from the attached AbsIjkVideoView. They are
 * produced only once a nonzero clock difference exists.
 */
package com.privilin.hmcp.rtmp.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.beans.FrameDelayInfo;
import com.privilin.hmcp.beans.PlayStreamPayload;
import com.privilin.hmcp.beans.PlayStreamPayloadData;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.SwitchStreamTypeData;
import com.privilin.hmcp.beans.VideoDelayInfo;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.enums.ELivingCapabilityStatus;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.listeners.HmFrameCallback;
import com.privilin.hmcp.listeners.HmStreamerIPCallback;
import com.privilin.hmcp.listeners.HmcpVideoPlayerListener;
import com.privilin.hmcp.listeners.IRenderViewBase;
import com.privilin.hmcp.listeners.IStreamModel;
import com.privilin.hmcp.rtmp.widgets.beans.RtmpVideoDelayInfo;
import com.privilin.hmcp.utils.CcallJava;
import com.privilin.hmcp.utils.FrameNetDelayInfo;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.NetworkUtil;
import com.privilin.hmcp.widgets.AbsIjkVideoView;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.privilin.ijk.media.player.IMediaPlayer;
import tv.privilin.ijk.media.player.IjkMediaPlayer;

public class RtmpModel implements IStreamModel {
    private static final String TAG = RtmpModel.class.getSimpleName();

    protected Context mAppContext;
    protected String mAudioUrl;
    protected String mVideoUrl;
    protected HmcpRequest mRequestManager;
    /**
     * Stays null until init succeeds with all three arguments non-null.
     */
    RtmpPlayer rtmpPlayer;
    private AbsIjkVideoView ijkVideoView;
    private CcallJava ccallJava;

    @Override
    public void updateRenderview() {
    }

    @Override
    public void parseBoardType(String encodeResolution) {

    }

    @Override
    public String getBoardType() {
        return null;
    }

    /**
     * Records one event for each call made while the player is missing, so repeated calls before
     * init produce repeated records.
     */
    public boolean isPlayerNull() {
        if (null == rtmpPlayer) {
            String msg = "rtmpPlayer is null";
            LogUtils.e(TAG, msg);
            CountlyUtil.recordEvent("12200", msg);
            return true;
        }
        return false;
    }

    @Override
    public void doOperationNetTraceRoute(String data) {
        // Runs only when a video URL is known. If the payload has no data, ping gets an empty host
        // and zero counts, and traceroute gets zero times.
        if (!TextUtils.isEmpty(mVideoUrl)) {
            PlayStreamPayloadData playStreamPayloadData = JSON.parseObject(data, PlayStreamPayload.class).data;
            String destIp = "";
            int traceTimes = 0, ping_times = 0, ping_size = 0;
            if (null != playStreamPayloadData) {
                traceTimes = playStreamPayloadData.traceTimes;
                destIp = playStreamPayloadData.host;
                ping_times = playStreamPayloadData.pingTimes;
                ping_size = playStreamPayloadData.pingSize;
            }
            HmcpManager.getInstance().doNetPing(destIp, ping_times, ping_size, null);
            // Ping targets the host taken from the payload, while traceroute targets the stored
            // video URL.
            HmcpManager.getInstance().doTraceRoute(mAppContext, mVideoUrl, traceTimes, null);
        }
    }

    @Override
    public void init(Context context, AbsIjkVideoView ijkVideoView, HmcpRequest hmcpRequest) {
        // Any null argument aborts before any field is set, so rtmpPlayer stays null and later
        // calls fall into isPlayerNull.
        if (null == context || null == ijkVideoView || null == hmcpRequest) {
            String msg = "init fail, context is " + context + " ijkVideoView is " + ijkVideoView + " hmcpRequest is " + hmcpRequest;
            LogUtils.e(TAG, msg);
            CountlyUtil.recordEvent("12200", msg);
            return;
        }
        this.ijkVideoView = ijkVideoView;
        // Only the application context is kept here, while RtmpPlayer receives the context exactly
        // as passed.
        mAppContext = context.getApplicationContext();
        mRequestManager = hmcpRequest;
        rtmpPlayer = new RtmpPlayer(context, ijkVideoView, hmcpRequest);
        ccallJava = new CcallJava();
        rtmpPlayer.initVideoView(context);
    }

    @Override
    public VideoDelayInfo getClockDiffVideoLatencyInfo() {

        // Returns null in three cases: no request manager, a clock difference still 0, or no
        // attached view. ccallJava is set in init together with ijkVideoView, so it is non-null
        // once the view check passes.
        if (null == mRequestManager) {
            return null;
        }
        // 获取时钟差，如果没获取到就为0，不统计视频卡顿
        long clockDiffTime = FrameNetDelayInfo.getInstance().getClockDiffTime();
        if (clockDiffTime == 0) {
            return null;
        }
        if (null == ijkVideoView) {
            return null;
        }

        FrameDelayInfo frameDelayInfo = ccallJava.getFrameDelayInfoNow();
        LogUtils.d(TAG, "frameDelayInfo :" + frameDelayInfo);
        RtmpVideoDelayInfo rtmpVideoDelayInfo = new RtmpVideoDelayInfo(frameDelayInfo);
        // The rate is the frame counter divided by its period; for example, a counter of 300 over
        // period 5 gives 60. A period of zero or less is skipped, which avoids dividing by zero.
        if (ijkVideoView.getmFPSPeriod() > 0) {
            rtmpVideoDelayInfo.setVideoFps(ijkVideoView.getmPlayerFPS() / ijkVideoView.getmFPSPeriod());
        }
        // Bitrate uses the bandwidth period as its divisor, the same value onFirstFrameArrival
        // passes as the bitrate period.
        if (ijkVideoView.getmBandWidthPeriod() > 0) {
            rtmpVideoDelayInfo.setBitRate(ijkVideoView.getmPlayerBitRate() / ijkVideoView.getmBandWidthPeriod());
        }
        rtmpVideoDelayInfo.setDecodeType(ijkVideoView.decodeType);
        return rtmpVideoDelayInfo;
    }

    @Override
    public int getCurrentBitRate() {
        if (isPlayerNull()) {
            return 0;
        }
        return rtmpPlayer.getCurrentBitRate();
    }

    @Override
    public IRenderViewBase getRenderView() {
        if (isPlayerNull()) {
            return null;
        }
        return rtmpPlayer.getRenderView();
    }

    @Override
    public IMediaPlayer getIMediaPlayer(boolean fromTextureView) {
        if (isPlayerNull()) {
            return null;
        }
        return rtmpPlayer.getIMediaPlayer(fromTextureView);
    }

    @Override
    public ResolutionInfo getResolution(List<ResolutionInfo> resolutionList, String resolutionId, String resolutionName) {
        if (isPlayerNull()) {
            return null;
        }
        return rtmpPlayer.getResolution(resolutionList, resolutionId, resolutionName);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public boolean playForTesting(String videoUrl, String audioUrl, ScreenOrientation type) {
        // Only stores the URLs and reports true; playback begins only when startPlay is called.
        mVideoUrl = videoUrl;
        mAudioUrl = audioUrl;
        return true;
    }

    @Override
    public void replay() {
        // nothing
    }

    @Override
    public void startPlay() {
        if (isPlayerNull()) {
            return;
        }
        rtmpPlayer.startPlay(mVideoUrl, mAudioUrl);
    }

    @Override
    public void release() {
        if (isPlayerNull()) {
            return;
        }
        // release, releaseNotStop, stop and the no-argument stopPlay all end in the same
        // rtmpPlayer.stopPlay(); only doPlayerRelease calls release(true).
        rtmpPlayer.stopPlay();
    }

    @Override
    public void releaseNotStop() {
        if (isPlayerNull()) {
            return;
        }
        rtmpPlayer.stopPlay();
    }

    @Override
    public void stop() {
        if (isPlayerNull()) {
            return;
        }
        rtmpPlayer.stopPlay();
    }

    @Override
    public void stopFrameDataProxy() {

    }

    @Override
    public void stopPlay(boolean isNotifyStop) {
        if (isPlayerNull()) {
            return;
        }
        rtmpPlayer.stopPlay(isNotifyStop);
    }

    @Override
    public void stopPlay() {
        if (isPlayerNull()) {
            return;
        }
        rtmpPlayer.stopPlay();
    }

    @Override
    public void setGSMUrl(String url) {
        // nothing
    }

    @Override
    public String getEncodeVideoUrl() {
        // A null URL is encoded as the empty string; the one-argument URLEncoder.encode uses the
        // platform default charset.
        return URLEncoder.encode(mVideoUrl == null ? "" : mVideoUrl);
    }

    @Override
    public void setImageSize() {
        if (isPlayerNull()) {
            return;
        }
        rtmpPlayer.setImageSize();
    }

    public void turnDownSound() {
        if (isPlayerNull()) {
            return;
        }
        rtmpPlayer.turnDownSound();
    }

    @Override
    public void turnOnSound() {
        if (isPlayerNull()) {
            return;
        }
        rtmpPlayer.turnOnSound();
    }

    @Override
    public void turnOffSound() {
        if (isPlayerNull()) {
            return;
        }
        rtmpPlayer.turnOffSound();
    }

    @Override
    public Bitmap getShortcut() {
        if (isPlayerNull()) {
            return null;
        }
        return rtmpPlayer.getShortcut();
    }

    @Override
    public void initMetaInfo(HashMap<String, String> metaInfo) {
        if (isPlayerNull()) {
            return;
        }
        rtmpPlayer.initMetaInfo(metaInfo);
    }

    @Override
    public void initUrl(PlayStreamPayloadData playStreamPayloadData) {

        // A null payload keeps the previously stored URLs.
        if (null != playStreamPayloadData) {
            mVideoUrl = playStreamPayloadData.videoUrl;
            mAudioUrl = playStreamPayloadData.audioUrl;
        }
    }

    @Override
    public boolean isValidate(PlayStreamPayload playStreamPayload) {
        // The payload is valid only when video, audio and input URLs are all non-empty, even
        // though only the first two are stored by initUrl.
        if (null == playStreamPayload || null == playStreamPayload.data
                || TextUtils.isEmpty(playStreamPayload.data.videoUrl)
                || TextUtils.isEmpty(playStreamPayload.data.audioUrl)
                || TextUtils.isEmpty(playStreamPayload.data.inputUrl)) {
            return false;

        }
        return true;
    }

    @Override
    public void onReceiveMetaInfos(Map<String, List<ResolutionInfo>> resolutionMap) {
        if (null != ijkVideoView) {
            // Only the list under the "RTMP" key is used; if the map has no such key, the view
            // receives null.
            ijkVideoView.setmResolutionList(resolutionMap.get("RTMP"));
        }
    }

    @Override
    public void setHmStreamerIPCallback(HmStreamerIPCallback hmStreamerIPCallback) {
        // RTMP do nothing
    }

    @Override
    public SwitchStreamTypeData getSwitchStreamTypeData(int state, PlayStreamPayloadData playStreamPayloadData) {
        SwitchStreamTypeData switchStreamTypeData = new SwitchStreamTypeData();
        switchStreamTypeData.mCloudId = mRequestManager.getCloudId();
        // The request always asks for type "WEBRTC" and carries the given state as apkType.
        switchStreamTypeData.type = "WEBRTC";
        switchStreamTypeData.apkType = state;
        switchStreamTypeData.playData = playStreamPayloadData;
        return switchStreamTypeData;
    }

    @Override
    public boolean isEnableSwitchStreamType() {
        return false;
    }

    @Override
    public boolean handlePermissionResult() {
        return false;
    }

    @Override
    public boolean isMatchStreamType(PlayStreamPayloadData playStreamPayloadData) {
        if (null == ijkVideoView || null == playStreamPayloadData) {
            return false;
        }
        // The match result is also written into the view's cloud play info as a side effect.
        boolean isRTMP = "RTMP".equals(playStreamPayloadData.streamType);
        ijkVideoView.getCloudPlayInfo().isMatchStreamType = isRTMP;
        return isRTMP;
    }

    @Override
    public ELivingCapabilityStatus getLivingCapabilityStatus(ELivingCapabilityStatus capabilityStatus) {
        return capabilityStatus;
    }

    @Override
    public String getStreamUrl() {
        if (isPlayerNull()) {
            return null;
        }
        return rtmpPlayer.getStreamUrl();
    }

    @Override
    public String getStreamingDomain() {
        if (!TextUtils.isEmpty(mVideoUrl)) {
            try {
                // Returns the host part of the video URL, or null when the URL is empty, has no
                // host or fails to parse.
                Uri uri = Uri.parse(mVideoUrl);
                return uri.getHost();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    @Override
    public boolean getVideoLatency() {
        // Returns true exactly when the clock difference is still 0, the same condition under
        // which getClockDiffVideoLatencyInfo returns null.
        return FrameNetDelayInfo.getInstance().getClockDiffTime() == 0;
    }

    @Override
    public boolean isPlaying() {
        if (isPlayerNull()) {
            return false;
        }
        return rtmpPlayer.isPlaying();
    }

    @Override
    public void onClockDiffChange(final int clockDiff) {
        // doNothing
    }

    public void startStastics(int periodFPS, int periodBitrate, int periodBandWidthPeak, int periodDecodeTime) {
        // A negative FPS, bitrate or peak period skips the native start; the decode-time period is
        // not checked.
        if (periodFPS >= 0 && periodBitrate >= 0 && periodBandWidthPeak >= 0) {
            IjkMediaPlayer.native_startStastics(periodFPS, periodBitrate, periodBandWidthPeak, periodDecodeTime);
        }
    }

    @Override
    public void handleSpecialBundle(Bundle bundle) {
        // A bundle without streamType defaults to "RTMP", so it also gets sei reset to 0.
        if (null != bundle && "RTMP".equals(bundle.getString("streamType", "RTMP"))) {
            //重置sei标志
            bundle.putInt("sei", 0);
        }
    }

    @Override
    public void setHmFrameCallback(HmFrameCallback callback) {
        // RTMP do nothing
    }

    @Override
    public void rfreshStoken() {

    }

    @Override
    public void setRender() {
        if (!isPlayerNull()) {
            // The render type comes from the HmcpManager singleton each time this is called.
            rtmpPlayer.setRender(HmcpManager.getInstance().getVideoViewType());
        }
    }

    @Override
    public void onStopInternal() {

    }

    @Override
    public void doPlayerRelease() {
        if (isPlayerNull()) {
            return;
        }
        rtmpPlayer.release(true);
    }

    @Override
    public void setHmcpVideoPlayerListener(HmcpVideoPlayerListener hmcpVideoPlayerListener) {
        if (isPlayerNull()) {
            return;
        }
        rtmpPlayer.setHmcpVideoPlayerListener(hmcpVideoPlayerListener);
    }

    @Override
    public void onAttachedToWindow() {

    }

    @Override
    public void onDetachedFromWindow() {

    }

    public RtmpPlayer getRtmpPlayer() {
        return rtmpPlayer;
    }

    @Override
    public void onFirstFrameArrival() {
        if (null != ijkVideoView) {
            // Native statistics start at the first frame, using the view's periods; the bandwidth
            // period fills the bitrate slot.
            startStastics(ijkVideoView.getmFPSPeriod(), ijkVideoView.getmBandWidthPeriod()
                    , ijkVideoView.getmBandWidthPeak(), ijkVideoView.getmDecodeTimePeriod());
        }
    }

    @Override
    public void onPLayerError() {
        if (null != ijkVideoView) {
            boolean isConnected = NetworkUtil.isNetworkConnected(mAppContext);
            // The refresh delay is REFRESH_STOKEN_DELAY multiplied by 1000, and the current
            // network connectivity is passed along.
            ijkVideoView.refreshStoken(Constants.REFRESH_STOKEN_DELAY * 1000, "MediaPlayer onError", true, isConnected);
        }
    }

    @Override
    public void onFirstDiffClockSuccess() {
        if (null != ijkVideoView) {
            // RTMP建立时钟差成功后开启上报卡顿信息
            ijkVideoView.startReportClockDiffLatency();
        }
    }
}
