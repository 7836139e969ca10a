/*
 * Keeps up to six recent uids in memory, newest first, and persists them as one comma-joined
 * string under the SETTING_LATEST_UIDS setting. init loads that string on the disk IO executor.
 * latestUids stays null until that task has run, so getLatestUids and addLatestUid throw
 * NullPointerException if called first. Every addLatestUid writes the whole list back to the
 * database.
 */
package com.netease.gl.serviceuser.repo;

import android.text.TextUtils;

import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.serviceuser.db.entity.SettingEntity;

import java.util.ArrayList;
import java.util.List;

public class LatestUidRepoImp extends UserRepoImp implements LatestUidRepo, UserRepo {

    private static final String SETTING_LATEST_UIDS = "SETTING_LATEST_UIDS";
    private static final String LATEST_UID_SEPARATOR = ",";
    /**
     * Maximum list length; the oldest entry is dropped once a seventh distinct uid is added.
     */
    private static final int LATEST_UID_THRESHOLD = 6;

    private List<String> latestUids;

    public LatestUidRepoImp(UserRepoImp info, UserRepos repos) {
        super(info, repos);
    }

    /**
     * Null is treated as empty, and empty segments are dropped. E.g. "a,,b" gives [a, b], and ""
     * splits to [""], which gives an empty list.
     */
    private static List parseUids(String uids) {
        uids = uids == null ? "" : uids;
        final List ids = new ArrayList();
        for (String uid : uids.split(LATEST_UID_SEPARATOR)) {
            if (!TextUtils.isEmpty(uid)) {
                ids.add(uid);
            }
        }
        return ids;
    }

    /**
     * A missing setting or any database exception both yield an empty list rather than an error.
     */
    private List loadLatestUids() {
        try {
            final SettingEntity setting = database.settingsDao().load(SETTING_LATEST_UIDS);
            return parseUids(setting != null ? setting.getValue() : "");
        } catch (Exception e) {
            e.printStackTrace();
            return parseUids("");
        }
    }

    private static String joinUids(List uids) {
        final StringBuilder builder = new StringBuilder();
        // Unchecked cast: every element must be a String or this loop throws ClassCastException.
        for (String uid : ((List<String>) uids)) {
            if (builder.length() > 0) {
                builder.append(LATEST_UID_SEPARATOR);
            }
            builder.append(uid);
        }
        return builder.toString();
    }

    @Override
    public final List getLatestUids() {
        // Returns a copy, so callers cannot change the internal list.
        return new ArrayList<>(latestUids);
    }

    @Override
    public final void addLatestUid(final String uid) {
        // Empty ids and the current user's own uid are never recorded.
        if (TextUtils.isEmpty(uid) || uid.equals(getUid())) {
            return;
        }

        // Removing first keeps ids unique. E.g. [a, b, c] after adding b becomes [b, a, c], not
        // [b, a, b, c].
        latestUids.remove(uid);
        latestUids.add(0, uid);
        if (latestUids.size() > LATEST_UID_THRESHOLD) {
            latestUids.remove(latestUids.size() - 1);
        }

        // The write runs synchronously on whichever thread called addLatestUid.
        database.settingsDao().insert(new SettingEntity(SETTING_LATEST_UIDS, joinUids(latestUids)));
    }

    @Override
    public void init() {
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                latestUids = loadLatestUids();
            }
        });
    }
}
