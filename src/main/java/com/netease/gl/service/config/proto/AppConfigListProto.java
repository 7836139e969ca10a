/*
 * API request that sends the user id, the first-install time and a fixed true flag. From the
 * response it saves the A/B test list and reads a data URL. The request goes through the
 * GLApiProto pack and unpack hooks: packParams adds to the parent's parameters, and unpackResults
 * runs the parent parsing before the two local unpack steps. getDataUrl stays null until a
 * response that carries the URL field has been unpacked.
 */
package com.netease.gl.service.config.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.config.abtest.AbTestHelper;
import com.netease.gl.serviceconfig.utils.AppConfigSharePreferenceHelper;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class AppConfigListProto extends GLApiProto {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by unpackDataUrl when the response has the key.
     */
    private String dataUrl;

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(final JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 94338, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // The parent's parameters go in first, and the fields below are added after them.
        super.packParams(params);
        // 添加uid
        params.addProperty(Util.d(""), RepoHelper.getUid());
        // The install time is sent only when an app context exists; any failure while reading it
        // drops only that field.
        try {
            if (AppProfile.getContext() != null) {
                AppConfigSharePreferenceHelper appConfigSharePreferenceHelper = new AppConfigSharePreferenceHelper(AppProfile.getContext());
                params.addProperty(Util.d(""), String.valueOf(appConfigSharePreferenceHelper.getFirstInstallTime()));
            }

        } catch (Exception exception) {
            exception.getStackTrace();
        }
        params.addProperty(Util.d(""), true);
    }

    /**
     * 解包ab测的result集合到内存
     */
    private void unpackGodAbtConfig(final JsonObject jo) {
        if (PatchProxy.proxy(new Object[]{jo}, this, changeQuickRedirect, false, 94341, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Saves the A/B list only if the parent parsing produced a successful result. This is
            // why unpackResults must call super first.
            if (getResult()!=null && getResult().isSuccess()) {
                if (jo.has(Util.d(""))) {
                    // Errors while saving are swallowed, so a bad A/B payload never blocks reading
                    // the data URL.
                    AbTestHelper.getInstance().saveABTestList(jo, Util.d(""));
                }
            }
        } catch (Exception exp) {

        }
    }

    @Override
    public void unpackResults(JsonObject jo) {
        if (PatchProxy.proxy(new Object[]{jo}, this, changeQuickRedirect, false, 94339, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(jo);
        try {
            unpackGodAbtConfig(jo);
            // Runs after the A/B step; an exception escaping either step is printed and unpacking
            // stops there.
            unpackDataUrl(jo);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void unpackDataUrl(JsonObject jo){
        if (PatchProxy.proxy(new Object[]{jo}, this, changeQuickRedirect, false, 94340, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing key leaves the earlier dataUrl in place, and a value that is not a string is
        // ignored.
        String key = Util.d("");
        try {
            if(jo.has(key)){
                dataUrl = jo.get(key).getAsString();
            }
        }catch (Exception ignore){}
    }

    public String getDataUrl() {
        return dataUrl;
    }
}
