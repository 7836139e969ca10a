/*
 * Keeps a most-recent-first list of up to six user ids, excluding the current user, stored as one
 * joined string in the settings table. init fills the list on the database IO executor.
 * addLatestUid and getLatestUids read that field, so they depend on init's task having run first.
 */
package com.netease.gl.serviceuser.repo;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.serviceuser.db.entity.SettingEntity;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class MiscRepoImp extends UserRepoImp implements MiscRepo {
    private static final String SETTING_LATEST_UIDS = "SETTING_LATEST_UIDS";
    private static final String LATEST_UID_SEPARATOR = ",";
    private static final int LATEST_UID_THRESHOLD = 6;

    private List<String> latestUids;

    public MiscRepoImp(UserRepoImp repo, UserRepos factory) {
        super(repo, factory);
    }

    @Override
    public void init() {
        executors.databaseIO().execute(() -> latestUids = load());
    }

    private List<String> load() {
        // Any failure while loading is printed and yields an empty list instead of propagating.
        try {
            SettingEntity setting = database.settingsDao().load(Util.d(""));
            return from(setting != null ? setting.getValue() : "");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return from("");
    }

    /**
     * Splits the stored string and drops empty pieces, so a null or blank value gives an empty
     * list.
     */
    private static List<String> from(String value) {
        if (value == null) {
            value = "";
        }

        List<String> list = new ArrayList<>();
        for (String sub : value.split(Util.d(""))) {
            if (!TextUtils.isEmpty(sub)) {
                list.add(sub);
            }
        }
        return list;
    }

    @Override
    public final void addLatestUid(String uid) {
        if (TextUtils.isEmpty(uid) || uid.equals(getUid())) {
            return;
        }

        // Removing before inserting at index 0 moves a repeated uid to the front instead of
        // duplicating it, e.g. [a,b,c] plus b gives [b,a,c].
        latestUids.remove(uid);
        latestUids.add(0, uid);
        // Each call adds at most one entry, so dropping the last keeps the size at six; a seventh
        // distinct uid evicts the oldest.
        if (latestUids.size() > LATEST_UID_THRESHOLD) {
            latestUids.remove(latestUids.size() - 1);
        }

        // The whole list is rewritten under the same key that load reads, on every add.
        database.settingsDao().insert(new SettingEntity(Util.d(""), to(latestUids)));
    }

    @NonNull
    @Override
    public final List<String> getLatestUids() {
        // Returns a copy so callers cannot change the cached list.
        return new ArrayList<>(latestUids);
    }

    /**
     * Puts the separator only between entries, giving the form that from splits back apart.
     */
    private static String to(List<String> uids) {
        StringBuilder builder = new StringBuilder();
        for (String sub : uids) {
            if (builder.length() > 0) {
                builder.append(Util.d(""));
            }
            builder.append(sub);
        }
        return builder.toString();
    }
}
