/*
 * Adapts a WebRTC player to the IStreamModel interface that the video view drives. init must run
 * first. It stores the context, view and request manager, creates the RtcPlayer, and registers a
 * data-channel listener. Many later methods check isPlayerNull and do nothing, or return null,
 * false or 0, when that step failed. Connection data flows in order: isValidate checks a payload,
 * initUrl copies its signal URL, TURN URL and room id into fields, and startPlay hands them to the
 * player. setGSMUrl wires the SDP exchange with a server so the adapter's offer/answer callbacks
 * become HTTP requests whose replies feed the peer connection. parseBoardType derives the board
 * label from a port number.
 */
package com.privilin.hmcp.rtc.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.R;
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
import com.privilin.hmcp.proto.GSSDK;
import com.privilin.hmcp.rtc.widgets.beans.RtcVideoDelayInfo;
import com.privilin.hmcp.utils.HmNetWorkManager;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ProtoBufUtil;
import com.privilin.hmcp.volley.VolleyError;
import com.privilin.hmcp.volley.toolbox.JsonObjectRequest;
import com.privilin.hmcp.widgets.AbsIjkVideoView;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.hmwebrtc.SessionDescription;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.haima.HmDCDevice;
import org.webrtc.haima.HmDataChannelDeviceSwitch;
import org.webrtc.haima.HmDataChannelManager;
import org.webrtc.haima.HmFrameDelayInfo;
import org.webrtc.haima.HmInput;
import org.webrtc.haima.HmRtcAdapter;
import org.webrtc.haima.listeners.HmGSCallback;
import org.webrtc.haima.listeners.HmProtoCallback;
import org.webrtc.haima.util.RtcProtoBufUtil;

import tv.privilin.ijk.media.player.IMediaPlayer;

/**
 * Fields stay null until init succeeds, so callers must invoke init before the methods that
 * dereference rtcPlayer or ijkVideoView without a check.
 */
public class RtcModel implements IStreamModel
{
    private static final String TAG = RtcModel.class.getSimpleName();
    protected Context mAppContext;
    /**
     * Created only by init; isPlayerNull reports and logs when it is still null.
     */
    private RtcPlayer rtcPlayer;
    private AbsIjkVideoView ijkVideoView;
    /**
     * Filled by parseBoardType and left null when the URL yields no address and port; getBoardType
     * returns it and it is attached to the delay info.
     */
    protected String boardType;
    // 端口号是 7681 -> 云游板卡类型属于 i/ii
    // 端口号 不是7681 -> 云游板卡类型属于iii
    protected String mSignalUrl;
    /**
     * Split on colons by getStreamingDomain to extract the host part.
     */
    protected String mCoTurnUrl;
    protected String mRoomId;
    /**
     * initUrl always resets this to an empty string, so startPlay passes an empty instance IP.
     */
    protected String mInstanceIP;
    protected HmcpRequest mRequestManager;


    /**
     * Installs a listener on the data-channel manager singleton, so each init replaces the
     * previous one. Input devices are only wired up while the stream is RTC and the data channel
     * is enabled; text arriving from such a device is forwarded to the view.
     */
    private void initDCDeviceListener()
    {
        HmDataChannelManager.getInstance()
                .setHmOnDCDeviceStateChangeListener(new HmDataChannelManager.HmOnDCDeviceStateChangeListener() {
                    @Override
                    public void onAdd(final HmDCDevice hmDCDevice) {
                        LogUtils.i(TAG, "BaseRtcVideoView onAdd Input Device");
                        if (HmcpManager.getInstance().isRtcStream() && HmDataChannelDeviceSwitch
                                .getInstance().isDataChannelEnable()) {
                            if (hmDCDevice instanceof HmInput) {
                                final HmInput InputDevice = (HmInput) hmDCDevice;
                                InputDevice.setHmInputListener(new HmInput.HmInputListener() {
                                    @Override
                                    public void onText(final String text) {
                                        // The text is handed back to the device before the UI work
                                        // is queued.
                                        InputDevice.pingpongFunction(text);
                                        if(ijkVideoView!=null)
                                            ijkVideoView.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ijkVideoView.onInputMessage(text,
                                                            ijkVideoView.getRenderView());
                                                }
                                            });
                                    }
                                });
                                // Records an analytics event each time an input device is
                                // attached.
                                CountlyUtil.recordEvent("10021", "");
                            }
                        }
                    }

