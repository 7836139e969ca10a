/*
 * Wraps a tab item view that already exists in a layout and finds its icon and title children
 * once. It exposes setters for the image and text, plus a selected flag applied to both children
 * so their state-based drawables and colors switch together.
 */
package com.netease.gl.compfeed.mall.ui.tab;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.cbg.R;

public final class TabView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View itemView;
    protected AppCompatImageView iconIv;
    protected AppCompatTextView titleTv;

    /**
     * Both lookups assume the layout has these child ids. A missing child leaves its field null,
     * and the matching setter then throws.
     */
    private TabView(View root) {
        itemView = root;
        iconIv = itemView.findViewById(R.id.iv_tab_item_icon);
        titleTv = itemView.findViewById(R.id.tv_tab_item_title);
    }

    public TabView(ViewGroup vp, int id) {
        // If vp has no view with this id, findViewById returns null and the private constructor
        // throws on its first lookup.
        this(vp.findViewById(id));
    }

    public void selected() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64104, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Selecting both children keeps the icon and the label in the same visual state.
        titleTv.setSelected(true);
        iconIv.setSelected(true);
    }

    public void setIcon(int res) {
        if (PatchProxy.proxy(new Object[]{new Integer(res)}, this, changeQuickRedirect, false, 64102, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        iconIv.setImageResource(res);
    }

    /**
     * res is a string resource id, resolved by the text view itself.
     */
    public void setText(int res) {
        if (PatchProxy.proxy(new Object[]{new Integer(res)}, this, changeQuickRedirect, false, 64100, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        titleTv.setText(res);
    }

    public void setText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 64101, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        titleTv.setText(text);
    }

    public void unselected() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64103, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleTv.setSelected(false);
        iconIv.setSelected(false);
    }
}
