/*
 * Supplies a ViewPager with two fixed pages: guide layout 1 at position 0 and guide layout 2 at
 * any other position. Each page is measured when it is instantiated, using an exact width and an
 * unspecified height. Its height is stored so that getPositionHeight can give the pager a height
 * per page. A height stays 0 until its page has been instantiated.
 */
package com.netease.gl.servicegamecenter.vpn;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.servicegamecenter.R;
import com.netease.xcrash.Util;

public class GameVpnAdapter extends PagerAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "GameVpnAdapter";
    private View mCurrentView;
    private int mHeight1, mHeight2;

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key is the view itself, so keys are compared by identity.
        return object == view;
    }

    public int getPositionHeight(int pos) {
        // Any position other than 0 returns the second page's height.
        return pos == 0 ? mHeight1 : mHeight2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 99080, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        View view;
        // The exact width is the window width minus 32dp in pixels; for example, a 1080px window
        // at density 3 gives 1080 - 96 = 984px.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(DisplayUtil.getWindowWidth(container.getContext()) - DisplayUtil.dip2px(container.getContext(), 32.0F), View.MeasureSpec.EXACTLY);
        String logTag = Util.d("");
        if (position == 0) {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_vpn_guide1, container, false);
            // A height spec of 0 means UNSPECIFIED with size 0, so the page measures at its full
            // content height.
            view.measure(widthSpec, 0);
            mHeight1 = view.getMeasuredHeight();
            LogUtil.d(logTag, Util.d("") + mHeight1);
        } else {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_vpn_guide2, container, false);
            view.measure(widthSpec, 0);
            mHeight2 = view.getMeasuredHeight();
            LogUtil.d(logTag, Util.d("") + mHeight2);
        }
        // The page is attached to the container here, and the same view is returned as its key.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 99081, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The object is the view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 99082, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setPrimaryItem(container, position, object);
    }

}
