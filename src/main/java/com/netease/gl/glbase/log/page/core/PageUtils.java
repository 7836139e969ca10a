/*
 * Resolves a page id string for an activity, fragment, view, context or bare object by finding the
 * nearest object that implements PageItemProxy or PageItem. A proxy answers with getProxyPageId,
 * and a PageItem answers with the id of its single page info. Views search their own parent chain
 * first, then the fragment if one is given, then the hosting activity found through ActivityUtils.
 * The class also builds activity ids from hashCode and element names from class names. It reads
 * the key, JSON params and session id of a PageItem, falling back to a Util.d value when any link
 * in the chain is null.
 */
package com.netease.gl.glbase.log.page.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.netease.gl.glbase.log.page.param.UnknownParams;
import com.netease.gl.glbase.util.ActivityUtils;
import com.netease.xcrash.Util;

public class PageUtils {




    /**
     * PageItemProxy is tested before PageItem, so an activity implementing both reports its proxy
     * id. A null activity, or one implementing neither, yields null.
     */
    public static final String findPageId(@Nullable Activity activity) {
        if(activity instanceof PageItemProxy){
            return ((PageItemProxy)activity).getProxyPageId();
        } else if(activity instanceof PageItem){
            return ((PageItem)activity).getSinglePageInfo().id;
        } else {
            return null;
        }
    }

    public static final String findPageId(@Nullable Context context){
        // The context is first resolved to its Activity, so a wrapped context still reaches the
        // activity's page id.
        return findPageId(ActivityUtils.scanForActivity(context));
    }

    public static final String findPageId(@Nullable View view) {
        // Unlike the Activity and Fragment overloads, a null view returns a non-null result rather
        // than null.
        if (view == null) {
            // current page not found
            return "";
        } else if (view instanceof PageItem) {
            return ((PageItem)view).getSinglePageInfo().id;
        } else {
            // The walk stops at the nearest PageItem ancestor, so a view inside nested pages gets
            // the innermost page's id. Only PageItem is checked on the view and its parents, not
            // PageItemProxy.
            ViewParent parent = view.getParent();
            while(parent != null) {
                if (parent instanceof PageItem) {
                    return ((PageItem)parent).getSinglePageInfo().id;
                }

                parent = parent.getParent();
            }

            // With no page in the view tree, the hosting activity decides, and this may return
            // null.
            return findPageId(ActivityUtils.scanForActivity(view.getContext()));
        }
    }

    public static final String findPageId(@NonNull View view, @Nullable Fragment rawFragment) {
        if (view instanceof PageItem) {
            return ((PageItem)view).getSinglePageInfo().id;
        } else {
            // This is the same innermost-ancestor walk as the View overload, but the fragment is
            // consulted before falling back to the activity.
            ViewParent parent = view.getParent();
            while(parent != null) {
                if (parent instanceof PageItem) {
                    return ((PageItem)parent).getSinglePageInfo().id;
                }

                parent = parent.getParent();
            }

            String id = findPageId(rawFragment);
            // TextUtils.isEmpty treats both null and empty as missing, so a fragment with no
            // usable id defers to the activity.
            if(TextUtils.isEmpty(id)) {
                id = findPageId(ActivityUtils.scanForActivity(view.getContext()));
            }
            return id;
        }
    }

    public static final String findPageId(@Nullable Fragment fragment) {
        if(fragment instanceof PageItemProxy){
            return ((PageItemProxy)fragment).getProxyPageId();
        } else if(fragment instanceof PageItem){
            return ((PageItem)fragment).getSinglePageInfo().id;
        } else {
            return null;
        }
    }

    /** For a page given by any of the kinds above (activity, fragment, view, context). */
    public static final String findPageId(@Nullable Object page) {
        // The order matters here: Activity must be tested before Context, because every Activity
        // is a Context. Non-Android objects that implement PageItemProxy or PageItem are handled
        // last.
        if (page instanceof Fragment) {
            return findPageId((Fragment) page);
        } else if (page instanceof Activity) {
            return findPageId((Activity) page);
        } else if (page instanceof View) {
            return findPageId((View) page);
        } else if (page instanceof Context) {
            return findPageId((Context) page);
        } else if (page instanceof PageItemProxy) {
            return ((PageItemProxy) page).getProxyPageId();
        } else if (page instanceof PageItem) {
            return ((PageItem) page).getSinglePageInfo().id;
        }
        return null;
    }

    public static final String getActivityId(Activity activity) {
        // The id is the activity's hashCode as decimal text, so it is stable only for one instance
        // and only as unique as hashCode.
        return activity == null ? "" : String.valueOf(activity.hashCode());
    }

    public static final String getActivityId(View view) {
        String aid = "";
        if(view != null) {
            // The fragment and view variants both resolve the host activity from a context. If no
            // activity is found, they keep the initial default.
            Activity ac = ActivityUtils.scanForActivity(view.getContext());
            if(ac != null) {
                aid = getActivityId(ac);
            }
        }
        return aid;
    }

    public static final String getActivityId(Fragment fragment) {
        String aid = "";
        if(fragment != null) {
            Activity ac = ActivityUtils.scanForActivity(fragment.getContext());
            if(ac != null) {
                aid = getActivityId(ac);
            }
        }
        return aid;
    }

    public static final PageViewInfo getDefaultPageInfo(){
        // Each call builds a new PageViewInfo, so callers can change it without affecting other
        // callers.
        return new PageViewInfo(new UnknownParams());
    }

    public static final String getName(Object uiElement) {
        // Anonymous and local classes have no canonical name, so for those this returns null.
        return uiElement == null ? "" : uiElement.getClass().getCanonicalName();
    }

    public static final String getId(Object uiElement) {
        return uiElement == null ? "" : String.valueOf(uiElement.hashCode());
    }


    public static String getPageKey(PageItem pageItem) {
        // Each link, from item through page info and param to key, is checked before use; any
        // missing piece selects the Util.d fallback.
        if(pageItem != null && pageItem.getSinglePageInfo() != null && pageItem.getSinglePageInfo().param != null && !TextUtils.isEmpty(pageItem.buildPageInfo().param.key)) {
            return pageItem.getSinglePageInfo().param.key;
        } else {
            return Util.d("");
        }
    }

    public static String getPageParam(PageItem pageItem) {
        if(pageItem != null && pageItem.getSinglePageInfo() != null && pageItem.getSinglePageInfo().param != null) {
            // Serialization is left to the Param subclass. NullParams and UnknownParams override
            // it with fixed values.
            return pageItem.getSinglePageInfo().param.toJsonString();
        } else {
            return Util.d("");
        }
    }

    public static String getPageSessionId(PageItem pageItem) {
        if(pageItem != null && pageItem.getSinglePageInfo() != null) {
            // A present page info returns its sessionId as stored, even if that is null.
            return pageItem.getSinglePageInfo().sessionId;
        } else {
            return Util.d("");
        }
    }
}
