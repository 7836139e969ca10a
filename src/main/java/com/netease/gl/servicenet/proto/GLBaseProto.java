/*
 * Base for one JSON request and response exchange: a subclass gives the target through makeRequest
 * and the body through packParams. execute then sets the body, adds the common headers and the
 * subclass headers, sends through GLClient, and routes the response's data element to the
 * unpackResults overload that matches its JSON type. The outcome is kept in result, and the send
 * time in mExecuteTimeMillis; they hold UNKNOWN and -1 until a request is built. When a debug hook
 * is active, the request and response bodies can be swapped for remote ones, and the exchange is
 * logged. Because this state lives on the instance, concurrent execute calls on one object share
 * it.
 */
package com.netease.gl.servicenet.proto;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.build.YXFBuildInfo;
import com.netease.gl.glbase.build.YXFDeviceInfo;
import com.netease.gl.glbase.util.string.HexDump;
import com.netease.gl.serviceaccount.proto.auth.GLAuth;
import com.netease.gl.servicenet.GLClient;
import com.netease.gl.servicenet.INetDebug;
import com.netease.gl.servicenet.NetDebugInstance;
import com.netease.gl.servicenet.Sdks;
import com.netease.gl.servicenet.http.ServerTimeManager;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.xcrash.Util;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Random;

public abstract class GLBaseProto {
    public static final String CLIENT_TYPE_ANDROID = "50";
    /**
     * Read once when the class loads and may be null, so both debug branches in execute check it
     * first.
     */
    private static final INetDebug iNetDebug = NetDebugInstance.INSTANCE.getINetDebug();
    private static final String TAG = "GLBaseProto";
    /**
     * Supplies the random long that goes into the nonce-style header at the end of addHeaders.
     */
    private static final Random random = new SecureRandom();
    private static final String SIGN_KEY = "";
    /**
     * 最近一次添加请求头时的时间（毫秒）
     */
    private long mExecuteTimeMillis = -1;
    @NonNull
    private GLProtoResult result = GLProtoResult.UNKNOWN;

    /**
     * Subclasses add their request fields here; the default adds nothing, so the body is an empty
     * JSON object.
     */
    public void packParams(JsonObject object) {

    }

    /**
     * Called by execute to build the body; override this one instead to send a body that is not an
     * object, such as an array.
     */
    public JsonElement packParams() {
        JsonObject params = new JsonObject();
        packParams(params);
        return params;
    }

    /**
     * Passed as the third argument to GLClient.newRequest by each subclass's makeRequest;
     * subclasses may override it.
     */
    public String apiLevel() {
        return Util.d("");
    }

    /**
     * Called by execute after addHeaders, so the checksum is already computed and nothing added
     * here can change it; makeReq does not call this hook.
     */
    public void addExtHeaders(GLClient.Req req, GLAuth.Authed user) {
    }

