/*
 * Keeps an in-memory, ordered list of circle ids, loaded lazily from the feed config cache as one
 * separator-joined string and written back after each reorder or addition. Every public method and
 * the loader lock on the class, and each mutating path calls tryToInit first so the list holds the
 * stored value before it changes. Updates from a fetched list append unseen ids and then announce
 * a selected circle through OrderEventHelper, while manual switches move one circle to the front.
 * PatchProxy can replace any guarded method with a patch result.
 */
package com.netease.gl.service.base.helper;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.util.OrderEventHelper;
import com.netease.gl.servicefeed.feed.event.feed.CommonCircleChangedEvent;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 常用圈子列表的sp存取
 */
public class CommonCircleConfigHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String SP_KEY_COMMON_USE_CIRCLES = "common_use_circles";
    private static final boolean DEBUG = false;
    private static final String TAG = "CircleConfigHelper";

    private static final String CIRCLES_DIVIDER = "#";
    /**
     * Shared static list where index 0 is the current circle; getOrderedCircleList returns this
     * same instance, so callers see later changes and any edits they make land on it directly.
     */
    private static final ArrayList<String> sOrderedCircleList = new ArrayList<>();

    /**
     * Set only by initCommonCirclesIfNeed and never reset in this class, so the cached string is
     * read at most once while the class is loaded.
     */
    private static volatile boolean sIsInit = false;

    public static ArrayList<String> getOrderedCircleList() {
        synchronized (CommonCircleConfigHelper.class) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 87884, new Class[0], ArrayList.class);
            if (result.isSupported) {
                return (ArrayList) result.result;
            }
            tryToInit();
            return sOrderedCircleList;
        }
    }


    /**
     * 根据列表来判断是否切换
     */
    public static void tryUpdateCircleIfNeed(List<String> list) {
        synchronized (CommonCircleConfigHelper.class) {
            if (PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 87886, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            LogUtil.i(Util.d(""), Util.d("") + list);
            tryToInit();

            // A null or empty list leaves the stored string unchanged and only emits a list-only
            // event.
            if (list == null || list.size() == 0) {
                OrderEventHelper.getInstance().toDo(CommonCircleChangedEvent.onlyListEvent(), Util.d(""), Util.d(""));
                return;
            }
            //添加新的
            for (String s : list) {
                // Existing ids keep their positions and new ones go to the end in input order,
                // skipping empty strings and duplicates. Example: stored [a, b] plus input [c, a,
                // ""] gives [a, b, c].
                if (!sOrderedCircleList.contains(s) && !TextUtils.isEmpty(s)) {
                    sOrderedCircleList.add(s);
                }
            }
            // Joins the entries with the separator, with none at the start or end; an empty list
            // saves an empty string.
            StringBuilder sBuilder = new StringBuilder();
            for (int i = 0; i < sOrderedCircleList.size(); i++) {
                String circle = sOrderedCircleList.get(i);
                if (i == 0) {
                    sBuilder.append(circle);
                } else {
                    sBuilder.append(Util.d("")).append(circle);
                }
            }
            saveCommonCirclesInSP(sBuilder.toString());

            // For this product variant the list is still saved, but no event is posted.
            if (Sdks.serviceBaseSdk.productHelper().isGodLikeLushi()) {
                return;
            }

            if (!sOrderedCircleList.isEmpty()) {
                // The circle id read from the home repo's settings is selected if it is still in
                // the list; otherwise the first entry is. Example: list [a, b, c] with setting b
                // selects b, while setting d selects a.
                String settingUid = RepoHelper.getHomeRepo().querySettingBlock(Util.d(""));
                if (sOrderedCircleList.contains(settingUid)) {
                    OrderEventHelper.getInstance().toDo(CommonCircleChangedEvent.circleListEvent(settingUid, false),
                            Util.d(""));
                } else {
                    OrderEventHelper.getInstance().toDo(CommonCircleChangedEvent.circleListEvent(sOrderedCircleList.get(0), false),
                            Util.d(""));
                }
            } else {
                // Reached when the input held only empty strings and nothing was stored before.
                OrderEventHelper.getInstance().toDo(CommonCircleChangedEvent.onlyListEvent(), Util.d(""));
            }
        }
    }

    /**
     * 手动切换判断
     */
    public static void switchNewCircleIfNeed(String circleUid, boolean byVideoSwitch) {
        synchronized (CommonCircleConfigHelper.class) {
            if (PatchProxy.proxy(new Object[]{circleUid, new Byte(byVideoSwitch ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 87887, new Class[]{String.class, boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            LogUtil.i(Util.d(""), Util.d("") + circleUid + Util.d("") + byVideoSwitch);
            // A null or empty id is ignored: nothing is saved and no event is sent.
            if (!TextUtils.isEmpty(circleUid)) {
                tryToInit();
                // Removing and then inserting at 0 moves an existing id to the front without
                // duplicating it. Example: [a, b, c] with b becomes [b, a, c], and an unknown d
                // gives [d, a, b, c].
                sOrderedCircleList.remove(circleUid);
                sOrderedCircleList.add(0, circleUid);
                StringBuilder sBuilder = new StringBuilder();
                for (int i = 0; i < sOrderedCircleList.size(); i++) {
                    String circle = sOrderedCircleList.get(i);
                    if (i == 0) {
                        sBuilder.append(circle);
                    } else {
                        sBuilder.append(Util.d("")).append(circle);
                    }
                }
                saveCommonCirclesInSP(sBuilder.toString());
                // The event carries byVideoSwitch and is sent through OrderEventHelper, not
                // straight to the event bus.
                OrderEventHelper.getInstance().toDo(CommonCircleChangedEvent.circleListEvent(circleUid, byVideoSwitch), Util.d(""));
            }
        }

    }

    /**
     * 手动切换判断
     */
    public static void switchNewCircleInManagePage(String circleUid) {
        synchronized (CommonCircleConfigHelper.class) {
            if (PatchProxy.proxy(new Object[]{circleUid}, null, changeQuickRedirect, true, 87888, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            LogUtil.i(Util.d(""), Util.d("") + circleUid);
            if (!TextUtils.isEmpty(circleUid)) {
                tryToInit();
                sOrderedCircleList.remove(circleUid);
                sOrderedCircleList.add(0, circleUid);
                StringBuilder sBuilder = new StringBuilder();
                for (int i = 0; i < sOrderedCircleList.size(); i++) {
                    String circle = sOrderedCircleList.get(i);
                    if (i == 0) {
                        sBuilder.append(circle);
                    } else {
                        sBuilder.append(Util.d("")).append(circle);
                    }
                }
                saveCommonCirclesInSP(sBuilder.toString());
                // Unlike switchNewCircleIfNeed, this posts the event directly on the event bus,
                // with byVideoSwitch always false.
                EventbusUtil.post(CommonCircleChangedEvent.circleListEvent(circleUid, false));
            }
        }
    }

    public static void removeCircleList(Set<String> circleList) {
        synchronized (CommonCircleConfigHelper.class) {
            if (PatchProxy.proxy(new Object[]{circleList}, null, changeQuickRedirect, true, 87885, new Class[]{Set.class}, Void.TYPE).isSupported) {
                return;
            }
            tryToInit();
            // Filters the in-memory list by membership in circleList through ListUtils.filter;
            // nothing is saved here, so the cached string stays as it was until the next save.
            ListUtils.filter(sOrderedCircleList, circleList::contains);
        }
    }

    /**
     * 尚未初始化时从sp读取列表
     */
    private static void tryToInit() {
        synchronized (CommonCircleConfigHelper.class) {
            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 87882, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (sIsInit) {
                return;
            }
            initCommonCirclesIfNeed();
        }
    }

    private static void initCommonCirclesIfNeed() {
        synchronized (CommonCircleConfigHelper.class) {
            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 87883, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (sIsInit) {
                LogUtil.d(Util.d(""), Util.d(""));
                return;
            }
            // Marked before reading, so an empty cache still counts as initialized and is not read
            // again.
            sIsInit = true;
            LogUtil.d(Util.d(""), Util.d(""));
            // Cleared first so the list matches exactly the stored entries; empty pieces from
            // split are dropped.
            sOrderedCircleList.clear();
            String commonCirclesFromSP = getCommonCirclesFromSP();
            if (!TextUtils.isEmpty(commonCirclesFromSP)) {
                String[] split = commonCirclesFromSP.split(Util.d(""));
                for (String s : split) {
                    if (!TextUtils.isEmpty(s)) {
                        sOrderedCircleList.add(s);
                    }
                }
            }
        }
    }

    private static String getCommonCirclesFromSP() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 87890, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The default argument makes an absent key come back as an empty string, which the loader
        // treats as no circles.
        return Sdks.serviceCacheSdk.getFeedConfig().getStringBlock(Util.d(""), "");
    }

    private static void saveCommonCirclesInSP(String saveValue) {
        if (!PatchProxy.proxy(new Object[]{saveValue}, null, changeQuickRedirect, true, 87889, new Class[]{String.class}, Void.TYPE).isSupported) {
            Sdks.serviceCacheSdk.getFeedConfig().put(Util.d(""), saveValue);
        }
    }

    public static void log(String message) {
    }

    public static boolean hasCircleEdit() {
        synchronized (CommonCircleConfigHelper.class) {
            return false;
        }
    }
}