                    @Override
                    public void onRemove(HmDCDevice hmDCDevice) {
                        if (HmcpManager.getInstance().isRtcStream() && HmDataChannelDeviceSwitch
                                .getInstance().isDataChannelEnable()) {
                            if (hmDCDevice instanceof HmInput) {
                            }
                        }
                    }
                });
    }

    @Override
    public VideoDelayInfo getClockDiffVideoLatencyInfo() {
        RtcVideoDelayInfo infoData = null;
        if (mRequestManager == null) {
            return infoData;
        }
        if (rtcPlayer == null || rtcPlayer.getmHmRtcAdapter() == null || ijkVideoView == null) {
            return infoData;
        }
        HmFrameDelayInfo hmFrameDelayInfo = rtcPlayer.getmHmRtcAdapter().getFrameDelayInfo();
        if (hmFrameDelayInfo == null) {
            return null;
        }
        LogUtils.d(TAG, "hmFrameDelayInfo :" + hmFrameDelayInfo);
        infoData = new RtcVideoDelayInfo(hmFrameDelayInfo, ijkVideoView.getmClockDiffUse());
        infoData.setBoardType(getBoardType());
        return infoData;
    }

    @Override
    public  String getBoardType() {
        return boardType;
    }

    @Override
    public void onAttachedToWindow()
    {
        if (!isPlayerNull() && ijkVideoView != null) {
            rtcPlayer.getmHmRtcAdapter().registerPermissionHandler(ijkVideoView);
        }
    }

    @Override
    public void onDetachedFromWindow()
    {
        if (rtcPlayer != null && rtcPlayer.getmHmRtcAdapter() != null)
        {
            rtcPlayer.getmHmRtcAdapter().unRegisterPermissionHandler();
        } else
        {
            LogUtils.i(TAG,
                    "mHmRtcAdapter.unRegisterPermissionHandler failed, cause HmRtcAdapter is null when onDetachedFromWindow");
            CountlyUtil.recordErrorEvent(
                    "mHmRtcAdapter.unRegisterPermissionHandler failed, cause HmRtcAdapter is null when onDetachedFromWindow");
        }

    }

    @Override
    public void onDestroy()
    {
        if (isPlayerNull()) {
            return;
        }
        rtcPlayer.disconnectRtc(true);
        stopFrameDataProxy();
        if (mRequestManager != null)
            mRequestManager.resetListeners();
    }

    @Override
    public void onFirstFrameArrival()
    {
        ijkVideoView.startReportClockDiffLatency();
    }

    @Override
    public String getStreamingDomain() {
        if (!TextUtils.isEmpty(mCoTurnUrl)) {
            String[] urlArrays = mCoTurnUrl.split(":");
            if (urlArrays.length == 3) {
                return urlArrays[1];
            }else if (urlArrays.length > 1) {
                return mCoTurnUrl.replace(urlArrays[0] + ":", "").replace(":" + urlArrays[urlArrays.length - 1], "");
            }
        }
        return null;
    }

    @Override
    public boolean playForTesting(String streamUrl, String packageName, ScreenOrientation screenOrientation) {
		if (mAppContext != null && ijkVideoView != null) {
			Toast.makeText(mAppContext,"RTC not support",Toast.LENGTH_SHORT).show();
            ijkVideoView.setOrientationInit(screenOrientation);
		}
        return false;
    }

    @Override
    public void onPLayerError()
    {
        ijkVideoView.refreshStoken(Constants.REFRESH_STOKEN_DELAY * 1000, "MediaPlayer onError");
    }

    @Override
    public void updateRenderview() {
        if ( !isPlayerNull()) {
            rtcPlayer.updateRenderView();
        }
    }

    @Override
    public void onFirstDiffClockSuccess() {
        LogUtils.i(TAG, "==start2Play first diff clock success");
    }

    @Override
    public void rfreshStoken() {
        if (!isPlayerNull() && ijkVideoView != null){
            ijkVideoView.cleanTimerNoAccess();
            rtcPlayer.cancelConnectTimeOutTimer();
            rtcPlayer.cancelFirstFrameTimer();
        }
    }

    @Override
    public boolean handlePermissionResult() {
        return true;
    }

    @Override
    public void onStopInternal() {
        if (!isPlayerNull() && rtcPlayer.getmHmRtcAdapter() != null)
            rtcPlayer.getmHmRtcAdapter().unRegisterPermissionHandler();
    }

    @Override
    public void handleSpecialBundle(Bundle extras) {
        if(extras != null && ijkVideoView != null){
            ijkVideoView.setmSeiDataSwitch(extras.getInt("sei", 0));
            LogUtils.d(TAG,"sei data-> app sei: " + ijkVideoView.getmSeiDataSwitch());
            ijkVideoView.setmSeiDataSwitch(Math.max(ijkVideoView.getmSeiDataSwitch(), 0));
            ijkVideoView.setmSeiDataSwitch(Math.min(ijkVideoView.getmSeiDataSwitch(), 1));
            LogUtils.d(TAG,"sei data-> app sei after check: " + ijkVideoView.getmSeiDataSwitch());
        }
    }

    @Override
    public boolean sendEvent(byte[] eventArray) {
        if (rtcPlayer.getmHmRtcAdapter() == null){
            LogUtils.e(TAG,"RtcAdapter is null");
            return false;
        }
        return rtcPlayer.getmHmRtcAdapter().sendData(eventArray);
    }

    @Override
    public boolean isSupportFirstFrameOptimization() {
        return true;
    }

    @Override
    public boolean isMatchStreamType(PlayStreamPayloadData playStreamPayloadData) {
        boolean isWekrtc = false;
        if (ijkVideoView != null && playStreamPayloadData != null) {
            isWekrtc = "WEBRTC".equals(playStreamPayloadData.streamType);
            ijkVideoView.getCloudPlayInfo().isMatchStreamType = isWekrtc;
        }
        return isWekrtc;
    }

    @Override
    public boolean isEnableSwitchStreamType() {
        return true;
    }

    /**
     * Each call that finds the player missing logs an error and records event 12200, so repeated
     * calls produce repeated reports.
     */
    public boolean isPlayerNull() {
        if (rtcPlayer == null){
            LogUtils.e(TAG, "rtcPlayer is null");
            CountlyUtil.recordEvent("12200","rtcPlayer is null");
            return true;
        }
        return false;
    }

    //-----------------------------------------------player----------------------------------------

    @Override
    public void setHmFrameCallback(HmFrameCallback hmFrameCallback) {
        if (!isPlayerNull()){
            rtcPlayer.setHmFrameCallback(hmFrameCallback);
        }
    }

    @Override
    public void setHmStreamerIPCallback(HmStreamerIPCallback hmStreamerIPCallback) {
        if (!isPlayerNull()){
            rtcPlayer.setHmStreamerIPCallback(hmStreamerIPCallback);
        }
    }

    @Override
    public void release() {
        if (!isPlayerNull()) {
            if (ijkVideoView != null && ijkVideoView.getmFrameDataProxy() != null){
                rtcPlayer.stopPlay();
                ijkVideoView.getmFrameDataProxy().setHmFrameCallback(null);
                ijkVideoView.getmFrameDataProxy().reset();
            }
        }
    }

    @Override
    public void stop() {
        if (!isPlayerNull()) {
            rtcPlayer.stopPlay();
        } 
    }

    @Override
    public void stopFrameDataProxy() {
        if (ijkVideoView != null && ijkVideoView.getmFrameDataProxy() != null) {
            ijkVideoView.getmFrameDataProxy().setHmFrameCallback(null);
            ijkVideoView.getmFrameDataProxy().reset();
        }
    }

    @Override
    public void releaseNotStop() {
        if (!isPlayerNull()) {
            if (ijkVideoView != null && ijkVideoView.getmFrameDataProxy() != null){
                rtcPlayer.stopPlay();
                ijkVideoView.getmFrameDataProxy().setHmFrameCallback(null);
                ijkVideoView.getmFrameDataProxy().reset();
            }
        }
    }

    @Override
    public void releaseScreenShot() {
        rtcPlayer.unbindEGLSurface();
    }


    @Override
    public boolean isPlaying() {
        if (isPlayerNull()){
            return false;
        }
        return rtcPlayer.isPlaying();
    }

    @Override
    public int getCurrentBitRate() {
        if (isPlayerNull()){
            return 0;
        }
        return rtcPlayer.getCurrentBitRate();
    }

    @Override
    public void setRender() {
        if (!isPlayerNull()) {
            rtcPlayer.setRender(HmcpManager.getInstance().getVideoViewType());
        } 
    }

    @Override
    public void setImageSize() {
        if (!isPlayerNull()) {
            rtcPlayer.setImageSize();
        }
    }

    @Override
    public Bitmap getShortcut() {
        if(isPlayerNull()) {
            return null;
        }
        return rtcPlayer.getShortcut();
    }

    @Override
    public void setGSMUrl(String svr) {
        rtcPlayer.getmHmRtcAdapter().setGSUrl(svr);
        rtcPlayer.getmHmRtcAdapter().registerGSCallback(new HmGSCallback() {
            @Override
            public void callBackToSaasSdk(SessionDescription sdp, boolean justGetOffer) {
                final JSONObject reqest = new JSONObject();
                String jsonSDP;
                JSONObject object = new JSONObject();
                Uri uri = null;
                try {
                    LogUtils.e(TAG,"gs = " + svr);
                    // The server URL must carry a numeric "cid" query parameter, because it is
                    // sent as a long in the request body.
                    uri = Uri.parse(svr);
                    String cId = uri.getQueryParameter("cid");
                    if (justGetOffer) {
                        CountlyUtil.recordEvent("13262");
                        object.put("type", "AskOffer");
                        object.put("sdp", "");
                        reqest.put("option", 1);
                    } else {
                        CountlyUtil.recordEvent("13268");
                        object.put("type", "Answer");
                        CountlyUtil.recordEvent("13224",sdp.description);
                        object.put("sdp", sdp.description);
                        reqest.put("option", 2);
                    }
                    jsonSDP = object.toString();
                    reqest.put("cid", Long.parseLong(cId));
                    reqest.put("client_sdp",
                            android.util.Base64.encodeToString(jsonSDP.getBytes(), Base64.DEFAULT));
                    LogUtils.d(TAG, "request = " + reqest.toString() + "; jsonSDP=" + object.toString());
                } catch (JSONException e) {
                    LogUtils.e(TAG,"error = " + e.getMessage());
                    CountlyUtil.recordEvent("13217");
                    if (justGetOffer) {
                        CountlyUtil.recordEvent("13264",e.getMessage());
                    } else {
                        CountlyUtil.recordEvent("13270",e.getMessage());
                    }
                    // A JSON error while building the request aborts before anything is sent and
                    // fails the connection.
                    rtcPlayer.getmHmRtcAdapter().connectFailedInternal("rtc sdp connect error   (isAskOffer = " + justGetOffer + ")  msg = " + e.getMessage());
                    return;
                }
                JsonObjectRequest objectRequest = new JsonObjectRequest(svr, reqest, (JSONObject bodyData) -> {
                        try {
                            LogUtils.d(TAG, bodyData.toString());
                            // The "ret" field holds a JSON string that is parsed again. If it is
                            // missing, optString yields an empty string, the parse throws, and the
                            // catch below fails the connection.
                            String ret = bodyData.optString("ret");
                            int result = new JSONObject(ret).optInt("result");
                            // A result of 0 means success; any other code is reported with that
                            // code and fails the connection.
                            if (result == 0) {
                                if (justGetOffer) {
                                    CountlyUtil.recordEvent("13241");
                                    String gsproxy_sdp = bodyData.optString("gsproxy_sdp");
                                    CountlyUtil.recordEvent("13263", gsproxy_sdp);
                                    // gsproxy_sdp is Base64 of a JSON object whose "sdp" field is
                                    // the server's offer; it is applied as the remote description.
                                    String base64_decode = new String(Base64.decode(gsproxy_sdp.getBytes(), Base64.DEFAULT));
                                    JSONObject jsonObject = new JSONObject(base64_decode);
                                    CountlyUtil.recordEvent("13221");
                                    CountlyUtil.recordEvent("13222");
                                    SessionDescription recviceSDP = new SessionDescription(SessionDescription.Type.OFFER, jsonObject.optString("sdp"));
                                    // A missing peer connection is only logged here and no
                                    // connection failure is raised.
                                    if (rtcPlayer.getmHmRtcAdapter().peerConnectionClient != null){
                                        rtcPlayer.getmHmRtcAdapter().peerConnectionClient.setRemoteDescription(recviceSDP);
                                    }else {
                                        LogUtils.e(TAG, "peerConnectionClient is null ");
                                    }
                                } else {
                                    CountlyUtil.recordEvent("13225");
                                    CountlyUtil.recordEvent("13269");
                                }
                            } else {
                                if (justGetOffer) {
                                    CountlyUtil.recordEvent("13264","errorCode = " + result);
                                    CountlyUtil.recordEvent("13220");
                                } else {
                                    CountlyUtil.recordEvent("13270","errorCode = " + result);
                                }
                                CountlyUtil.recordEvent("13217");
                                LogUtils.e(TAG, "rtc sdp connect errorCode = " + result);
                                rtcPlayer.getmHmRtcAdapter().connectFailedInternal("rtc sdp connect error   (isAskOffer = " + justGetOffer + ") errorCode = " + result);
                            }
                        } catch (JSONException e) {
                            if (justGetOffer) {
                                CountlyUtil.recordEvent("13264",e.getMessage());
                                CountlyUtil.recordEvent("13220");
                            } else {
                                CountlyUtil.recordEvent("13270",e.getMessage());
                            }
                            CountlyUtil.recordEvent("13217");
                            LogUtils.e(TAG, "rtc sdp connect error =" + e.getMessage(), e);
                            rtcPlayer.getmHmRtcAdapter().connectFailedInternal("rtc sdp connect error   (isAskOffer = " + justGetOffer + ") msg = " + e.getMessage());
                        }
                }, (VolleyError volleyError) -> {
                        if (justGetOffer) {
                            CountlyUtil.recordEvent("13264",volleyError.getMessage());
                            CountlyUtil.recordEvent("13220");
                        } else {
                            CountlyUtil.recordEvent("13270",volleyError.getMessage());
                        }
                        CountlyUtil.recordEvent("13217");
                        LogUtils.e(TAG, "rtc sdp connect error =" + volleyError.getMessage(), volleyError);
                        rtcPlayer.getmHmRtcAdapter().connectFailedInternal("rtc sdp connect error   (isAskOffer = " + justGetOffer + ") msg = " + volleyError.getMessage());
                });
                HmNetWorkManager.getRequestQueue().add(objectRequest);
            }
        });
        rtcPlayer.getmHmRtcAdapter().registerProtoUtilsCallback(new HmProtoCallback() {
            @Override
            public byte[] handleProtoResult(RtcProtoBufUtil.StatusType type) {
                // Ignores the requested status type and always returns the hidden IM status data.
                return ProtoBufUtil.getIMStatusData(GSSDK.StatusType.STATUS_HIDE);
            }
        });
    }

    @Override
    public void replay() {
        if (!isPlayerNull()) {
            // Passes false where onDestroy passes true, so the two disconnect with different
            // modes.
            rtcPlayer.disconnectRtc(false);
            CountlyUtil.recordEvent("13232", "rePlay");
        } 
    }

    @Override
    public void turnOnSound() {
        if (!isPlayerNull()) {
            rtcPlayer.turnOnSound();
        }
    }

    public void turnDownSound() {
        if (!isPlayerNull()) {
            rtcPlayer.turnDownSound();
        }
    }

    @Override
    public void turnOffSound() {
        if (!isPlayerNull()) {
            rtcPlayer.turnOffSound();
        }
    }

    @Override
    public String getStreamUrl() {
        if (isPlayerNull()) {
            return null;
        }
        return rtcPlayer.getStreamUrl();
    }

    @Override
    public void setHmcpVideoPlayerListener(HmcpVideoPlayerListener hmcpVideoPlayerListener) {
        if (!isPlayerNull()){
            rtcPlayer.setHmcpVideoPlayerListener(hmcpVideoPlayerListener);
        }
    }

    @Override
    public void stopPlay() {
        if (!isPlayerNull()){
            rtcPlayer.stopPlay();
        }
    }

    @Override
    public void stopPlay(boolean isInReplay) {
        if (!isPlayerNull()){
            rtcPlayer.stopPlay(isInReplay);
        }
    }

    @Override
    public void doPlayerRelease() {
        if (!isPlayerNull()) {
            rtcPlayer.release(true);
        }
    }

    @Override
    public ELivingCapabilityStatus getLivingCapabilityStatus(ELivingCapabilityStatus livingCapabilityStatus) {
        // Returns UNKNOWN when the player or adapter is missing, or when there is no frame info or
        // no codec name. A codec of "h265" (any case) gives UNSUPPORTED unless
        // Constants.CONFIG_FORCE_H264 is set. Any other codec, such as "H264", returns the
        // caller's value unchanged.
        if (isPlayerNull()
                || rtcPlayer.getmHmRtcAdapter() == null
        ) {
            return ELivingCapabilityStatus.UNKNOWN;
        }
        HmFrameDelayInfo mHmFrameDelayInfo = rtcPlayer.getmHmRtcAdapter().getFrameDelayInfo();
        if (mHmFrameDelayInfo == null) {
            livingCapabilityStatus = ELivingCapabilityStatus.UNKNOWN;
        } else {
            String codecName = mHmFrameDelayInfo.getCodecName();
            if (TextUtils.isEmpty(codecName)) {
                livingCapabilityStatus = ELivingCapabilityStatus.UNKNOWN;
            } else if (codecName.toLowerCase().equals("h265") && !Constants.CONFIG_FORCE_H264) {
                livingCapabilityStatus = ELivingCapabilityStatus.UNSUPPORTED;
            }
        }
        return livingCapabilityStatus;
    }

    @Override
    public boolean getVideoLatency() {
        return false;
    }

    @Override
    public String getEncodeVideoUrl() {
        // Joins the three fields with commas and URL-encodes them with the platform default
        // charset, so commas become %2C. A field that was never set appears as "null".
        return URLEncoder.encode(mSignalUrl + "," + mCoTurnUrl + "," + mRoomId);
    }

    @Override
    public void startPlay() {
        // Uses the fields filled by initUrl, so initUrl must run before this to connect anywhere.
        if (!isPlayerNull() && ijkVideoView != null) {
            rtcPlayer.startPlay(mSignalUrl, mCoTurnUrl, mRoomId, mInstanceIP);
        }
    }

    @Override
    public void initUrl(PlayStreamPayloadData playStreamPayloadData) {
        // When the payload or its webRtcInfo is null, the previous connection fields are kept.
        if (playStreamPayloadData != null && playStreamPayloadData.webRtcInfo != null) {
            mSignalUrl = playStreamPayloadData.webRtcInfo.signalUrl;
            mCoTurnUrl = playStreamPayloadData.webRtcInfo.coTurnUrl;
            mRoomId = playStreamPayloadData.webRtcInfo.roomId;
            mInstanceIP = "";
        }
    }

    @Override
    public boolean isValidate(PlayStreamPayload playStreamPayload) {
        boolean isValidate = false;
        String signalUrl, coTurnUrl, roomId;
        if (playStreamPayload != null && playStreamPayload.data != null && playStreamPayload.data.webRtcInfo != null) {
            signalUrl = playStreamPayload.data.webRtcInfo.signalUrl;
            coTurnUrl = playStreamPayload.data.webRtcInfo.coTurnUrl;
            roomId = playStreamPayload.data.webRtcInfo.roomId;
            if (!TextUtils.isEmpty(signalUrl) && !TextUtils.isEmpty(coTurnUrl) && !TextUtils
                    .isEmpty(roomId)) {
                isValidate = true;
            }
        }
        return isValidate;
    }

    @Override
    public void init(Context appContext, AbsIjkVideoView ijkVideoView, HmcpRequest hmcpRequest)
    {

        // On any null argument it logs, records event 12200 and returns, leaving the earlier
        // fields untouched, so isPlayerNull keeps reporting true after a first failed init.
        if (appContext == null || ijkVideoView == null || hmcpRequest == null) {
            String log = "init fail, context is " + appContext + " ijkVideoView is " +
                    ijkVideoView + " hmcpRequest is " + hmcpRequest;
            LogUtils.e(TAG, log);
            CountlyUtil.recordEvent("12200", log);
            return;
        }
        this.ijkVideoView = ijkVideoView;
        // The stored context is the application context, while the player receives the context
        // exactly as passed in.
        mAppContext = appContext.getApplicationContext();
        mRequestManager = hmcpRequest;
        rtcPlayer = new RtcPlayer(appContext,ijkVideoView, hmcpRequest);
        rtcPlayer.initVideoView(appContext);
        initDCDeviceListener();
    }

    @Override
    public ResolutionInfo getResolution(List<ResolutionInfo> resolutionInfos, String selectedResolutionId, String resolution) {
        if (isPlayerNull()){
            return null;
        }
        return rtcPlayer.getResolution(resolutionInfos,selectedResolutionId,resolution);
    }

    @Override
    public void onReceiveMetaInfos(Map<String, List<ResolutionInfo>> metaInfos) {
        // metaInfos must not be null. Only the "WEBRTC" list is taken, and it is reapplied with
        // the current resolution id only when both the list and the id are known.
        if (ijkVideoView != null) {
            ijkVideoView.setmResolutionList(metaInfos.get("WEBRTC"));
            if (ijkVideoView.getResolutionList() != null && ijkVideoView.getCurrenteResolutionID() != null) {
                ijkVideoView.setResolutionList(ijkVideoView.getResolutionList(), ijkVideoView.getCurrenteResolutionID(), false);
            }
        }
    }

    @Override
    public IMediaPlayer getIMediaPlayer(boolean isCreate) {
        if (isPlayerNull()){
            return null;
        }
        return rtcPlayer.getIMediaPlayer(isCreate);
    }

    @Override
    public IRenderViewBase getRenderView() {
        if (isPlayerNull()){
            return null;
        }
        return rtcPlayer.getRenderView();
    }

    @Override
    public SwitchStreamTypeData getSwitchStreamTypeData(int switchType, PlayStreamPayloadData
            playStreamPayloadData) {
        // Clears the adapter's static analytics recorder before building a request to switch to
        // RTMP. It needs mRequestManager for the cloud id, so init must have succeeded.
        HmRtcAdapter.setCountlyEventRecorderCallback(null);
        SwitchStreamTypeData switchStreamTypeData = new SwitchStreamTypeData();
        switchStreamTypeData.mCloudId = mRequestManager.getCloudId();
        switchStreamTypeData.type = "RTMP";
        switchStreamTypeData.apkType = switchType;
        switchStreamTypeData.playData = playStreamPayloadData;
        return switchStreamTypeData;
    }

    @Override
    public void initMetaInfo(HashMap<String, String> nodeMeta) {

    }

    @Override
    public void doOperationNetTraceRoute(String host) {

    }

    @Override
    public void onClockDiffChange(int clockDiff) {
        // The stored difference is what getClockDiffVideoLatencyInfo later passes into the delay
        // info.
        if(ijkVideoView != null) {
            ijkVideoView.setmClockDiffUse(clockDiff);
        }
    }

    public RtcPlayer getRtcPlayer(){
        return rtcPlayer;
    }

    @Override
    public void parseBoardType(String hmRealUrl) {
        String source = new String(hmRealUrl);
        int positionUrl = source.indexOf("url=");
        int positionST = source.indexOf("st=");
        if (positionUrl < 0 || positionST < 0) {
            boardType = null;
            return;
        }
        String url = source.substring(positionUrl, positionST);
        if (TextUtils.isEmpty(url)) {
            boardType = null;
            return;
        }
        String regEx = "(\\d+\\.\\d+\\.\\d+\\.\\d+)\\:(\\d+)";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(url);
        boolean rs = matcher.find();
        if(!rs) {
            boardType = null;
            return;
        }
        matcher.group(1);
        String port = matcher.group(2);
        if (TextUtils.isEmpty(port)) {
            return;
        }

        // The literal comparison means that only the exact port 7681 selects the i/ii board
        // string.
        if ("7681".equals(port)) {
            boardType = mAppContext.getResources().getString(R.string.privilin_hmcp_board_type_i_ii);
        } else {
            boardType = mAppContext.getResources().getString(R.string.privilin_hmcp_board_type_iii);
        }
    }


}
