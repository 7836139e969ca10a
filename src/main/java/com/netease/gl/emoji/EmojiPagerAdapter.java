/*
 * Feeds a fixed list of EmojiPage objects to a ViewPager and uses each page object itself as the
 * item key. instantiateItem makes the page build or reuse its cached view and attaches that view.
 * destroyItem detaches the view, and isViewFromObject matches a view to its key by identity.
 */
package com.netease.gl.emoji;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class EmojiPagerAdapter extends PagerAdapter {
	public static ChangeQuickRedirect changeQuickRedirect;
	private List<EmojiPage> pages;
	
	public EmojiPagerAdapter(List<EmojiPage> pages) {
		super();
		this.pages = pages;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (PatchProxy.proxy(new Object[]{container, position, object}, this, changeQuickRedirect, false, 72867,
				new Class[]{ViewGroup.class, int.class, Object.class}, void.class).isSupported) {
			return;
		}
		// Only the view is detached; the page keeps it cached, so a later instantiateItem
		// reattaches the same view instead of rebuilding it.
		container.removeView(((EmojiPage)object).getView());
	}
	
	@Override
	public int getCount() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72865,
				new Class[0], int.class);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		return this.pages.size();
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{container, position}, this, changeQuickRedirect, false,
				72866, new Class[]{ViewGroup.class, int.class}, Object.class);
		if (result.isSupported) {
			return result.result;
		}
		View view = pages.get(position).ensureView(container, position);
		// The cached view may still be attached when the pager asks for the item again, and adding
		// a child that already has a parent throws, so it is added only when it has no parent.
		if (view.getParent() == null) {
			container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		
		// The page, not its view, is returned as the key that destroyItem and isViewFromObject
		// later receive.
		return pages.get(position);
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{view, object}, this, changeQuickRedirect, false,
				72868, new Class[]{View.class, Object.class}, boolean.class);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		EmojiPage page = (EmojiPage)object;
		// A null key never matches, and a page whose view was never built matches nothing.
		return page != null && view == page.getView();
	}
}
