/*
 * Keeps one shared instance that decides whether grey mode is on and whether a given item matches
 * its grey rules. isSwitchOpen does the work only once: after the user agreement is accepted, it
 * reads config entity 116, turns the switch on only when the entity's value equals a fixed string
 * and the current time falls inside its window, and parses the ext JSON into a GrepConfigEntity.
 * If the agreement is not yet accepted, the call also marks the state as initialized, with the
 * switch off. After that first pass every call returns the cached flag. match depends on that
 * first pass, because it returns false until the entity has been parsed.
 */
package com.netease.gl.service.greymode;

import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.grey.GreyModelProxy;
import com.netease.gl.glbase.grey.IGreyItem;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.sdk.greymode.GrepConfigEntity;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.xcrash.Util;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class GreyModeManager extends GreyModelProxy {

    /**
     * When a patch sets this, each method can return the patched result from PatchProxy instead of
     * running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile GreyModeManager instance;
    /**
     * Set after the first evaluation in either branch, so the config is read at most once per
     * process.
     */
    private final AtomicBoolean isInitialized = new AtomicBoolean(false);
    /**
     * Cached result, written and read only while holding the class lock in isSwitchOpen.
     */
    private boolean isSwitchOpen = false;
    /**
     * Static and stays null when the ext string is empty or fails to parse, which makes every
     * match call return false.
     */
    private static GrepConfigEntity grepConfigEntity;


    private GreyModeManager() {

    }

    /**
     * Creates the instance lazily on first call; every later call returns that same object.
     */
    public static synchronized GreyModeManager newInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 94425, new Class[0], GreyModeManager.class);
        if (result.isSupported) {
            return (GreyModeManager) result.result;
        }
        if (instance == null) {
            synchronized (GreyModeManager.class) {
                if (instance == null) {
                    instance = new GreyModeManager();
                }
            }
        }
        return instance;
    }

    /**
     * 是否配置了灰度
     */
    @Override
    public boolean isSwitchOpen() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94426, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The class lock keeps the check and set of isInitialized and the config read from
        // interleaving across threads.
        synchronized (GreyModeManager.class) {
            if (Sdks.servicePrivacySdk.checkAgreeUserAgreement()) {
                // Once initialized, the cached flag is returned even if the time window has since
                // closed.
                if (!isInitialized.get()) {

                    AppConfigEntity greyMode = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 116);

                    // Reset before evaluating, so a missing entity or a failed check leaves the
                    // switch off.
                    isSwitchOpen = false;

                    if (greyMode != null) {

                        boolean hasConfig = !TextUtils.isEmpty(greyMode.value) && TextUtils.equals(greyMode.value, Util.d(""));
                        Log.d(Util.d(""), Util.d("") + greyMode.value);
                        if (hasConfig) {
                            long ts = System.currentTimeMillis();
                            Log.d(Util.d(""), Util.d("") + greyMode.startTime);
                            Log.d(Util.d(""), Util.d("") + greyMode.startTime);
                            // Both bounds must be nonzero and the comparison is strict; for
                            // example, with start 1000 and end 2000, a time of 1500 opens the
                            // switch, while 1000 or 2000 does not.
                            if (greyMode.startTime != 0 && greyMode.endTime != 0
                                    && ts > greyMode.startTime && ts < greyMode.endTime) {
                                isSwitchOpen = true;
                            }
                        }

                        Log.d(Util.d(""), Util.d("") + isSwitchOpen);

                        // The ext string is parsed whenever it is present, whether or not the
                        // switch was opened.
                        if (!TextUtils.isEmpty(greyMode.getExtString())) {
                            Log.d(Util.d(""), Util.d("") + greyMode.getExtString());
                            try {
                                // Reads one named string field from the ext JSON and converts that
                                // string again into the entity; any exception is only printed and
                                // leaves grepConfigEntity unchanged.
                                grepConfigEntity = JsonUtil.fromJson(new JSONObject(greyMode.getExtString()).getString(Util.d("")), GrepConfigEntity.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    isInitialized.set(true);
                }
            } else {
                // If the agreement is refused, initialization is still marked done, so a later
                // acceptance does not make this method read the config.
                isSwitchOpen = false;
                isInitialized.set(true);
            }

            return isSwitchOpen;
        }
    }

    @Override
    public boolean match(IGreyItem greyItem) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{greyItem}, this, changeQuickRedirect, false, 94427, new Class[]{IGreyItem.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return grepConfigEntity != null && grepConfigEntity.match(greyItem);
    }

}
