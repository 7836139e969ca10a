/*
 * Reports device and app details to a URL, then keeps the server's reply. The details are id, sw,
 * sh, sp, OS, OS version, app version, GPU details and li. The constructor stores every value.
 * packParams writes them as top-level properties, except the three GPU values, which go into a
 * nested object. unpackResults replaces installResult with the reply serialized as JSON text.
 */
package com.netease.gl.service.base.proto;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.servicenet.proto.GLUrlProto;
import com.netease.xcrash.Util;

public class TraceInstallProto extends GLUrlProto {

    private String id;
    private String sw;
    private String sh;
    private String sp;
    private String os;
    private String osver;
    private String appver;
    private String gpuVersion;
    private String gpuVendor;
    private String gpuRenderer;
    private String li;
    /**
     * getInstallResult returns this initial value until a response has been unpacked.
     */
    private String installResult = Util.d("");

    public TraceInstallProto(String id,
                             String sw,
                             String sh,
                             String sp,
                             String os,
                             String osver,
                             String appver,
                             String gpuVersion,
                             String gpuVendor,
                             String gpuRenderer,
                             String li) {
        this.id = id;
        this.sw = sw;
        this.sh = sh;
        this.sp = sp;
        this.os = os;
        this.osver = osver;
        this.appver = appver;
        this.gpuVersion = gpuVersion;
        this.gpuVendor = gpuVendor;
        this.gpuRenderer = gpuRenderer;
        this.li = li;
    }

    @Override
    public String url() {
        // The build-config check runs on every call, so the chosen URL reflects the configuration
        // at request time rather than at construction.
        return Sdks.serviceBaseSdk.buildConfigHelper().isTest()
                    ? Util.d("")
                    : Util.d("");
    }

    @Override
    public int method() {
        return 1;
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        params.addProperty(Util.d(""),id);
        params.addProperty(Util.d(""),sw);
        params.addProperty(Util.d(""),sh);
        params.addProperty(Util.d(""),sp);
        params.addProperty(Util.d(""),os);
        params.addProperty(Util.d(""),osver);
        params.addProperty(Util.d(""),appver);
        // The GPU values are grouped under a single key rather than sent at the top level.
        JsonObject gpu = new JsonObject();
        gpu.addProperty(Util.d(""),gpuVersion);
        gpu.addProperty(Util.d(""),gpuVendor);
        gpu.addProperty(Util.d(""),gpuRenderer);
        params.add(Util.d(""),gpu);
        params.addProperty(Util.d(""),li);
    }

    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
        // The whole response object is kept as JSON text, not parsed into fields.
        installResult = JsonUtil.toJsonString(results);
    }

    public String getInstallResult() {
        return installResult;
    }
}
