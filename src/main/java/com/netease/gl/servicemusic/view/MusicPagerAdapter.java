/*
 * Supplies a ViewPager with a fixed set of prebuilt MusicListWidget pages and their tab titles,
 * both lists handed in by the caller and kept by reference. The pager calls instantiateItem to
 * attach a page's widget to its container and destroyItem to detach it. The widget stays in the
 * list, so a page scrolled back into range reuses the same view and its state. Titles and views
 * are matched by position, and instantiateItem returns the widget itself so isViewFromObject can
 * match by identity.
 */
package com.netease.gl.servicemusic.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class MusicPagerAdapter  extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<String> tabsName;
    private List<MusicListWidget> tabsView;

    public MusicPagerAdapter(List<String> tabs, List<MusicListWidget> tabsView) {
        this.tabsName = tabs;
        this.tabsView = tabsView;
    }

    @Override
    public int getCount() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 105051, new Class[]{}, int.class);
        if (patchResult.isSupported) {
            return ((Integer) patchResult.result).intValue();
        }
        return tabsView.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 105052, new Class[]{int.class}, CharSequence.class);
        if (patchResult.isSupported) {
            return (CharSequence) patchResult.result;
        }
        // Titles are indexed by the same position as tabsView, so tabsName needs at least
        // getCount() entries or this throws IndexOutOfBoundsException.
        return tabsName.get(position);
    }


    public List<String> getTabs() {
        return tabsName;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 105054, new Class[]{ViewGroup.class, int.class, Object.class}, void.class).isSupported) {
            return;
        }
        container.removeView(tabsView.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 105053, new Class[]{ViewGroup.class, int.class}, Object.class);
        if (patchResult.isSupported) {
            return patchResult.result;
        }
        // A view can have only one parent, so this relies on destroyItem having removed the widget
        // before its page is instantiated again.
        container.addView(tabsView.get(position));
        return tabsView.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return object == view;
    }
}
