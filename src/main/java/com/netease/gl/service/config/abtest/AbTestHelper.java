/*
 * Serves A/B test assignments from two in-memory caches, one for the device and one for the
 * logged-in user, each mapping a bucket key to a list of ABTestEntityV2 rows. saveABTestList
 * parses a server JSON object, sorts its entries into three buckets, swaps the matching cache in
 * place and rewrites that flag's rows on the database IO executor; getAbTestInfo rebuilds a cache
 * from the DAO on first read instead. The private isMatchABTest and getABTestTarget search one
 * cache in up to three steps (square-specific, optional name-only fallback, general), and the many
 * public feature methods are fixed-argument calls into them. Almost every method first asks
 * PatchProxy for a redirect and returns the redirected result when it is supported.
 */
package com.netease.gl.service.config.abtest;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.serviceconfig.IAbTestHelper;
import com.netease.gl.serviceconfig.Sdks;
import com.netease.gl.serviceconfig.abtest.ABTestEntityV2;
import com.netease.gl.serviceconfig.dao.AbTestEntityDao;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AbTestHelper implements IAbTestHelper {

    /**
     * Passed into each PatchProxy.proxy call in this class, so the patch framework can decide
     * whether a method's body is replaced.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gson target for the server payload; either JSON field name fills mapData, whose keys are
     * bucket names or square ids as sorted by saveABTestList.
     */
    public static class MapABTestEntity {
        @SerializedName(value = "clientStartupAbtConfig", alternate = {"userLoginAbtConfig"})
        public Map<String, List<ABTestEntityV2>> mapData;

        /**
         * Private, yet Gson can still create instances reflectively; nothing else in this file
         * constructs one.
         */
        private MapABTestEntity() {
        }
    }

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance to another thread.
     */
    private static volatile AbTestHelper sInstance;

    /**
     * Lazy singleton: the unsynchronized null check skips the lock once the instance exists, and
     * the second check inside the lock stops two racing threads from both creating one.
     */
    public static AbTestHelper getInstance() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 94014, new Class[0], AbTestHelper.class);
        if (redirect.isSupported) {
            return (AbTestHelper) redirect.result;
        }
        if (sInstance == null) {
            synchronized (AbTestHelper.class) {
                if (sInstance == null) {
                    sInstance = new AbTestHelper();
                }
            }
        }
        return sInstance;
    }

    private AbTestHelper() {
    }

    /**
     * Warms the device cache ahead of use; the first call runs a DAO query, later calls do nothing
     * until deviceABTest is replaced.
     */
    @Override
    public void tryPrepareDeviceAbTestInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94017, new Class[0], void.class).isSupported) {
            return;
        }
        if (deviceABTest == null) {
            deviceABTest = getAbTestInfo(false);
        }
    }

    /**
     * Loads the user cache once and then returns the same map; it carries no uid, so it keeps the
     * first load's rows until saveABTestList publishes a user set.
     */
    @Nullable
    @WorkerThread
    private Map<String, List<ABTestEntityV2>> getUserAbTestInfo() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94019, new Class[0], Map.class);
        if (redirect.isSupported) {
            return (Map) redirect.result;
        }
        if (userABTest == null) {
            userABTest = getAbTestInfo(true);
        }
        return userABTest;
    }

    /**
     * Same lazy pattern as getUserAbTestInfo for the device cache, shared with
     * tryPrepareDeviceAbTestInfo.
     */
    @Nullable
    @WorkerThread
    private Map<String, List<ABTestEntityV2>> getDeviceAbTestInfo() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94018, new Class[0], Map.class);
        if (redirect.isSupported) {
            return (Map) redirect.result;
        }
        if (deviceABTest == null) {
            deviceABTest = getAbTestInfo(false);
        }
        return deviceABTest;
    }

    /**
     * Builds a fresh cache from stored rows: isUser selects the rows of the current uid, otherwise
     * the rows stored under a fixed Util.d value, and each row is appended to the pre-seeded list
     * named by its type.
     */
    @WorkerThread
    private Map<String, List<ABTestEntityV2>> getAbTestInfo(boolean isUser) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{new Byte(isUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 94016, new Class[]{boolean.class}, Map.class);
        if (redirect.isSupported) {
            return (Map) redirect.result;
        }
        // The map is seeded with one empty list under each of three Util.d keys, so even with no
        // repo or no rows the caller gets a non-null map whose lists are empty.
        Map<String, List<ABTestEntityV2>> map = new ConcurrentHashMap<>();
        List<ABTestEntityV2> arrayList = new ArrayList<>();
        map.put(Util.d(""), arrayList);
        List<ABTestEntityV2> arrayList2 = new ArrayList<>();
        map.put(Util.d(""), arrayList2);
        List<ABTestEntityV2> arrayList3 = new ArrayList<>();
        map.put(Util.d(""), arrayList3);
        // With no HomeRepo the empty-bucket map is returned and, through the getters, cached until
        // saveABTestList replaces it.
        HomeRepo homeRepo = RepoHelper.getHomeRepo();
        if (homeRepo != null) {
            List<ABTestEntityV2> query = homeRepo.getAppTestEntityDao().query(isUser ? RepoHelper.getUid() : Util.d(""));
            if (query != null) {
                for (ABTestEntityV2 aBTestEntityV2 : query) {
                    // Rows that are null or have an empty type are skipped; a type that matches no
                    // seeded key finds a null list and is dropped too, so only the three known
                    // buckets are ever filled.
                    if (aBTestEntityV2 != null && !TextUtils.isEmpty(aBTestEntityV2.type)) {
                        List<ABTestEntityV2> list = map.get(aBTestEntityV2.type);
                        if (list != null) {
                            // Rows keep the DAO's query order, which matters because every lookup
                            // takes the first matching name.
                            list.add(aBTestEntityV2);
                        }
                    }
                }
            }
        }
        return map;
    }

    /**
     * No square id is passed and fallback stays off, so only the general step decides.
     */
    @Override
    @WorkerThread
    public boolean isMatchABTest(boolean isUser, String name, String target) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{new Byte(isUser ? (byte) 1 : (byte) 0), name, target}, this, changeQuickRedirect, false, 94020, new Class[]{boolean.class, String.class, String.class}, boolean.class);
        return redirect.isSupported ? ((Boolean) redirect.result).booleanValue() : isMatchABTest(isUser, name, target, null);
    }

    /**
     * Fallback stays off; a non-empty squareId enables the square step before the general one.
     */
    @Override
    @WorkerThread
    public boolean isMatchABTest(boolean isUser, String name, String target, String squareId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{new Byte(isUser ? (byte) 1 : (byte) 0), name, target, squareId}, this, changeQuickRedirect, false, 94021, new Class[]{boolean.class, String.class, String.class, String.class}, boolean.class);
        return redirect.isSupported ? ((Boolean) redirect.result).booleanValue() : isMatchABTest(isUser, name, target, squareId, false);
    }

    // Looks for a square-specific entry first, then (optionally) a fallback entry, then the general entry.
    @WorkerThread
    private boolean isMatchABTest(boolean isUser, String name, String target, String squareId, boolean withFallback) {
        // Every step returns on the first entry whose name matches, so later duplicates of a name
        // never count. A match yields true only when target equals the entry's target;
        // TextUtils.equals treats two nulls as equal, so a null target matches an entry with a
        // null target.
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{new Byte(isUser ? (byte) 1 : (byte) 0), name, target, squareId, new Byte(withFallback ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 94022, new Class[]{boolean.class, String.class, String.class, String.class, boolean.class}, boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        // Null becomes empty, which switches the square step off because that step needs a
        // non-empty id.
        if (squareId == null) {
            squareId = "";
        }
        // isUser picks the user cache, otherwise the device cache; both load lazily from the DAO
        // on first use.
        Map<String, List<ABTestEntityV2>> userAbTestInfo = isUser ? getUserAbTestInfo() : getDeviceAbTestInfo();
        // The shown loaders always return a map, so null only arrives from a redirected getter.
        if (userAbTestInfo == null) {
            return false;
        }
        // Square step: an entry matching both name and squareId ends the search even when its
        // target differs. Example: square entry (N, "s1", "B") and general entry (N, "A"); asking
        // for target "A" gives false for "s1" and true for "s2", which reaches the general step.
        if (!TextUtils.isEmpty(squareId) && userAbTestInfo.get(Util.d("")) != null) {
            // The bucket is copied into a CopyOnWriteArrayList and the loop walks that copy, not
            // the cached list itself.
            Iterator<ABTestEntityV2> it = new CopyOnWriteArrayList(userAbTestInfo.get(Util.d(""))).iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ABTestEntityV2 next = it.next();
                if (next != null && TextUtils.equals(name, next.name) && TextUtils.equals(next.squareId, squareId)) {
                    return TextUtils.equals(target, next.target);
                }
            }
        }
        // Fallback step, taken only when withFallback is set: the first entry with this name
        // decides, whatever its squareId.
        if (withFallback && userAbTestInfo.get(Util.d("")) != null) {
            Iterator<ABTestEntityV2> it2 = new CopyOnWriteArrayList(userAbTestInfo.get(Util.d(""))).iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                ABTestEntityV2 next2 = it2.next();
                if (next2 != null && TextUtils.equals(name, next2.name)) {
                    return TextUtils.equals(target, next2.target);
                }
            }
        }
        // A missing general bucket means false; the final loop also ends false when no entry
        // carries this name.
        if (userAbTestInfo.get(Util.d("")) == null) {
            return false;
        }
        Iterator<ABTestEntityV2> it3 = new CopyOnWriteArrayList(userAbTestInfo.get(Util.d(""))).iterator();
        while (true) {
            if (!it3.hasNext()) {
                return false;
            }
            ABTestEntityV2 next3 = it3.next();
            if (next3 != null && TextUtils.equals(name, next3.name)) {
                return TextUtils.equals(target, next3.target);
            }
        }
    }

    /**
     * Fallback stays off; defaultTarget is what comes back when no step finds the name.
     */
    @WorkerThread
    private String getABTestTarget(boolean isUser, String name, String squareId, String defaultTarget) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{new Byte(isUser ? (byte) 1 : (byte) 0), name, squareId, defaultTarget}, this, changeQuickRedirect, false, 94023, new Class[]{boolean.class, String.class, String.class, String.class}, String.class);
        return redirect.isSupported ? (String) redirect.result : getABTestTarget(isUser, name, squareId, false, defaultTarget);
    }

    /**
     * Same three-step search as the five-argument isMatchABTest, but it returns the found entry's
     * target. defaultTarget is used only when the cache is null or no consulted bucket holds the
     * name, so a found entry with a null target yields null, not the default.
     */
    @WorkerThread
    private String getABTestTarget(boolean isUser, String name, String squareId, boolean withFallback, String defaultTarget) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{new Byte(isUser ? (byte) 1 : (byte) 0), name, squareId, new Byte(withFallback ? (byte) 1 : (byte) 0), defaultTarget}, this, changeQuickRedirect, false, 94024, new Class[]{boolean.class, String.class, String.class, boolean.class, String.class}, String.class);
        if (redirect.isSupported) {
            return (String) redirect.result;
        }
        // Null becomes empty, so callers passing null or "" skip the square step.
        if (squareId == null) {
            squareId = "";
        }
        Map<String, List<ABTestEntityV2>> userAbTestInfo = isUser ? getUserAbTestInfo() : getDeviceAbTestInfo();
        if (userAbTestInfo != null) {
            // First entry matching both name and square id wins before any general entry.
            if (!TextUtils.isEmpty(squareId) && userAbTestInfo.get(Util.d("")) != null) {
                Iterator<ABTestEntityV2> it = new CopyOnWriteArrayList(userAbTestInfo.get(Util.d(""))).iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    ABTestEntityV2 next = it.next();
                    if (next != null && TextUtils.equals(name, next.name) && TextUtils.equals(next.squareId, squareId)) {
                        return next.target;
                    }
                }
            }
            // Only when withFallback is set: first same-named entry in this bucket, squareId
            // ignored.
            if (withFallback && userAbTestInfo.get(Util.d("")) != null) {
                Iterator<ABTestEntityV2> it2 = new CopyOnWriteArrayList(userAbTestInfo.get(Util.d(""))).iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    ABTestEntityV2 next2 = it2.next();
                    if (next2 != null && TextUtils.equals(name, next2.name)) {
                        return next2.target;
                    }
                }
            }
            // General step; when it also finds nothing, control falls out to the default.
            if (userAbTestInfo.get(Util.d("")) != null) {
                Iterator<ABTestEntityV2> it3 = new CopyOnWriteArrayList(userAbTestInfo.get(Util.d(""))).iterator();
                while (true) {
                    if (it3.hasNext()) {
                        ABTestEntityV2 next3 = it3.next();
                        if (next3 != null && TextUtils.equals(name, next3.name)) {
                            return next3.target;
                        }
                    } else {
                        break;
                    }
                }
            }
        }
        return defaultTarget;
    }

    /**
     * Replaces one cached set with the JSON content and persists it. str is the flag written onto
     * every entry and used as the delete key; comparing it with a Util.d value decides whether the
     * device or the user cache is replaced. The in-memory swap happens on the calling thread,
     * before the database work is queued.
     */
    @Override
    public void saveABTestList(JsonObject jsonObject, String str) {
        if (PatchProxy.proxy(new Object[]{jsonObject, str}, this, changeQuickRedirect, false, 94015, new Class[]{JsonObject.class, String.class}, void.class).isSupported) {
            return;
        }
        final HomeRepo homeRepo = RepoHelper.getHomeRepo();
        // With no repo or an empty flag the call does nothing: no cache change and no database
        // write.
        if (homeRepo != null && !TextUtils.isEmpty(str)) {
            // A parse that yields null is treated as an empty payload, so the cache is swapped for
            // empty buckets and the flag's rows are deleted with nothing inserted.
            MapABTestEntity mapABTestEntity = JsonUtil.fromJson(jsonObject.toString(), MapABTestEntity.class);
            final String str2 = str;
            Map<String, List<ABTestEntityV2>> map = mapABTestEntity != null ? mapABTestEntity.mapData : new HashMap<>();
            // True marks the device set, which also updates MKeyConfig; any other flag is taken as
            // the user set.
            final boolean equals = TextUtils.equals(str2, Util.d(""));
            // New cache seeded with three empty lists under the Util.d keys d, d2 and d3; entries
            // are routed into them below.
            ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
            List<ABTestEntityV2> arrayList = new ArrayList<>();
            String d = Util.d("");
            concurrentHashMap.put(d, arrayList);
            List<ABTestEntityV2> arrayList2 = new ArrayList<>();
            String d2 = Util.d("");
            concurrentHashMap.put(d2, arrayList2);
            List<ABTestEntityV2> arrayList3 = new ArrayList<>();
            String d3 = Util.d("");
            concurrentHashMap.put(d3, arrayList3);
            // d4 names the entry whose target is captured into str4 for MKeyConfig; str4 stays
            // null when no such entry arrives.
            String d4 = Util.d("");
            String str4 = null;
            // Holds the rows to insert; stays empty when the payload has no entries.
            List arrayList4 = new ArrayList();
            if (map != null && !map.isEmpty()) {
                // Counts all entries first so the flat list below is allocated at its final size.
                int i = 0;
                for (List<ABTestEntityV2> list : map.values()) {
                    if (list != null) {
                        i += list.size();
                    }
                }
                List<ABTestEntityV2> arrayList5 = new ArrayList<>(i);
                // Entries are stamped with the flag and sorted by their JSON key: keys equal to d
                // or d2 become those buckets with squareId cleared; any other key is taken as a
                // square id. Example: key "123" holding two entries gives both type d3 and
                // squareId "123".
                for (Map.Entry<String, List<ABTestEntityV2>> next : map.entrySet()) {
                    String key = next.getKey();
                    List<ABTestEntityV2> list2 = next.getValue();
                    if (list2 != null && !list2.isEmpty()) {
                        for (ABTestEntityV2 aBTestEntityV2 : list2) {
                            // The flag is what the DAO deletes by, so the next save with the same
                            // flag removes these rows.
                            aBTestEntityV2.flag = str2;
                            String type;
                            if (d.equals(key)) {
                                aBTestEntityV2.type = d;
                                aBTestEntityV2.squareId = "";
                                // Only entries in bucket d are checked; if several carry the d4
                                // name, the last one's target is kept.
                                if (TextUtils.equals(d4, aBTestEntityV2.name)) {
                                    str4 = aBTestEntityV2.target;
                                }
                                type = d;
                            } else if (d2.equals(key)) {
                                aBTestEntityV2.type = d2;
                                aBTestEntityV2.squareId = "";
                                type = d2;
                            } else {
                                aBTestEntityV2.type = d3;
                                aBTestEntityV2.squareId = key;
                                type = d3;
                            }
                            ((List) concurrentHashMap.get(type)).add(aBTestEntityV2);
                            // Every entry also goes into the flat list that is written to the
                            // database.
                            arrayList5.add(aBTestEntityV2);
                        }
                    }
                }
                arrayList4 = arrayList5;
            }
            // Replacing the whole map reference means readers see either the old or the new set of
            // buckets, never a half-filled one.
            if (!equals) {
                userABTest = concurrentHashMap;
            } else {
                deviceABTest = concurrentHashMap;
                // Stores under key d4 whether the captured target equals a Util.d value; with no
                // d4 entry str4 is null and is compared as such.
                Sdks.serviceCacheSdk.getMKeyConfig().put(d4, TextUtils.equals(str4, Util.d("")));
            }
            // Final copies so the anonymous Runnable can capture them.
            final List list3 = arrayList4;
            final String str5 = str2;
            // Database work runs on the repo's database IO executor, so this method returns before
            // the rows are written.
            homeRepo.getExecutor().databaseIO().execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94086, new Class[0], void.class).isSupported) {
                        return;
                    }
                    AbTestEntityDao appTestEntityDao = homeRepo.getAppTestEntityDao();
                    // Delete then insert, in that order: old rows for this flag go first, so the
                    // table ends with exactly the new rows for it.
                    appTestEntityDao.delete(str5);
                    appTestEntityDao.insert(list3);
                }
            });
        }
    }

    /**
     * True when the user cache's target for this square equals d; because d is also the default, a
     * missing entry counts as true.
     */
    @Override
    public boolean searchDefaultScopeSquare(String squareId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 94070, new Class[]{String.class}, boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        String d = Util.d("");
        return d.equals(getABTestTarget(true, Util.d(""), squareId, d));
    }

    /**
     * Device cache; a non-empty squareId is searched first, and an empty or null one leaves only
     * the general step.
     */
    @Override
    public boolean isRedBookSquareHome(String squareId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 94044, new Class[]{String.class}, boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(false, Util.d(""), Util.d(""), squareId);
    }

    /**
     * Device cache, square step then general step, no fallback.
     */
    @Override
    public boolean isVideoSquareHome(String squareId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 94043, new Class[]{String.class}, boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(false, Util.d(""), Util.d(""), squareId);
    }

    /**
     * User cache, general step only, since no square id is passed.
     */
    @Override
    public boolean isVideoPreload() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94051, new Class[0], boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(true, Util.d(""), Util.d(""));
    }

    /**
     * User cache; a square-specific entry for squareId overrides the general one.
     */
    @Override
    public boolean isVideoCountdownShow(String squareId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 94050, new Class[]{String.class}, boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(true, Util.d(""), Util.d(""), squareId);
    }

    /**
     * User cache, square step then general step.
     */
    @Override
    public boolean isMatchWidgetDaBing(String squareId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 94049, new Class[]{String.class}, boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(true, Util.d(""), Util.d(""), squareId);
    }

    /**
     * Two square ids are treated as one: when squareId equals the first Util.d value it becomes d.
     * Only d is then searched with fallback on, so any same-named entry in the fallback bucket can
     * decide; every other id takes the plain square-then-general path.
     */
    @Override
    public boolean isMatchVideoDaBing(String squareId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 94048, new Class[]{String.class}, boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        boolean equals = TextUtils.equals(squareId, Util.d(""));
        String d = Util.d("");
        if (equals) {
            squareId = d;
        }
        if (TextUtils.equals(squareId, d)) {
            return isMatchABTest(true, Util.d(""), Util.d(""), squareId, true);
        }
        return isMatchABTest(true, Util.d(""), Util.d(""), squareId);
    }

    /**
     * User cache, general step only.
     */
    @Override
    public boolean isVideoTabEntranceFullscreenAll() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94052, new Class[0], boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(true, Util.d(""), Util.d(""));
    }

    /**
     * User cache, general step only; absence of the name gives false.
     */
    @Override
    public boolean isSpotLightShowFriendInteractTagStaggered() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94039, new Class[0], boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(true, Util.d(""), Util.d(""));
    }

    /**
     * Device cache, general step only.
     */
    @Override
    public boolean isSquareMainPageHot() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94035, new Class[0], boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(false, Util.d(""), Util.d(""));
    }

    /**
     * User cache, general step only.
     */
    @Override
    public boolean isJJLScanNew() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94034, new Class[0], boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(true, Util.d(""), Util.d(""));
    }

    /**
     * Null square id skips the square step; the Util.d default comes back when the user cache
     * holds no such name.
     */
    @Override
    public String getAdAlert() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94033, new Class[0], String.class);
        if (redirect.isSupported) {
            return (String) redirect.result;
        }
        return getABTestTarget(true, Util.d(""), null, Util.d(""));
    }

    /**
     * Device cache, general step only.
     */
    @Override
    public boolean isHttpDns() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94032, new Class[0], boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(false, Util.d(""), Util.d(""));
    }

    /**
     * Device cache, general step only; the first call may run a DAO query, hence the worker-thread
     * annotation.
     */
    @Override
    @WorkerThread
    public boolean isSupportMkeySync() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94031, new Class[0], boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(false, Util.d(""), Util.d(""));
    }

    /**
     * Empty square id, so the square step is skipped; a found entry's target is returned as is,
     * otherwise the Util.d default.
     */
    @Override
    @WorkerThread
    public String getLaunchAdButtonColor() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94029, new Class[0], String.class);
        if (redirect.isSupported) {
            return (String) redirect.result;
        }
        return getABTestTarget(false, Util.d(""), "", Util.d(""));
    }

    /**
     * User cache; a square entry's target wins, then a general entry's, then the default.
     */
    @Override
    public String getSquareHomeVideoAutoPlay(String squareId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 94066, new Class[]{String.class}, String.class);
        if (redirect.isSupported) {
            return (String) redirect.result;
        }
        return getABTestTarget(true, Util.d(""), squareId, Util.d(""));
    }

    /**
     * Same search as getSquareHomeVideoAutoPlay with its own name and default.
     */
    @Override
    public String getWelfareVipGiftBuff(String squareId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 94061, new Class[]{String.class}, String.class);
        if (redirect.isSupported) {
            return (String) redirect.result;
        }
        return getABTestTarget(true, Util.d(""), squareId, Util.d(""));
    }

    /**
     * Device cache, general step only.
     */
    @Override
    public boolean isDownloadFloatingPic() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94083, new Class[0], boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(false, Util.d(""), Util.d(""));
    }

    /**
     * Device cache, general step only.
     */
    @Override
    @WorkerThread
    public boolean isJsonParseLog() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94084, new Class[0], boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(false, Util.d(""), Util.d(""));
    }

    /**
     * User cache with fallback on: square entry first, then any same-named entry in the fallback
     * bucket, then the general step.
     */
    @Override
    public boolean isSquareShowFriendInteractTagStaggered(String squareId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 94038, new Class[]{String.class}, boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(true, Util.d(""), Util.d(""), squareId, true);
    }

    /**
     * Device cache, general step only.
     */
    @Override
    public boolean isAdFriendTag() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94046, new Class[0], boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(false, Util.d(""), Util.d(""));
    }

    /**
     * User cache, general step only.
     */
    @Override
    public boolean isStateMachineMatch() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94063, new Class[0], boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(true, Util.d(""), Util.d(""));
    }

    /**
     * User cache, general step only.
     */
    @Override
    public boolean showSquareComicTab() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94076, new Class[0], boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(true, Util.d(""), Util.d(""));
    }

    /**
     * Device cache, general step only.
     */
    @Override
    @WorkerThread
    public boolean isSupportGameAuth() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94053, new Class[0], boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(false, Util.d(""), Util.d(""));
    }

    /**
     * Device cache, general step only.
     */
    @Override
    @WorkerThread
    public boolean isRedDotAd() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94054, new Class[0], boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(false, Util.d(""), Util.d(""));
    }

    /**
     * User cache, general step only.
     */
    @Override
    public boolean isMatchVideoPublicSlideTask() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94055, new Class[0], boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(true, Util.d(""), Util.d(""));
    }

    /**
     * User cache, general step only.
     */
    @Override
    public boolean isMatchVideoPublicRedDots() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94056, new Class[0], boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(true, Util.d(""), Util.d(""));
    }

    /**
     * User cache, general step only.
     */
    @Override
    public boolean isMatchVideoContinueSignInTask() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94057, new Class[0], boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(true, Util.d(""), Util.d(""));
    }

    /**
     * User cache, general step only.
     */
    @Override
    public boolean isMatchFeedQuickComment() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94058, new Class[0], boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(true, Util.d(""), Util.d(""));
    }

    /**
     * User cache, general step only.
     */
    @Override
    public boolean isMatchCommentAchievement() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94059, new Class[0], boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(true, Util.d(""), Util.d(""));
    }

    /**
     * User cache, general step only, with its own fixed name and target.
     */
    @Override
    public boolean isMatchCommentAchievementOnlyFirstComment() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94060, new Class[0], boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(true, Util.d(""), Util.d(""));
    }

    /**
     * User cache, general step only; a first call may query the DAO.
     */
    @Override
    @WorkerThread
    public boolean isRedPacketSendEntrance() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94026, new Class[0], boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(true, Util.d(""), Util.d(""));
    }

    /**
     * User cache, general step only.
     */
    @Override
    @WorkerThread
    public boolean isRedPacketGetEntrance() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94027, new Class[0], boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(true, Util.d(""), Util.d(""));
    }

    /**
     * User cache, general step only.
     */
    @Override
    @WorkerThread
    public boolean isCommunityChoicePopups() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94025, new Class[0], boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(true, Util.d(""), Util.d(""));
    }

    /**
     * User cache, general step only.
     */
    @Override
    public boolean isChatroomRedPacketSendEntrance() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94037, new Class[0], boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(true, Util.d(""), Util.d(""));
    }

    /**
     * User cache, general step only.
     */
    @Override
    public boolean isCbgKol() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94030, new Class[0], boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(true, Util.d(""), Util.d(""));
    }

    /**
     * Device cache, general step only.
     */
    @Override
    @WorkerThread
    public boolean isCircleRecommendUser() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94028, new Class[0], boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(false, Util.d(""), Util.d(""));
    }

    /**
     * User cache, general step only.
     */
    @Override
    public boolean isMatchAppBottomAnchor() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94065, new Class[0], boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(true, Util.d(""), Util.d(""));
    }

    /**
     * Device cache, square step then general step.
     */
    @Override
    public boolean isNewRedBookSquareSidebar(String squareId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 94068, new Class[]{String.class}, boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(false, Util.d(""), Util.d(""), squareId);
    }

    /**
     * User cache, general step only.
     */
    @Override
    public boolean isMatchWxScrmP2PEntry() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94064, new Class[0], boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(true, Util.d(""), Util.d(""));
    }

    /**
     * User cache, square step then general step.
     */
    @Override
    public boolean isMatchContinuousCheckIn(String squareId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 94062, new Class[]{String.class}, boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(true, Util.d(""), Util.d(""), squareId);
    }

    /**
     * Device cache, square step then general step.
     */
    @Override
    public boolean isNewUpdateStrategy(String squareId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 94041, new Class[]{String.class}, boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(false, Util.d(""), Util.d(""), squareId);
    }

    /**
     * Device cache, general step only.
     */
    @Override
    public boolean isPushV1() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94047, new Class[0], boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(false, Util.d(""), Util.d(""));
    }

    /**
     * User cache, square step then general step.
     */
    @Override
    public boolean isCircleStaggered(String squareId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 94036, new Class[]{String.class}, boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(true, Util.d(""), Util.d(""), squareId);
    }

    /**
     * Device cache, square step then general step.
     */
    @Override
    public boolean isCircleContentWidgetStaggered(String squareId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 94040, new Class[]{String.class}, boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(false, Util.d(""), Util.d(""), squareId);
    }

    /**
     * Device cache, square step then general step.
     */
    @Override
    public boolean isDataSavingDownload(String squareId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 94077, new Class[]{String.class}, boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(false, Util.d(""), Util.d(""), squareId);
    }

    /**
     * User cache, square step then general step.
     */
    @Override
    public boolean isMatchVideoSleepTask(String squareId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 94042, new Class[]{String.class}, boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(true, Util.d(""), Util.d(""), squareId);
    }

    /**
     * Device cache, general step only.
     */
    @Override
    public boolean isNewMkeyMainPage() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94074, new Class[0], boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(false, Util.d(""), Util.d(""));
    }

    /**
     * Device cache, general step only.
     */
    @Override
    public boolean isInstallCancelRetentionV2() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94075, new Class[0], boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(false, Util.d(""), Util.d(""));
    }

    /** Whether the side bar's game list takes the user's recently visited games first. */
    @Override
    public boolean isSquareChoiceData() {
        // No PatchProxy redirect is tried here; the device cache is searched in the general step
        // only.
        return isMatchABTest(false, Util.d(""), Util.d(""));
    }

    /**
     * Static caches, filled lazily by the getters or swapped whole by saveABTestList; null means
     * not loaded yet.
     */
    private static Map<String, List<ABTestEntityV2>> deviceABTest;
    private static Map<String, List<ABTestEntityV2>> userABTest;
    /**
     * Local override for isIMV2; null means no override, and once setIMTabV2 runs it cannot return
     * to null.
     */
    private static volatile Boolean messageTabV2 = null;

    /**
     * User cache; square entry target, then general, then the Util.d default.
     */
    @Override
    public String getSquareHomeVideoAutoPlayIntoFullScreen(String squareId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 94067, new Class[]{String.class}, String.class);
        if (redirect.isSupported) {
            return (String) redirect.result;
        }
        return getABTestTarget(true, Util.d(""), squareId, Util.d(""));
    }

    /**
     * Device cache; square entry target, then general, then the Util.d default.
     */
    @Override
    public String getRedBookSquareHomeV2Target(String squareId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 94045, new Class[]{String.class}, String.class);
        if (redirect.isSupported) {
            return (String) redirect.result;
        }
        return getABTestTarget(false, Util.d(""), squareId, Util.d(""));
    }

    /**
     * Stores an override that isIMV2 prefers over the A/B data for the rest of the process.
     */
    @Override
    public void setIMTabV2(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 94073, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        messageTabV2 = Boolean.valueOf(enabled);
    }

    /**
     * Returns the override when set; otherwise the device cache's general step decides.
     */
    @Override
    public boolean isIMV2() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94072, new Class[0], boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return messageTabV2 != null ? messageTabV2.booleanValue() : isMatchABTest(false, Util.d(""), Util.d(""));
    }

    /**
     * Device cache, general step only.
     */
    @Override
    public boolean isSystemWebView() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94069, new Class[0], boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(false, Util.d(""), Util.d(""));
    }

    /**
     * Device cache, general step only.
     */
    @Override
    public boolean isRedBookCpsFloating() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94071, new Class[0], boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(false, Util.d(""), Util.d(""));
    }

    /**
     * Device cache, square step then general step.
     */
    @Override
    public boolean isSearchAICardEnabled(String squareId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 94079, new Class[]{String.class}, boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(false, Util.d(""), Util.d(""), squareId);
    }

    /**
     * Device cache, general step only.
     */
    @Override
    public boolean isMyGameV2() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94078, new Class[0], boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(false, Util.d(""), Util.d(""));
    }

    /**
     * User cache, general step only.
     */
    @Override
    public boolean isGameTabSearchResultEnhanced() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94080, new Class[0], boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(true, Util.d(""), Util.d(""));
    }

    /**
     * Passing "" behaves like the three-argument call: the square step is skipped and the general
     * step decides.
     */
    @Override
    public boolean isGameTabSearchMainEnhanced() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94081, new Class[0], boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(true, Util.d(""), Util.d(""), "");
    }

    /**
     * Device cache, general step only.
     */
    @Override
    public boolean isGameTabAiRecommendations() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94082, new Class[0], boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(false, Util.d(""), Util.d(""));
    }

    /**
     * User cache, general step only; false when the name is absent.
     */
    @Override
    public boolean isComicSearchResultHighlightEnabled() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94085, new Class[0], boolean.class);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isMatchABTest(true, Util.d(""), Util.d(""));
    }
}