    /**
     * Adds the common headers, and the time stored in mExecuteTimeMillis is the same value that is
     * sent. Auth headers and the signature are added only for a non-null user, and the signature
     * comes last because signHeaders reads headers that are already on req.
     */
    private void addHeaders(GLClient.Req req, GLAuth.Authed user) {
        req.addHeader(Util.d(""), Util.d(""));
        mExecuteTimeMillis = System.currentTimeMillis();
        req.addHeader(Util.d(""), Long.toString(mExecuteTimeMillis));
        req.addHeader(Util.d(""), YXFDeviceInfo.getDeviceId());
        req.addHeader(Util.d(""), YXFBuildInfo.getBuildName());
        // Joins the server timestamp and a random long with a fixed string, so two requests made
        // in the same millisecond still differ.
        req.addHeader(Util.d(""), ServerTimeManager.INSTANCE.getServerTimestamp() + Util.d("") + random.nextLong());
        req.addHeader(Util.d(""), Sdks.serviceBaseSdk.channelGetterHelper().getChannel(AppProfile.getContext()));
        String activeSquareId = Sdks.serviceNetSdk.lastSquareId();
        // The square header is left out when no id is known; TextUtils.isEmpty treats both null
        // and empty as absent.
        if (!TextUtils.isEmpty(activeSquareId)) {
            req.addHeader(Util.d(""), activeSquareId);
        }
        if (user != null) {
            // An exception is printed and swallowed, so the request still goes out with whatever
            // auth headers were set before the failure.
            try {
                req.addHeader(Util.d(""), user.getUid());
                req.addHeader(Util.d(""), user.getToken());
                req.addHeader(Util.d(""), user.getUid());
                req.addHeader(Util.d(""), signHeaders(req));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Concatenates a fixed prefix and eight header values in a fixed order and returns the hex of
     * their digest. If getHeader returns null, string concatenation inserts the text "null". If
     * the digest fails, the initial empty value is returned.
     */
    public static String signHeaders(GLClient.Req req) {
        String signature = "";
        // 将固定前缀与各请求头按顺序拼接后做摘要
        String rawStr = Util.d("") +
                req.getHeader(Util.d("")) + req.getHeader(Util.d("")) +
                req.getHeader(Util.d("")) + req.getHeader(Util.d("")) +
                req.getHeader(Util.d("")) + req.getHeader(Util.d("")) +
                req.getHeader(Util.d("")) + req.getHeader(Util.d(""));
        try {
            MessageDigest md = MessageDigest.getInstance(Util.d(""));
            // getBytes uses the platform default charset, which on Android is UTF-8.
            byte[] result = md.digest(rawStr.getBytes());
            signature = HexDump.toHex(result);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return signature;
    }

    public abstract GLClient.Req makeRequest();

    /**
     * Builds a request that has common and signed headers but no body, and it skips addExtHeaders;
     * it also updates mExecuteTimeMillis.
     */
    public GLClient.Req makeReq(GLAuth.Authed user) {
        GLClient.Req req = makeRequest();
        addHeaders(req, user);
        return req;
    }

    /**
     * 解析响应中data字段为对象时的结果
     *
     * @param object 响应中的data对象
     */
    public void unpackResults(JsonObject object) {
    }

    public void unpackResults(JsonArray arrays) {
    }

    public void unpackResults(JsonPrimitive primitive) {
    }

    /**
     * 是否自动做基本解析
     */
    public boolean autoUnpack() {
        // Returning false makes execute pass the whole response object, which may be null, to
        // unpackResults(JsonObject), and leaves result unchanged.
        return true;
    }

    public final void execute(GLClient client, @Nullable GLAuth.Authed user) {
        GLClient.Req req = makeRequest();
        final JsonElement params = packParams();
        JsonElement requestBody = params;
        // With debug on and a hook registered for this URL, the remote body replaces the packed
        // params; otherwise the params are sent as packed.
        if (iNetDebug != null && iNetDebug.isDebug()) {
            JsonElement remoteRequestBody = iNetDebug.getRequestBodyIfHook(req.buildUrl());
            requestBody = remoteRequestBody == null ? params : remoteRequestBody;
        }
        req.setParams(requestBody);
        addHeaders(req, user);
        addExtHeaders(req, user);
        GLClient.Resp resp = client.proto(req);
        JsonObject response = resp.getProto();

        // The real response is logged before a hooked one replaces it, so the log shows what the
        // server sent.
        if (iNetDebug != null && iNetDebug.isDebug()) {
            iNetDebug.addClientEntity(req.buildUrl(), requestBody, response);
            JsonObject remoteResponse = iNetDebug.getResponseBodyIfHook(req.buildUrl());
            response = remoteResponse == null ? response : remoteResponse;
        }

        if (autoUnpack()) {
            // A non-null response is parsed into result even if it reports an error; a null
            // response falls back to the communication error from resp.
            result = (response != null) ? new GLProtoResult(response) : new GLProtoResult(resp.getCommError());
            JsonObject data;
            // Only this one field is dispatched; if it is missing or is JSON null (neither object,
            // array nor primitive), no unpack method runs.
            if (response != null && response.has(Util.d(""))) {
                JsonElement dataElement = response.get(Util.d(""));
                if (dataElement.isJsonObject()) {
                    data = dataElement.getAsJsonObject();
                    unpackResults(data);
                } else if (dataElement.isJsonArray()) {
                    unpackResults(dataElement.getAsJsonArray());
                } else if (dataElement.isJsonPrimitive()) {
                    unpackResults(dataElement.getAsJsonPrimitive());
                }
            }
        } else {
            unpackResults(response);
        }
    }

    /**
     * Passes the bare request from makeRequest, with no body or headers from this class, to
     * client.head and returns its boolean.
     */
    public final boolean head(GLClient client) {
        return client.head(makeRequest());
    }

    @NonNull
    public final GLProtoResult getResult() {
        return result;
    }
    public long getExecuteTimeMillis() {
        return mExecuteTimeMillis;
    }
    /**
     * The next execute with autoUnpack true overwrites whatever is set here.
     */
    public void setResult(@NonNull GLProtoResult result) {
        this.result = result;
    }

    public interface Header {

        String HttpDns = "";
        /**
         * 请求的时间戳
         */
        String GLRequestTime = "GL-RequestTime";
        String GLCurTime = "GL-CurTime";
        String GLDeviceId = "GL-DeviceId";
        /**
         * 渠道号
         */
        String GLChannel = "GL-Channel";
        String GLDunToken = "";
        String GLSource = "GL-Source";
        /**
         * 客户端平台类型
         */
        String GLClientType = "GL-ClientType";
        String GLListenProcess = "GL-ListenProcess";
        String GLUdid = "GL-Udid";
        /**
         * 随机字符串
         */
        String GLNonce = "GL-Nonce";
        /**
         * 客户端版本号
         */
        String GLVersion = "GL-Version";
        /**
         * 激活的广场id
         */
        String GLActiveSquareId = "GL-ActiveSquareId";
        /**
         * 请求的用户uid
         */
        String GLUid = "GL-Uid";
        /**
         * Uni-sdk中对于设备的唯一id
         */
        String GLUnisdkDeviceId = "GL-UnisdkDeviceId";
        /**
         * 客户端Token
         */
        String GLToken = "GL-Token";
        /**
         * 签名字段
         */
        String GLCheckSum = "GL-CheckSum";
    }
}
