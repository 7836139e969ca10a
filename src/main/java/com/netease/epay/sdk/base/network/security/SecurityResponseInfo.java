/*
 * Holds the channel reply envelope that Gson maps from short JSON keys, checks it, and restores
 * the plain body. isOk recomputes the response signature from the data, session id, timestamp,
 * nonce, code and the request nonce passed in as tag. It accepts only an exact base64 match
 * together with code "000000". toOriginString then decodes, decrypts with the request's symmetric
 * key and gunzips. It re-encodes msg as base64, reversing the decoding SecurityRequestInfo applied
 * on the request side. SecurityInterceptor calls isOk before toOriginString.
 */
package com.netease.epay.sdk.base.network.security;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import okio.Buffer;
import okio.GzipSource;
import okio.Okio;
import com.netease.epay.sdk.base.util.SdkGson;
import com.netease.epay.sdk.security.channel.SecurityChannel;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class SecurityResponseInfo {
    @SerializedName("c")
    private String code;
    @SerializedName("d")
    private String data;
    @SerializedName("t")
    public long timestamp;
    @SerializedName("n")
    private String nonce;
    @SerializedName("s")
    private String signature;


    private String unzip(byte[] bytes) throws IOException {
        GzipSource gzipSource = new GzipSource(new Buffer().write(bytes));
        String decodeString = Okio.buffer(gzipSource).readUtf8();
        gzipSource.close();
        return decodeString;
    }

    public String getCode() {
        return code;
    }

    /**
     * An empty signature fails at once; otherwise the signature is computed over the base64 data
     * string, with null data treated as "".
     */
    public boolean isOk(String sessionId, String tag) {
        if (TextUtils.isEmpty(signature)) {
            return false;
        }
        String dataStr = TextUtils.isEmpty(data) ? "" : data;
        byte[] dBytes = dataStr.getBytes();
        byte[] signatureBytes = SecurityChannel.respSig(dBytes, sessionId, timestamp, nonce, code, tag);
        String sign = SecurityInterceptor.encodeBase64(signatureBytes);
        // Both conditions must hold, so a correctly signed reply with a non-success code is still
        // rejected.
        return signature.equals(sign) && "000000".equals(code);
    }

    public String toOriginString(String sessionId, String tag, byte[] ak) throws IOException {
        byte[] dBytes = SecurityInterceptor.decodeBase64(data);
        // ak must be the same symmetric key that encrypted the request, and tag the same nonce, or
        // decryption cannot match.
        byte[] contents = SecurityChannel.decrypt(dBytes, sessionId, timestamp, nonce, tag, ak);
        String msgStr = unzip(contents);

        // Decrypted content that is not JSON ends in a SecurityChannelException instead of
        // returning raw text.
        JsonObject jKVs = SdkGson.parse(msgStr);
        if (jKVs == null) {
            throw new SecurityChannelException("FC0011", "Parse response unzip data failed(NOT JSON)!");
        }
        // encode base64
        String msg = jKVs.get("msg").getAsString();
        jKVs.addProperty("msg", SecurityInterceptor.encodeBase64(msg.getBytes(StandardCharsets.UTF_8)));
        return jKVs.toString();
    }
}
