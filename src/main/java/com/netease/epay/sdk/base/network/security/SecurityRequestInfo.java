/*
 * Wraps a form-encoded request into the channel's encrypted form. securityRequest parses the
 * original body into key/value pairs, base64-decodes the msg field to text, writes all pairs as
 * JSON, gzips that, encrypts it with the per-request symmetric key and encrypts the key
 * asymmetrically. It then signs the encoded data together with the session id, timestamp, nonce
 * and encrypted key. Finally it builds a new request with the same method and the security header,
 * whose form body carries the fields named by the PROP constants; the second value of the returned
 * pair is the toString summary.
 */
package com.netease.epay.sdk.base.network.security;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.google.gson.JsonObject;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.GzipSink;
import com.netease.epay.sdk.base.network.Base64DataConverter;
import com.netease.epay.sdk.security.channel.SecurityChannel;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.Deflater;

/**
 * Data:                       body.d
 * Timestamp:                  body.t
 * Key:                        body.k
 * Nonce:                      body.n
 * SessionId:                  body.sid
 * Signature:                  body.s
 */
public class SecurityRequestInfo {
    protected static final String PROP_DATA = "d";
    protected static final String PROP_TIMESTAMP = "t";
    protected static final String PROP_KEY = "k";
    protected static final String PROP_NONCE = "n";
    protected static final String PROP_SESSION_ID = "sid";
    protected static final String PROP_SIGNATURE = "s";

    protected SecurityRequestInfo() {
    }

    public String data;
    public long timestamp;
    public String key;
    public String nonce;
    public String signature;
    public String sessionId;


    /**
     * Compresses into an in-memory buffer at the highest level; the sink is closed before reading
     * so the gzip trailer is in the bytes.
     */
    static byte[] gzip(byte[] buffer) throws IOException {
        Buffer buf = new Buffer();
        GzipSink gzipSink = new GzipSink(buf);
        Deflater deflater = gzipSink.deflater();
        deflater.setLevel(Deflater.BEST_COMPRESSION);
        gzipSink.write(new Buffer().write(buffer), buffer.length);
        gzipSink.close();
        byte[] res = buf.readByteArray();
        gzipSink.close();
        return res;
    }

    public static Pair<Request, String> securityRequest(
            Request context, String sessionId,
            String nonce, long nowT, byte[] symmetricKey) throws IOException {
        RequestBody body = context.body();
        // A null return tells SecurityInterceptor to exclude the URL and send the original
        // request.
        if (body == null) {
            return null;
        }
        Buffer buff = new Buffer();
        body.writeTo(buff);

        // Writing the body into buff and reading it back leaves the original RequestBody in place
        // for the fallback path.
        String fullParamStr = buff.readUtf8();
        Map<String, String> formKVs = Base64DataConverter.getParameter(fullParamStr);
        if (formKVs == null || formKVs.isEmpty()) {
            return null;
        }
        JsonObject jKVs = new JsonObject();
        for (Map.Entry<String, String> e : formKVs.entrySet()) {
            jKVs.addProperty(e.getKey(), e.getValue());
        }
        // decode base64
        String msgStr = jKVs.get("msg").getAsString();
        // msg travels as plain text inside the encrypted payload;
        // SecurityResponseInfo.toOriginString reverses this by re-encoding msg as base64 on the
        // reply.
        jKVs.addProperty("msg", new String(SecurityInterceptor.decodeBase64(msgStr), StandardCharsets.UTF_8));

        // Compression happens before encryption, so the server must decrypt first and then gunzip.
        byte[] output = gzip(jKVs.toString().getBytes(StandardCharsets.UTF_8));
        SecurityRequestInfo sri = new SecurityRequestInfo();
        byte[] encryptData = SecurityChannel.encrypt(output, sessionId, nowT, nonce, symmetricKey);
        byte[] encryptKey = SecurityChannel.asymmetricEncrypt(symmetricKey);
        String encryptDataStr = SecurityInterceptor.encodeBase64(encryptData);
        String keyStr = SecurityInterceptor.encodeBase64(encryptKey);
        //设置内容
        sri.setData(encryptDataStr);
        sri.sessionId = sessionId;
        sri.timestamp = nowT;
        sri.key = keyStr;
        //获取签名
        byte[] signature = SecurityChannel.reqSig(sri.getData().getBytes(), sessionId, nowT, nonce, keyStr);
        sri.setSignature(SecurityInterceptor.encodeBase64(signature));
        sri.setNonce(nonce);

        Request.Builder nBody = context.newBuilder();
        nBody.header(SecurityInterceptor.SECURITY_HEADER_KEY, SecurityInterceptor.SECURITY_HEADER_VAL);
        FormBody.Builder fBody = new FormBody.Builder()
                .add(PROP_DATA, sri.getData())
                .add(PROP_TIMESTAMP, Long.toString(sri.timestamp))
                .add(PROP_NONCE, sri.getNonce())
                .add(PROP_KEY, sri.getKey())
                .add(PROP_SIGNATURE, sri.getSignature());
        // sid is sent only for a non-empty session id, while the signature above always receives
        // the session id as given.
        if (!TextUtils.isEmpty(sessionId)) {
            fBody.add(PROP_SESSION_ID, sessionId);
        }
        RequestBody rBody = fBody.build();
        // The new form body differs in size from the original, so Content-Length is set to the
        // rebuilt body's length.
        nBody.header(SecurityInterceptor.HEADER_CONTENT_LENGTH, Long.toString(rBody.contentLength()));
        return new Pair<>(nBody.method(context.method(), rBody)
                .build(), sri.toString());
    }

    /**
     * getData, getNonce and getSignature turn null or empty into "", so FormBody.add receives a
     * string.
     */
    public String getData() {
        return TextUtils.isEmpty(data) ? "" : data;
    }

    public String getKey() {
        return key;
    }

    public String getNonce() {
        return TextUtils.isEmpty(nonce) ? "" : nonce;
    }

    public String getSignature() {
        return TextUtils.isEmpty(signature) ? "" : signature;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * The key field is left out of this summary.
     */
    @Override
    public String toString() {
        return "SRI{" +
                "d='" + data + '\'' +
                ", t=" + timestamp +
                ", n='" + nonce + '\'' +
                ", sid='" + sessionId + '\'' +
                ", s='" + signature + '\'' +
                '}';
    }
}
