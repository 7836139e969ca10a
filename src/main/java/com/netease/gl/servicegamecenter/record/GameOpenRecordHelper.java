/*
 * Keeps a most-recent-first list of opened games, capped at eight entries. The list is stored as a
 * Gson JSON array of AppConfigEntity in the cache SDK's game config block store, under the key
 * from getRecordKey. openGame reads the list through getOpenedGame, moves or inserts the game at
 * the front, and writes it back through saveOpenedGame, which trims it to getRecordMaxCount.
 * updateHistoryGame refreshes the stored entries from server data. A subclass can override
 * getRecordKey and getRecordMaxCount to run the same logic on another list.
 */
package com.netease.gl.servicegamecenter.record;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicegamecenter.Sdks;
import com.netease.xcrash.Util;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GameOpenRecordHelper implements IGameOpenRecordHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Applied on every write through getRecordMaxCount, so a subclass override of that method
     * changes the cap.
     */
    private static final int RECORD_MAX_COUNT = 8;

    private static IGameOpenRecordHelper RECORD_INSTANCE;

    /**
     * 使用时要注意优化多存储过程造成的卡顿
     */
    public static IGameOpenRecordHelper getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 111039, new Class[0], IGameOpenRecordHelper.class);
        if(result.isSupported){return (IGameOpenRecordHelper)result.result;}
        // Double-checked creation of the shared instance: the second check inside the lock stops
        // two threads that both saw null from each creating one.
        if (RECORD_INSTANCE == null) {
            synchronized (GameOpenRecordHelper.class) {
                if (RECORD_INSTANCE == null) {
                    RECORD_INSTANCE = new GameOpenRecordHelper();
                }
            }
        }
        return RECORD_INSTANCE;
    }

    private final String OPEN_GAME_BEFORE_KEY = Util.d("");

    private Gson GSON = new Gson();

    /**
     * The same list type token is used for reading and writing, so the stored JSON round-trips as
     * an ArrayList of AppConfigEntity.
     */
    private Type TYPE = new TypeToken<ArrayList<AppConfigEntity>>() {}.getType();

    private String getString(final Context context, String key, final String defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, defaultValue}, this, changeQuickRedirect, false, 111045, new Class[]{Context.class, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        return Sdks.getServiceCacheSdk().getGameConfig().getStringBlock(key, defaultValue);
    }

    private boolean putString(final Context context, String key, String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, value}, this, changeQuickRedirect, false, 111044, new Class[]{Context.class, String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        Sdks.getServiceCacheSdk().getGameConfig().putBlock(key, value);
        return true;
    }

    @Nullable
    @Override
    public List<AppConfigEntity> getOpenedGame(@NonNull Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 111041, new Class[]{Context.class}, List.class);
        if (result.isSupported) {
            return (List<AppConfigEntity>) result.result;
        }

        // An empty record returns null rather than an empty list, and a record that fails to parse
        // also ends as null because the exception is caught, so callers must handle null.
        List<AppConfigEntity> data = null;
        try {
            String json = getString(context, getRecordKey(), "");
            if (TextUtils.isEmpty(json)) {
                data = null;
            } else {
                data = GSON.fromJson(json, TYPE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    @NonNull
    public String getRecordKey() {
        return Util.d("");
    }

    public int getRecordMaxCount() {
        return RECORD_MAX_COUNT;
    }

    @Override
    public void openGame(@NonNull Context context, @NonNull AppConfigEntity game) {
        if (PatchProxy.proxy(new Object[]{context, game}, this, changeQuickRedirect, false, 111040, new Class[]{Context.class, AppConfigEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null arguments are ignored here despite the NonNull annotations.
        if (game == null || context == null) {
            return;
        }
        try {
            List<AppConfigEntity> data = getOpenedGame(context);
            if (data == null) {
                data = new ArrayList<AppConfigEntity>();
            }
            // Each stored entry with the same id is removed before the game goes in at index 0, so
            // a game appears once and reopening it moves it to the front. For example, with eight
            // stored games and a new one, the list grows to nine and saveOpenedGame keeps the
            // first eight, dropping the oldest.
            if (data.size() > 0) {
                for (Iterator<AppConfigEntity> it = data.iterator(); it.hasNext(); ) {
                    AppConfigEntity current = it.next();
                    if (StringUtil.safeEquals(current.id, game.id)) {
                        it.remove();
                    }
                }
            }
            data.add(0, game);
            saveOpenedGame(context, data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void saveOpenedGame(@NonNull Context context, @Nullable List<AppConfigEntity> data) {
        if (PatchProxy.proxy(new Object[]{context, data}, this, changeQuickRedirect, false, 111042, new Class[]{Context.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // A null or empty list writes an empty string, which getOpenedGame reads back as null,
            // so the record is cleared.
            if (data == null || data.size() == 0) {
                putString(context, getRecordKey(), "");
                return;
            }
            // subList keeps the first getRecordMaxCount entries, which are the most recent; nine
            // entries with a cap of eight lose the one at index 8.
            final List<AppConfigEntity> list = data.size() > getRecordMaxCount() ?
                    data.subList(0, getRecordMaxCount()) : data;

            putString(context, getRecordKey(), GSON.toJson(list, TYPE));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @WorkerThread
    @Override
    public void updateHistoryGame(@NonNull Context context, @Nullable List<AppConfigEntity> netData) {
        if (PatchProxy.proxy(new Object[]{context, netData}, this, changeQuickRedirect, false, 111043, new Class[]{Context.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        try {
            // Empty server data or an empty local record returns without writing, leaving the
            // stored list as it was.
            if (CollectionUtil.isEmpty(netData)) {
                return;
            }
            final List<AppConfigEntity> localData = getOpenedGame(context);
            if (CollectionUtil.isEmpty(localData)) {
                return;
            }
            // Walks the local list in stored order and replaces each entry with the server entry
            // of the same id, dropping local entries the server did not return. For example, local
            // [A, B, C] and server [C', A'] save [A', C']. If no id matches, the result is empty
            // and saveOpenedGame clears the record.
            final List<AppConfigEntity> result = new ArrayList<>();
            for (int i = 0; i < localData.size(); i++) {
                final AppConfigEntity localItem = localData.get(i);
                for (int j = 0; j < netData.size(); j++) {
                    final AppConfigEntity serverItem = netData.get(j);
                    if (StringUtil.safeEquals(localItem.id, serverItem.id)) {
                        result.add(serverItem);
                        break;
                    }
                }
            }
            saveOpenedGame(context, result);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
