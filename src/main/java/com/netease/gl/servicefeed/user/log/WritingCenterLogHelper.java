/*
 * Reports user actions as analytics events through the event tracker obtained from Sdks. The
 * fragment-based click methods attach the page id found for that fragment. The create-guide
 * methods first build an attribute map from draft flags and an optional type. One lazily created
 * instance serves all callers.
 */
package com.netease.gl.servicefeed.user.log;

import androidx.fragment.app.Fragment;

import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.servicefeed.component.Sdks;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

public class WritingCenterLogHelper implements IWritingCenterLogHelper {
    private static WritingCenterLogHelper sInstance = null;

    private WritingCenterLogHelper() {
    }

    /**
     * Same double-checked lazy creation as other helpers: the second null check under the class
     * lock stops two instances being built.
     */
    public static WritingCenterLogHelper getInstance() {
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
    public void clickHotFeed(Fragment fragment) {
        Sdks.getServiceLogSdk()
                .eventTracker()
                .trackEventWithAttributes(Util.d(""), Util.d(""),
                        PageUtils.findPageId(fragment));
    }

    @Override
    public void clickDataCenter(Fragment fragment) {
        Sdks.getServiceLogSdk()
                .eventTracker()
                .trackEventWithAttributes(Util.d(""), Util.d(""),
                        PageUtils.findPageId(fragment));
    }

    @Override
    public void clkCreateGuide(boolean hasDraft, boolean noDraft, String type) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        // The draft attribute is added only when hasDraft is true, and noDraft then picks one of
        // two values under the same key; with hasDraft false, noDraft is ignored and the map stays
        // empty.
        if (hasDraft) {
            String action = Util.d("");

            if (noDraft) {
                builder.put(action, Util.d(""));
            } else {
                builder.put(action, Util.d(""));
            }
        }

        // A null type leaves the key out instead of storing a null value.
        if (type != null) {
            builder.put(Util.d(""), type);
        }

        Sdks.getServiceLogSdk()
                .eventTracker()
                .trackEvent(Util.d(""), builder.build());
    }


    @Override
    public void exposureCreateGuide(boolean hasDraft, boolean noDraft) {
        // Same draft rules as clkCreateGuide, but without a type attribute.
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        if (hasDraft) {
            String action = Util.d("");

            if (noDraft) {
                builder.put(action, Util.d(""));
            } else {
                builder.put(action, Util.d(""));
            }
        }

        Sdks.getServiceLogSdk()
                .eventTracker()
                .trackEvent(Util.d(""), builder.build());
    }

    @Override
    public void clickCreateActivity(Fragment fragment, String id) {
        // The page id is always included, while id is added only when non-null.
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder()
                .put(Util.d(""), PageUtils.findPageId(fragment));

        if (id != null) {
            builder.put(Util.d(""), id);
        }

        Sdks.getServiceLogSdk()
                .eventTracker()
                .trackEvent(Util.d(""), builder.build());
    }
}
