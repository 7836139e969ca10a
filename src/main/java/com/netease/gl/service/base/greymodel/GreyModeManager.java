/*
 * Singleton grey-mode switch built on GreyModelProxy. isSwitchOpen decides whether grey mode is
 * active and, as a side effect, loads the rules that match then uses. The switch is closed
 * whenever the user agreement is not accepted. Otherwise the first call reads an app config entry
 * and opens the switch only if its value equals a fixed string and the current time lies strictly
 * inside nonzero start and end times. That call also parses a field of the entry's extra JSON into
 * a GrepConfigEntity. Later calls return the stored flag.
 */
package com.netease.gl.service.base.greymodel;

import android.text.TextUtils;
import android.util.Log;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.grey.GreyModelProxy;
import com.netease.gl.glbase.grey.IGreyItem;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.agreement.UserAgreementStateUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.sdk.Sdks;
import com.netease.xcrash.Util;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class GreyModeManager extends GreyModelProxy {
    private boolean isSwitchOpen;
    /**
     * Once set, calls with an accepted agreement return the stored flag without reading the config
     * again.
     */
    private final AtomicBoolean isInitialized = new AtomicBoolean(false);
    private static volatile GreyModeManager instance;
    /**
     * Static, and stays null until the extra JSON parses successfully; while null, match returns
     * false for every item.
     */
    private static GrepConfigEntity grepConfigEntity;

    private GreyModeManager() {
        isSwitchOpen = false;
    }

    public static GreyModeManager newInstance() {
        synchronized (GreyModeManager.class) {
            if (instance == null) {
                synchronized (GreyModeManager.class) {
                    if (instance == null) {
                        instance = new GreyModeManager();
                    }
                }
            }
        }
        return instance;
    }

    @Override
    public boolean isSwitchOpen() {
        // The class lock makes the check-and-load run by one thread at a time, so the config is
        // read and parsed at most once.
        synchronized (GreyModeManager.class) {
            if (!UserAgreementStateUtil.checkAgreeUserAgreement()) {
                isSwitchOpen = false;
                isInitialized.set(true);
            } else if (!isInitialized.get()) {
                AppConfigEntity configEntity = Sdks.getServiceConfigSdk().configManager().getConfigEntity(AppProfile.getContext(), 116);
                isSwitchOpen = false;
                if (configEntity != null) {
                    boolean b = !TextUtils.isEmpty(configEntity.value) && TextUtils.equals(configEntity.value, Util.d(""));
                    Log.d(Util.d(""), Util.d("") + configEntity.value);
                    if (b) {
                        long currentTime = System.currentTimeMillis();
                        Log.d(Util.d(""), Util.d("") + configEntity.startTime);
                        Log.d(Util.d(""), Util.d("") + configEntity.startTime);
                        // Example: start 1000 and end 2000 open the switch only for current times
                        // 1001 to 1999. A zero bound keeps it closed.
                        if (configEntity.startTime != 0 && configEntity.endTime != 0 &&
                                currentTime > configEntity.startTime && currentTime < configEntity.endTime) {
                            isSwitchOpen = true;
                        }
                    }
                    Log.d(Util.d(""), Util.d("") + isSwitchOpen);
                    if (!TextUtils.isEmpty(configEntity.getExtString())) {
                        Log.d(Util.d(""), Util.d("") + configEntity.getExtString());
                        try {
                            // A parse failure is only printed and leaves grepConfigEntity
                            // unchanged, so match keeps the earlier rules or keeps returning
                            // false.
                            grepConfigEntity = JsonUtil.fromJson(new JSONObject(configEntity.getExtString()).getString(Util.d("")), GrepConfigEntity.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                isInitialized.set(true);
            }
            return isSwitchOpen;
        }
    }

    @Override
    public boolean match(IGreyItem item) {
        // Matching does not consult isSwitchOpen; callers are expected to check the switch
        // separately.
        return grepConfigEntity != null && grepConfigEntity.match(item);
    }
}
