/*
 * Connects one TabAdapter.Tab to the GLTabManager tab contract. The manager asks for a button
 * through onInitButton, which binds a TabView over an existing view in the container and fills in
 * the tab's title and icon. The manager then attaches its click listener and switches the button's
 * selected state as the tab becomes active or inactive. The container, tab and view id are fixed
 * at construction and reused whenever a button is built.
 */
package com.netease.gl.compfeed.mall.ui.tab;

import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.base.ui.GLTabManager;

public class TabImpl extends GLTabManager.WWTab {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * vp must already contain a view whose id is id, because the button is looked up there and not
     * inflated.
     */
    public TabImpl(ViewGroup vp, TabAdapter.Tab tab, int id) {
        this.vp = vp;
        this.tab = tab;
        this.id = id;
    }

    private ViewGroup vp;
    private TabAdapter.Tab tab;
    private int id;

    public TabAdapter.Tab getTab() {
        return tab;
    }

    @Override
    public void onActive(int index, boolean first) {
        // When PatchProxy reports the call as supported, that handling replaces the whole method
        // body. The same guard opens every method below.
        if (PatchProxy.proxy(new Object[]{new Integer(index), new Byte(first ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 64095, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onActive(index, first);
        // The button exists only after onInitButton has run, so activating the tab earlier updates
        // only the base state.
        if (getButton() == null) return;
        ((TabView) getButton()).selected();
    }

    public void onAttachClickListener(TabView btnView, View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{btnView, listener}, this, changeQuickRedirect, false, 64097, new Class[]{TabView.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The listener goes on the root item view, so a tap on either the icon or the title
        // triggers it.
        btnView.itemView.setOnClickListener(listener);
    }

    @Override
    public void onAttachClickListener(Object o, View.OnClickListener clickListener) {
        if (PatchProxy.proxy(new Object[]{o, clickListener}, this, changeQuickRedirect, false, 64098, new Class[]{Object.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The manager hands back the object from onInitButton, which this class builds as a
        // TabView. Any other object makes this cast throw.
        onAttachClickListener((TabView) o, clickListener);
    }

    @Override
    public void onInactive() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64096, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onInactive();
        // Uses the same null guard as onActive, for a tab deactivated before its button was built.
        if (getButton() == null) return;
        ((TabView) getButton()).unselected();
    }

    @Override
    public Object onInitButton(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 64099, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Returns Object because the manager treats buttons opaquely, and the typed method below
        // does the work.
        return onInitTabButton(index);
    }

    public TabView onInitTabButton(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 64094, new Class[]{Integer.TYPE}, TabView.class);
        if (result.isSupported) {
            return (TabView) result.result;
        }
        // Each call wraps the same found view again, so repeated calls rebind the same widgets.
        TabView tabView = new TabView(vp, id);
        tabView.setText(tab.title);
        tabView.setIcon(tab.iconRes);

        return tabView;
    }

}
