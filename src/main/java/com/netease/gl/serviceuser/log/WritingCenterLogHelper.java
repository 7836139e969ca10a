/*
 * Reports writing-center user actions to the service log SDK's event tracker through a lazily
 * created, process-wide singleton. Each method first offers the call to PatchProxy and returns
 * early when a patch reports it as supported. Otherwise it builds an attribute map or looks up a
 * page id, then passes it to trackEvent or trackEventWithAttributes on the tracker from
 * Sdks.getServiceLogSdk(). The only state kept between calls is the singleton.
 */
package com.netease.gl.serviceuser.log;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.serviceuser.component.Sdks;
import com.netease.xcrash.Util;

public class WritingCenterLogHelper implements IWritingCenterLogHelper {
    /**
     * Passed to every PatchProxy.proxy call in this class. A non-null hook lets a patch replace
     * the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static WritingCenterLogHelper sInstance;

    private WritingCenterLogHelper() {
    }

    /**
     * Double-checked locking. The outer check skips the class lock once the instance exists. The
     * inner check stops two threads that both saw null from each building an instance.
     */
    public static WritingCenterLogHelper getInstance() {
        // When a patch supports this call, its result is returned in place of the singleton.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 123957, new Class[0], WritingCenterLogHelper.class);
        if (proxyResult.isSupported) {
            return (WritingCenterLogHelper) proxyResult.result;
        }
        if (sInstance == null) {
            synchronized (WritingCenterLogHelper.class) {
                if (sInstance == null) {
                    sInstance = new WritingCenterLogHelper();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void exposureCreateGuide(boolean hasCreated, boolean isPublished) {
        // Each boolean is boxed as a Byte of 1 or 0 for the patch argument array, matching the
        // Boolean.TYPE entries in the class array.
        if (PatchProxy.proxy(new Object[]{new Byte(hasCreated ? (byte) 1 : (byte) 0), new Byte(isPublished ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 123958, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder params = new IEventTracker.MapBuilder();
        // The status attribute is added only when hasCreated is true, and isPublished then picks
        // one of two values. For example, (false, true) sends the event with an empty map, so
        // isPublished has no effect.
        if (hasCreated) {
            params.put(Util.d(""), isPublished ? Util.d("") : Util.d(""));
        }
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), params.build());
    }

    @Override
    public void clkCreateGuide(boolean hasCreated, boolean isPublished, String createId) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasCreated ? (byte) 1 : (byte) 0), new Byte(isPublished ? (byte) 1 : (byte) 0), createId}, this, changeQuickRedirect, false, 123959, new Class[]{Boolean.TYPE, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder params = new IEventTracker.MapBuilder();
        if (hasCreated) {
            params.put(Util.d(""), isPublished ? Util.d("") : Util.d(""));
        }
        // A null createId is left out of the map rather than sent as an empty value.
        if (createId != null) {
            params.put(Util.d(""), createId);
        }
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), params.build());
    }

    @Override
    public void clickDataCenter(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 123960, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
            return;
        }
        // The page id comes from the fragment through PageUtils.findPageId and is sent as the
        // event's attribute.
        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), PageUtils.findPageId(fragment));
    }

    @Override
    public void clickHotFeed(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 123961, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
            return;
        }
        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), PageUtils.findPageId(fragment));
    }

    @Override
    public void clickCreateActivity(Fragment source, String activityName) {
        if (PatchProxy.proxy(new Object[]{source, activityName}, this, changeQuickRedirect, false, 123962, new Class[]{Fragment.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The page id of source is always put. activityName is added only when it is non-null.
        IEventTracker.MapBuilder params = new IEventTracker.MapBuilder().put(Util.d(""), PageUtils.findPageId(source));
        if (activityName != null) {
            params.put(Util.d(""), activityName);
        }
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), params.build());
    }
}
