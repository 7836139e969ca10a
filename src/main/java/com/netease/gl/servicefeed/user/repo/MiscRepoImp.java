/*
 * Keeps a most-recent-first list of at most six uids, excluding the current user's, and persists
 * it as one joined string in the settings table. init loads the list on the disk IO executor.
 * addLatestUid and getLatestUids work on that in-memory field, so the load must have finished
 * before they are called. Each add rewrites the whole stored string, using from and to to convert
 * between the string and the list.
 */
package com.netease.gl.servicefeed.user.repo;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.servicefeed.user.db.entity.SettingEntity;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class MiscRepoImp extends UserRepoImp implements MiscRepo {

    private static final String SETTING_LATEST_UIDS = "SETTING_LATEST_UIDS";
    private static final String LATEST_UID_SEPARATOR = ",";
    private static final int LATEST_UID_THRESHOLD = 6;

    private List<String> latestUids;

    public MiscRepoImp(UserRepoImp user, UserRepos repos) {
        super(user, repos);
    }

    /**
     * A null value is treated as empty, and empty pieces are dropped, so an absent setting yields
     * an empty list.
     */
    private static List<String> from(String latest) {
        String value = (latest == null) ? "" : latest;
        List<String> list = new ArrayList<>();
        String[] uids = value.split(Util.d(""));
        for (String uid : uids) {
            if (!TextUtils.isEmpty(uid)) {
                list.add(uid);
            }
        }
        return list;
    }

    /**
     * The separator goes only between entries, so there is no leading or trailing separator.
     */
    private static String to(List<String> ids) {
        StringBuilder uids = new StringBuilder();
        for (String id : ids) {
            if (uids.length() > 0) {
                uids.append(Util.d(""));
            }
            uids.append(id);
        }
        return uids.toString();
    }

    @Override
    public final void addLatestUid(String uid) {
        // Empty uids and the current user's uid are ignored.
        if (!TextUtils.isEmpty(uid) && !uid.equals(getUid())) {
            // Move the uid to the front and keep only the most recent ones
            latestUids.remove(uid);
            latestUids.add(0, uid);
            // For example, with six stored uids a new one makes seven, and the last and oldest one
            // is dropped.
            if (latestUids.size() > LATEST_UID_THRESHOLD) {
                latestUids.remove(latestUids.size() - 1);
            }
            // This database write runs on the caller's thread.
            database.settingsDao().insert(new SettingEntity(Util.d(""), to(latestUids)));
        }
    }

    @NonNull
    @Override
    public final List<String> getLatestUids() {
        // Callers get a copy, so they cannot change the internal list.
        return new ArrayList<>(latestUids);
    }

    private List<String> load() {
        try {
            SettingEntity entity = database.settingsDao().load(Util.d(""));
            String val = (entity != null) ? entity.getValue() : "";
            return from(val);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return from("");
    }

    @Override
    public void init() {
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // The field is assigned on the disk IO thread once the read completes.
                latestUids = load();
            }
        });
    }
}
