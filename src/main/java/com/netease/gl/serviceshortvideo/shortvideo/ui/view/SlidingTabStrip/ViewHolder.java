/*
 * Caches child-view lookups on a parent view: the first get for an id runs findViewById and stores
 * the result in a SparseArray kept as the parent's tag, so later calls skip the search.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.view.SlidingTabStrip;

import android.util.SparseArray;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, new Integer(id)}, null, changeQuickRedirect, true, 121900, new Class[]{View.class, int.class}, View.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // The parent's tag must be unset or such a SparseArray; any other tag object fails this
        // cast.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        // A null lookup result is stored too, but get returns null for it, so a missing id is
        // searched again on every call.
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
