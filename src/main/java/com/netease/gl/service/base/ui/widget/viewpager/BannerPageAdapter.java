/*
 * Supplies banner pages to a ViewPager: setData copies the list and, when it has two or more
 * items, pads it with the last item in front and the first item at the end, so paged positions run
 * one ahead of real ones. toPosition and toRealPosition convert between the two indexes, and
 * getRealCount reports the unpadded size. The caller-supplied ViewHolder builds each page. Each
 * method that calls PatchProxy returns the proxy's result when isSupported is true, skipping its
 * own body.
 */
package com.netease.gl.service.base.ui.widget.viewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner适配器基类
 * @param <R> 数据类型
 */
public class BannerPageAdapter<R> extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected List<R> mData;
    protected ViewHolder<R> viewHolder;
    // 只有一条数据
    private boolean once;

    public BannerPageAdapter(ViewHolder<R> viewHolder) {
        this.viewHolder = viewHolder;
        this.mData = new ArrayList<>();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 91677, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 91675, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // This is the padded size, so [a,b,c] gives 5.
        return mData.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is reported as changed, so notifyDataSetChanged rebuilds all pages instead of
        // reusing them.
        return POSITION_NONE;
    }

    // 获取真实数量
    public int getRealCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 91679, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Drops the two pad entries, so a padded count of 5 gives 3.
        return once ? 1 : mData.isEmpty() ? 0 : getCount() - 2;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 91676, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // The item comes from the padded list, but the holder gets the real index; with
        // [c,a,b,c,a], position 0 passes real index 2 and item c.
        View child = viewHolder.getView(container.getContext(), toRealPosition(position), mData.get(position));
        container.addView(child);
        return child;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public void setData(List<R> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 91678, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        mData.clear();
        mData.addAll(data);
        // An empty list leaves mData empty and once false.
        once = data.size() == 1;
        if (!once && !data.isEmpty()) {
            R firstData = data.get(0);
            R lastData = data.get(data.size() - 1);
            // Appending first and then inserting last at index 0 turns [a,b,c] into [c,a,b,c,a].
            mData.add(firstData);
            mData.add(0, lastData);
        }
        notifyDataSetChanged();
    }

    public int toPosition(int realPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(realPosition)}, this, changeQuickRedirect, false, 91681, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Real index 1 maps to paged position 2; with one item or none, every index maps to 0.
        return once || mData.size() == 0 ? 0 : realPosition + 1;
    }

    public int toRealPosition(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 91680, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // The trailing pad maps to real 0 and the leading pad to count minus 3; for count 5,
        // position 4 gives 0, position 0 gives 2, and position 2 gives 1.
        if (once || mData.size() == 0 || position == getCount() - 1) {
            return 0;
        } else if (position == 0) {
            return getCount() - 3;
        } else {
            return position - 1;
        }
    }

    public interface ViewHolder<T> {
        /**
         * The position is the real index from toRealPosition, not the paged one.
         */
        View getView(Context context, int position, T t);
    }
}
