/*
 * Keeps one chat socket client for the whole process, behind a lazily created singleton whose
 * handler runs on the shared GlChatSocketThread. init reads the server address from service
 * config, falling back to a built-in one, and then initSocket closes any current client and builds
 * a new one with auth headers. If the user is not authenticated, it posts message 20 to the
 * handler instead. check() restores a dropped connection for a logged-in user. The ack, raw and
 * chatting-account senders only write while the socket reports connected; otherwise they log or
 * return false.
 */
package com.netease.gl.coreim.socket;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.coreim.socket.model.AuthConfig;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.build.YXFBuildInfo;
import com.netease.gl.glbase.build.YXFDeviceInfo;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.xcrash.Util;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GodLikeChatHelper {
    private static final String TAG = GodLikeChatHelper.class.getSimpleName();
    private static GodLikeChatHelper instance;
    private Context mContext;
    private GlChatSocketHandler mHandler;
    private String url;
    private GlChatSocketClient mSocket;
    /**
     * Last account sent by setChattingAccount; initSocket nulls it so the first call after a
     * reconnect always sends again, even for the same account.
     */
    private String lastScene = null;
    /**
     * Replaced only in setChattingAccount, and only when the new account equals one of two fixed
     * values.
     */
    private String sceneWhenBackground = Util.d("");

    /**
     * One entry of an ack batch; sendAckMessage turns it into an object holding chatId, gameKey
     * and, when gameMsgId is non-null, an array of the ids.
     */
    public static class AckMessageData{
        public String gameKey;
        public String chatId;
        public List<String> gameMsgId;
        public AckMessageData(String gameKeys, String chatId, List<String> gameMsgId){
            this.gameKey = gameKeys;
            this.chatId = chatId;
            this.gameMsgId = gameMsgId;
        }
    }

    public static GodLikeChatHelper getInstance(){
        if(instance == null){
            instance = new GodLikeChatHelper();
        }
        return instance;
    }

    /**
     * Every client built by initSocket gets this same handler, so events from each successive
     * socket are handled on the same thread.
     */
    private GodLikeChatHelper(){
        mHandler = new GlChatSocketHandler(GlChatSocketThread.getInstance());
    }

    private void initConfig(Context context) {
        mContext = context;
        // Reads config entry 31; a null entry or empty value leaves url unchanged, so an address
        // from an earlier init is kept.
        AppConfigEntity updateUrl = Sdks.serviceConfig.configManager().getConfigEntity(mContext, 31);
        if(updateUrl != null && !TextUtils.isEmpty(updateUrl.getValue())){
            url = updateUrl.getValue();
        }
        // The middle part of the fallback differs between the test and normal environments.
        if(TextUtils.isEmpty(url)){
            // No configured address: fall back to the built-in one
            url = Util.d("")
                    + (Sdks.serviceIMSdk.configManager().isTestEnv() ? Util.d("") : "")
                    + Util.d("");
        }
    }

    /**
     * Runs under the instance lock so a close and rebuild cannot interleave with close() from
     * another thread. If auth is missing or setup throws, mSocket still holds the previous, now
     * closed, client, and check() will later try connect on it.
     */
    private void initSocket(){
        synchronized (this) {
            lastScene = null;
            close();
            AuthConfig authConfig = Sdks.serviceIMSdk.configManager().getAuthConfig();
            if (authConfig == null || authConfig.getHasAuthed() == false) {
                // Without auth no client is built, and the handler is told through message 20.
                mHandler.sendEmptyMessage(20);
                return;
            }

            try {
                URI uri = new URI(url);
                // Headers carry one fixed pair, the device id, build name, uid and token.
                Map<String, String> headers = new HashMap<>();
                headers.put(Util.d(""), Util.d(""));
                headers.put(Util.d(""), YXFDeviceInfo.getDeviceId());
                headers.put(Util.d(""), YXFBuildInfo.getBuildName());
                headers.put(Util.d(""), authConfig.getUid());
                headers.put(Util.d(""), authConfig.getToken());
                mSocket = new GlChatSocketClient(uri, headers, mHandler);
                mSocket.connect();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, Util.d("") + (e != null ? e.toString() : ""));
            }catch (OutOfMemoryError e) {
                e.printStackTrace();
                Log.e(TAG, Util.d("") + (e != null ? e.toString() : ""));
            }
        }
    }

    /**
     * Does nothing when logged out or already connected. Otherwise it builds a client through init
     * when none exists, or reconnects the existing one, swallowing any exception from connect.
     */
    public void check(){
        if(!Sdks.serviceIMSdk.configManager().isLogined()){
            return;
        }
        if(mSocket == null || !mSocket.isSocketConnected()){
            GlChatSocketThread.getInstance().check();
            if(mSocket == null){
                init(AppProfile.getContext());
            } else {
                try {
                    mSocket.connect();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * mSocket is not cleared here, so after close isConnected depends on the client's own state.
     */
    public void close(){
        synchronized (this) {
            if (mSocket != null) {
                try {
                    mSocket.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, Util.d(""));
                }
            }
        }
    }

    public String getLastScene(){
        return lastScene;
    }

    public String getSceneWhenBackground(){
        return sceneWhenBackground;
    }

    public int getSerial(){
        // 1 is returned when no client exists yet.
        return mSocket != null ? mSocket.getSerial() : 1;
    }

    /**
     * Config must load first so initSocket uses the fresh url.
     */
    public void init(Context context){
        initConfig(context);
        initSocket();
    }

    public boolean isConnected(){
        return mSocket != null && mSocket.isSocketConnected();
    }

    /**
     * Feeds content into the client's receive path as if the server sent it; ignored when there is
     * no client.
     */
    public void mockMessage(String content){
        if(mSocket != null) {
            mSocket.onMessage(content);
        }
    }

    public void rest(){
        if(mHandler != null) {
            mHandler.sendEmptyMessage(18);
        }
    }

    /**
     * A null list gives an empty array, and null entries are skipped. For example, [entry, null]
     * sends an array with one item.
     */
    public void sendAckMessage(List<AckMessageData> chatIdAndGameMsg){
        if(mSocket == null || !mSocket.isSocketConnected()){
            Log.e(TAG, Util.d(""));
        } else {
            JsonObject messageObj = new JsonObject();
            messageObj.addProperty(Util.d(""), Util.d(""));
            JsonArray chatArray = new JsonArray();
            if(chatIdAndGameMsg != null){
                for(int i = 0; i < chatIdAndGameMsg.size(); i++){
                    if(chatIdAndGameMsg.get(i) != null) {
                        JsonObject item = new JsonObject();
                        item.addProperty(Util.d(""), chatIdAndGameMsg.get(i).chatId);
                        item.addProperty(Util.d(""), chatIdAndGameMsg.get(i).gameKey);
                        if (chatIdAndGameMsg.get(i).gameMsgId != null) {
                            JsonArray jsonArray = new JsonArray();
                            for (int j = 0; j < chatIdAndGameMsg.get(i).gameMsgId.size(); j++) {
                                jsonArray.add(chatIdAndGameMsg.get(i).gameMsgId.get(j));
                            }
                            item.add(Util.d(""), jsonArray);
                        }
                        chatArray.add(item);
                    }
                }
            }

            messageObj.add(Util.d(""), chatArray);

            // The connection is checked again just before sending; a send that throws is only
            // printed.
            if(mSocket != null && mSocket.isSocketConnected()) {
                try {
                    mSocket.send(messageObj.toString());
                    LogUtil.d(Util.d(""), messageObj.toString());
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * True only when msg is non-null, the socket is connected and open, and send did not throw.
     */
    public boolean sendMsg(String msg){
        try {
            if(msg != null && isConnected()) {
                if(mSocket != null && mSocket.isOpen()) {
                    mSocket.send(msg);
                    LogUtil.d(Util.d(""), Util.d("") + msg);
                    return true;
                }
            }

        } catch (Exception e) {
            // a failed send is reported as false
        }
        return false;
    }

    public void serialIncrease(){
        if(mSocket != null){
            mSocket.serialIncrease();
        }
    }

    public void setChattingAccount(String curAccount, String newScene){
        if(mSocket == null || !mSocket.isSocketConnected()){
            Log.e(TAG, Util.d(""));
        } else {
            // Sends only when the account changes: calling twice with the same account sends once.
            // While disconnected lastScene is not updated, so the account is sent on a later
            // connected call.
            if(lastScene == null || !lastScene.equals(curAccount)){
                lastScene = curAccount;
                // The curAccount null check guards the equals calls, since lastScene now equals
                // curAccount.
                if(curAccount != null && (lastScene.equals(Util.d("")) || lastScene.equals(Util.d("")))){
                    sceneWhenBackground = lastScene;
                }
                if(mSocket != null){
                    mSocket.sendChattingAccount(lastScene);
                }
            }
        }
    }

    public void stopRest(){
        if(mHandler != null) {
            mHandler.sendEmptyMessage(19);
        }
    }
}
