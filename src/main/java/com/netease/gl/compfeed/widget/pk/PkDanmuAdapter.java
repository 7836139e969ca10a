/*
 * Keeps two lists of non-blank text items, one for the left side and one for the right, each with
 * its own cursor. They are built from the caller's lists by updateData, which the constructor also
 * calls. getNextLeft and getNextRight hand out items one at a time and advance their cursor. With
 * repeat on, they wrap around; with it off, they return null once the items run out. updateData
 * rebuilds both lists, sets both cursors to one value and reports those cursors to the listener.
 */
package com.netease.gl.compfeed.widget.pk;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 左右两侧文字轮播数据
 */
public class PkDanmuAdapter {
    /**
     * Every method with a PatchProxy call first offers that call to the Robust patch hook. When
     * the result reports isSupported, the patch's result is returned and the method body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ArrayList<DanmuDate> mDanmuLeftList = new ArrayList<>();
    private ArrayList<DanmuDate> mDanmuRightList = new ArrayList<>();
    private DataChangedListener mDataChangedListener;
    /**
     * Index of the next item to hand out. With repeat, each read wraps it below the list size;
     * without repeat, it keeps growing past the end.
     */
    private int mLeftCursor = 0;
    private int mRightCursor = 0;
    private boolean mEnableRepeat = true;

    public PkDanmuAdapter(List<CharSequence> data1, List<CharSequence> data2) {
        updateData(data1, data2);
    }

    public void enableRepeat(boolean repeat) {
        mEnableRepeat = repeat;
    }

    public int getLeftCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69822,
                new Class[0], int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        int count = 0;
        if (!CollectionUtil.isEmpty(mDanmuLeftList)) {
            count = mDanmuLeftList.size();
        }
        return count;
    }

    /**
     * 左侧循环获取数据
     */
    @Nullable
    public DanmuDate getNextLeft() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69821,
                new Class[0], DanmuDate.class);
        if (proxyResult.isSupported) {
            return (DanmuDate) proxyResult.result;
        }
        if (mDanmuLeftList != null && mDanmuLeftList.size() > 0) {
            // The modulo on read matters because updateData may set any cursor. Example: with
            // repeat and 3 items, a cursor of 5 gives current 2, and the cursor then becomes 0.
            int current = mEnableRepeat ? mLeftCursor % mDanmuLeftList.size() : mLeftCursor;
            mLeftCursor = mEnableRepeat ? ((current + 1) % mDanmuLeftList.size()) : current + 1;
            // This can only fail without repeat, after the last item was handed out. Every later
            // call then returns null until updateData resets the cursor.
            if (current < mDanmuLeftList.size()) {
                return mDanmuLeftList.get(current);
            }
        }
        return null;
    }

    /**
     * 右侧循环获取数据
     */
    @Nullable
    public DanmuDate getNextRight() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69820,
                new Class[0], DanmuDate.class);
        if (proxyResult.isSupported) {
            return (DanmuDate) proxyResult.result;
        }
        if (mDanmuRightList != null && mDanmuRightList.size() > 0) {
            // Same stepping as getNextLeft, applied to the right list and cursor.
            int current = mEnableRepeat ? mRightCursor % mDanmuRightList.size() : mRightCursor;
            mRightCursor = mEnableRepeat ? ((current + 1) % mDanmuRightList.size()) : current + 1;
            if (current < mDanmuRightList.size()) {
                return mDanmuRightList.get(current);
            }
        }
        return null;
    }

    public int getRightCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69823,
                new Class[0], int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        int count = 0;
        if (!CollectionUtil.isEmpty(mDanmuRightList)) {
            count = mDanmuRightList.size();
        }
        return count;
    }

    public boolean isEnableRepeat() {
        return mEnableRepeat;
    }

    public void setDataChangedListener(DataChangedListener listener) {
        mDataChangedListener = listener;
    }

    /**
     * 更新数据
     */
    public void updateData(List<CharSequence> dataSource1, List<CharSequence> dataSource2) {
        if (PatchProxy.proxy(new Object[]{dataSource1, dataSource2}, this, changeQuickRedirect, false, 69818,
                new Class[]{List.class, List.class}, void.class).isSupported) {
            return;
        }
        // Both cursors start at zero.
        updateData(dataSource1, dataSource2, 0);
    }

    /**
     * 更新数据，并把左右两侧的游标都设为 cursor
     */
    public void updateData(List<CharSequence> dataSource1, List<CharSequence> dataSource2, int cursor) {
        if (PatchProxy.proxy(new Object[]{dataSource1, dataSource2, cursor}, this, changeQuickRedirect, false, 69819,
                new Class[]{List.class, List.class, int.class}, void.class).isSupported) {
            return;
        }
        // The lists are cleared in place rather than replaced, so the list fields are never null.
        mDanmuLeftList.clear();
        mDanmuRightList.clear();
        // Both sides get the same starting cursor, and it is not clamped here.
        mLeftCursor = mRightCursor = cursor;
        if (dataSource1 != null) {
            for (int i = 0; i < dataSource1.size(); i++) {
                // Null or empty entries are dropped, but each item keeps its source index as id.
                // Example: ["a", "", "b"] gives ids 0 and 2 at list positions 0 and 1.
                if (!TextUtils.isEmpty(dataSource1.get(i))) {
                    mDanmuLeftList.add(new DanmuDate(i, dataSource1.get(i)));
                }
            }
        }

        if (dataSource2 != null) {
            for (int i = 0; i < dataSource2.size(); i++) {
                if (!TextUtils.isEmpty(dataSource2.get(i))) {
                    mDanmuRightList.add(new DanmuDate(i, dataSource2.get(i)));
                }
            }
        }

        // The listener runs only after both lists are rebuilt, so it can read the new counts. No
        // listener can be set yet during the constructor's call.
        if (mDataChangedListener != null) {
            mDataChangedListener.onDataSetChanged(mLeftCursor, mRightCursor);
        }
    }

    /**
     * One text item, together with its index in the list passed to updateData.
     */
    public static class DanmuDate {
        int id;
        CharSequence text;

        public DanmuDate(int id, CharSequence text) {
            this.id = id;
            this.text = text;
        }
    }

    /**
     * Told the starting cursors each time updateData finishes.
     */
    public interface DataChangedListener {
        void onDataSetChanged(int leftIndex, int rightIndex);
    }
}
