/*
 * Activity base that reports page visits to PageManager. On each resume it passes its page info to
 * PageManager.start, on each pause to PageManager.stop, and on destroy it passes its id to
 * PageManager.destroy. getSinglePageInfo builds the page info once from buildPageInfo, which
 * subclasses override to supply their own PageViewInfo, and reuses it for every start and stop.
 * copyActivityPageInfo derives a separate info for a LogFragment that takes this activity's
 * parameters and parent. Each tracking call runs after super, so LifeActivity's listeners and the
 * framework have handled the callback first.
 */
package com.netease.gl.glbase.log.page.view;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.log.page.core.PageItem;
import com.netease.gl.glbase.log.page.core.PageManager;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.xcrash.Util;

/**
 * 供业务层继承的基类，在Activity生命周期方法中进行页面打点
 */
public class LogActivity extends LifeActivity implements PageItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73531, new Class[0], PageViewInfo.class);
        if (result.isSupported) {
            return (PageViewInfo) result.result;
        }
        // getSinglePageInfo fills in name, activityId, id and type afterwards, so an override only
        // needs to set its own fields, such as param. It must not return null, or
        // getSinglePageInfo throws NullPointerException when it assigns name.
        return PageUtils.getDefaultPageInfo();
    }

    @Override
    public PageViewInfo getSinglePageInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73532, new Class[0], PageViewInfo.class);
        if (result.isSupported) {
            return (PageViewInfo) result.result;
        }
        // The info is built on the first call and cached. Every later call, including each resume
        // and pause, returns the same object, so a buildPageInfo override is consulted only once.
        if (pageViewInfo == null) {
            pageViewInfo = buildPageInfo();
            pageViewInfo.name = PageUtils.getName(this);
            pageViewInfo.activityId = PageUtils.getActivityId(this);
            pageViewInfo.id = generateId();
            pageViewInfo.type = Util.d("");
        }
        return pageViewInfo;
    }

    /**
     * 内部记录的当前页面信息
     */
    public PageViewInfo pageViewInfo;

    public PageViewInfo copyActivityPageInfo(LogFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 73533, new Class[]{LogFragment.class}, PageViewInfo.class);
        if (result.isSupported) {
            return (PageViewInfo) result.result;
        }
        // A null fragment gets a bare default info; none of the name, ids, type, param, parent or
        // fromCopyActivity fields are set for it here.
        if (fragment == null) {
            return PageUtils.getDefaultPageInfo();
        }
        PageViewInfo pageViewInfo = PageUtils.getDefaultPageInfo();
        pageViewInfo.name = PageUtils.getName(fragment);
        pageViewInfo.activityId = PageUtils.getActivityId(fragment);
        // The id comes from this activity's generateId, not from the fragment.
        pageViewInfo.id = generateId();
        pageViewInfo.type = Util.d("");
        // This also builds and caches the activity's own info if no resume has requested it yet.
        PageViewInfo parent = getSinglePageInfo();
        // The same param object is assigned, not copied, so both infos refer to one value.
        pageViewInfo.param = parent.param;
        pageViewInfo.parent = parent.parent; // 因为参数同父类，父页面也同父前页面
        pageViewInfo.fromCopyActivity = true; // 标记为Activity内Fragment切换，是一种特殊的页面路径
        return pageViewInfo;
    }

    @Override
    public String generateId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73534, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // onDestroy and both info builders take their ids from here.
        return PageUtils.getId(this);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73530, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        Log.d(Util.d(""), Util.d("") + getClass().getCanonicalName() + Util.d(""));
        // Destroy is keyed by the id alone, while start and stop receive the whole cached info.
        PageManager.destroy(generateId());
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73528, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        Log.d(Util.d(""), Util.d("") + getClass().getCanonicalName() + Util.d(""));
        // stop receives the same cached object that the matching onResume passed to start.
        PageManager.stop(getSinglePageInfo());
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73527, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        Log.d(Util.d(""), Util.d("") + getClass().getCanonicalName() + Util.d(""));
        // On the first resume this builds the cached info if nothing has requested it earlier.
        PageManager.start(getSinglePageInfo());
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73529, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        // onStop only logs; it makes no PageManager call.
        Log.d(Util.d(""), Util.d("") + getClass().getCanonicalName() + Util.d(""));
    }
}
