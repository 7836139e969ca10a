/*
 * Keeps the ordered list of followed game ids as a JSON string array in the feed config store and
 * broadcasts changes. addInterest puts a new id at the front and removeInterest drops it; both
 * save through setConcent only when the list changes, yet post a FollowedGameCircleEvent on the
 * event bus either way. setConcent serializes and stores the list, then calls dataChange, which
 * hands it to the single mObserver first and then to each observer in mObservers. getConcent
 * re-reads and parses storage, so each query returns a new list.
 */
package com.netease.gl.compfeed.discovery.helper;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.discovery.event.FollowedGameCircleEvent;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameCycleMyConcentManager {

    public static final String CONCENT_IDS = "game_circle_concent";
    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static GameCycleMyConcentManager INSTANCE;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Notified by dataChange in registration order; addDataChange ignores null and duplicates.
     */
    public List<Observer<List<String>>> mObservers = new ArrayList<>();
    /**
     * One extra observer called before the list; setObserver replaces it, and null turns it off.
     */
    public Observer<List<String>> mObserver;

    private GameCycleMyConcentManager(Context context) {
    }

    public static GameCycleMyConcentManager getInstance(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 32540, new Class[]{Context.class}, GameCycleMyConcentManager.class);
        if (result.isSupported) {
            return (GameCycleMyConcentManager) result.result;
        }
        if (INSTANCE == null) {
            synchronized (GameCycleMyConcentManager.class) {
                // Checked again under the lock so threads racing past the first check create only
                // one instance.
                if (INSTANCE == null) {
                    INSTANCE = new GameCycleMyConcentManager(context);
                }
            }
        }
        return INSTANCE;
    }


    public void addDataChange(Observer<List<String>> observer) {
        if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 32541, new Class[]{Observer.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != observer && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void setObserver(Observer<List<String>> observer) {
        mObserver = observer;
    }

    public void remoteDataChange(Observer<List<String>> observer) {
        if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 32542, new Class[]{Observer.class}, Void.TYPE).isSupported) {
            return;
        }
        // An observer not in the list is ignored.
        if (null != observer && mObservers.contains(observer)) {
            mObservers.remove(observer);
        }
    }

    public boolean hasConcent(String gameId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameId}, this, changeQuickRedirect, false, 32545, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        List<String> concentList = getConcent();
        return concentList.contains(gameId);
    }

    public void addInterest(String gameId) {
        if (PatchProxy.proxy(new Object[]{gameId}, this, changeQuickRedirect, false, 32543, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        List<String> concentList = getConcent();
        // New ids go to the front, so the list is newest first: [b, c] plus a gives [a, b, c]. An
        // id already present keeps its place and causes no save or observer callback.
        if (!concentList.contains(gameId)) {
            concentList.add(0, gameId);
            setConcent(concentList);
        }
        // Posted even when the id was already followed.
        EventbusUtil.post(new FollowedGameCircleEvent(gameId, true));
    }

    public void removeInterest(String gameId) {
        if (PatchProxy.proxy(new Object[]{gameId}, this, changeQuickRedirect, false, 32544, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        List<String> concentList = getConcent();
        if (concentList.contains(gameId)) {
            // List.remove(Object) drops the first equal entry only.
            concentList.remove(gameId);
            setConcent(concentList);
        }
        // Posted even when the id was not followed.
        EventbusUtil.post(new FollowedGameCircleEvent(gameId, false));
    }

    public List<String> getConcent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32548, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<String> concentList = new ArrayList<>();
        String concent = this.getString(Util.d(""), "");
        // A missing or empty stored value yields an empty list.
        if (!TextUtils.isEmpty(concent)) {
            try {
                String[] concents = JsonUtil.fromJson(concent, String[].class);
                concentList.addAll(Arrays.asList(concents));
            } catch (Exception e) {
                // A value that fails to parse as a string array is logged, and the empty list is
                // returned instead of the exception.
                e.printStackTrace();
            }
        }
        return concentList;
    }

    public void setConcent(List<String> concents) {
        if (PatchProxy.proxy(new Object[]{concents}, this, changeQuickRedirect, false, 32547, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null stores nothing and calls no observer; an empty list is stored as an empty array.
        if (concents == null) {
            return;
        }
        // The type token gives the serializer the list's element type.
        TypeToken<List<String>> typeToken = new TypeToken<List<String>>() {
        };
        String json = JsonUtil.toJsonString(concents, typeToken);
        this.putString(Util.d(""), json);
        // Observers get the same list instance that was stored, not a re-read copy.
        dataChange(concents);
    }


    public void dataChange(List<String> concentList) {
        if (PatchProxy.proxy(new Object[]{concentList}, this, changeQuickRedirect, false, 32546, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != mObserver) {
            mObserver.onChanged(concentList);
        }
        for (Observer<List<String>> observer : mObservers) {
            observer.onChanged(concentList);
        }
    }

    private String getString(String key, String defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, defaultValue}, this, changeQuickRedirect, false, 32550, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Reads a block from the service cache SDK's feed config store.
        return Sdks.serviceCacheSdk.getFeedConfig().getStringBlock(key, defaultValue);
    }

    private boolean putString(String key, String content) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, content}, this, changeQuickRedirect, false, 32549, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The write's outcome is not checked; true is returned regardless.
        Sdks.serviceCacheSdk.getFeedConfig().putBlock(key, content);
        return true;
    }
}
