/*
 * Parses the text of a scanned QR code into login fields. Text that java.net.URL accepts is read
 * from its query string (u, p, url, url2), and any other non-empty text must be a JSON object
 * holding qrId and qrProduct. A URL lacking u or p falls back to the uuid parameter and keeps the
 * URL itself in qrUrl, so hasValidUrl can only become true on that path. Empty input leaves every
 * field null.
 */
package com.netease.urs;

import android.text.TextUtils;

import com.netease.urs.err.URSException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QrCodeData {
    // 二维码内容为URL（参数 u、p）或者 JSON {"qrId":...,"qrProduct":...}

    public String qrId;
    public String qrProduct;
    public String loginUrl;
    public String secondaryUrl;
    public URL qrUrl;

    public QrCodeData(String result) throws URSException {
        parseText(result);
    }

    private void parseText(String result) throws URSException {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        URL url = null;
        try {
            // Text without a known protocol, such as a JSON object, fails to parse here and goes
            // to parseJson instead.
            url = new URL(result);
        } catch (MalformedURLException ignored) {
            // something not text url
        }
        if (null != url) {
            parseUrl(url);
        } else {
            parseJson(result);
        }
    }

    private void parseUrl(URL url) throws URSException {
        String urlStr;
        try {
            urlStr = url.getQuery();
        } catch (Exception e) {
            throw URSException.create(661008, "非法二维码URL", e);
        }
        Map<String, String> map = CommonUtils2.parseQuery(urlStr);
        qrId = map.get("u");
        qrProduct = map.get("p");
        loginUrl = map.get("url");
        secondaryUrl = map.get("url2");
        // For example, a URL whose query is only "uuid=abc" has no u or p, so qrId becomes "abc",
        // qrUrl is set and qrProduct stays null.
        if (!hasQrData()) {
            qrId = map.get("uuid");
            this.qrUrl = url;
        }
    }

    private void parseJson(String result) throws URSException {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        Map<String, String> map;
        try {
            JSONObject json = new JSONObject(result);
            // getString throws when either key is missing, which surfaces as error 660003 with the
            // raw text attached.
            String qrProduct = json.getString("qrProduct");
            String qrId = json.getString("qrId");
            map = new HashMap<>();
            map.put("p", qrProduct);
            map.put("u", qrId);
        } catch (Exception e) {
            throw URSException.create(660003,
                    "二维码数据解析异常,result=" + result,
                    e);
        }
        qrId = map.get("u");
        qrProduct = map.get("p");
    }

    /**
     * True only when the uuid fallback in parseUrl stored the URL.
     */
    public boolean hasValidUrl() {
        return CommonUtils2.allNotEmpty(qrUrl);
    }

    public boolean hasQrData() {
        return CommonUtils2.allNotEmpty(qrId, qrProduct);
    }
}
