/*
 * Header for a pull-to-expand list. As the pull distance grows, it first animates an ExpandPoint
 * indicator and then slides the RecyclerView, or the empty-state layout, down into view. bindView
 * must run before onPull, onReset, onHasData or onNoData, because those methods use the views it
 * looks up. The arrivedListHeight flag is set in onArrivedListHeight and cleared in onReset. While
 * it is set, onPull only applies the over-pull offset. Both of those methods also notify an
 * optional ExpandCallback.
 */
package com.netease.gl.ui.widget.pullexpand;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.glbase.util.sys.ScreenUtil;

public class ExpandHeaderWrapper extends ExpandLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView mRecyclerView;
    private ExpandPoint mExpandPoint;
    /**
     * Pull distance, 60dp, over which the indicator fills; getContentSize reports it truncated to
     * an int.
     */
    float containerHeight = ScreenUtil.dip2px(60f);
    /**
     * Pull distance at which the list is fully revealed. Both heights are set by field
     * initializers, which run after the ExpandLayout constructor returns.
     */
    float listHeight = getContext().getResources().getDimension(R.dimen.recent_contact_header_expand_height);
    boolean arrivedListHeight = false;
    private ExpandCallback expandCallback;

    private RelativeLayout rlData;
    private LinearLayout llEmpty;

    private TextView btnGoBinding;

    public ExpandHeaderWrapper(Context context) {
        super(context);
    }

    public ExpandHeaderWrapper(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public View createLoadingView(Context context, AttributeSet attr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, attr}, this, changeQuickRedirect, false, 136510, new Class[]{Context.class, AttributeSet.class}, View.class);
        // Inflates the header layout without a parent view.
        return result.isSupported ? (View) result.result : LayoutInflater.from(context).inflate(R.layout.header_expand, null);
    }

    @Override
    public void bindView(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 136509, new Class[]{View.class}, Void.TYPE).isSupported) {
            // Views are looked up on this layout; the view parameter is not read.
            mRecyclerView = (RecyclerView) findViewById(R.id.list);
            mExpandPoint = (ExpandPoint) findViewById(R.id.expend_point);
            rlData = (RelativeLayout) findViewById(R.id.rl_data_container);
            llEmpty = (LinearLayout) findViewById(R.id.ll_empty_container);
            btnGoBinding = findViewById(R.id.btn_bind);
        }
    }

    @Override
    public void onPull(int scrollValue) {
        if (PatchProxy.proxy(new Object[]{new Integer(scrollValue)}, this, changeQuickRedirect, false, 136513, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Once onArrivedListHeight has run, the indicator and list stay where they are until
        // onReset.
        if (!arrivedListHeight) {
            mExpandPoint.setVisibility(VISIBLE);

            float percent = Math.abs(scrollValue) / containerHeight;
            int scroll = Math.abs(scrollValue);
            int container = (int) containerHeight;
            // Within the first containerHeight of pull, the indicator fills in proportion while
            // the list stays shifted up by a full containerHeight. For example, a pull of 90 with
            // a container of 180 gives percent 0.5.
            if (percent <= 1) {
                mExpandPoint.setPercent(percent);
                mExpandPoint.setTranslationY(-Math.abs(scrollValue) / 2 + mExpandPoint.getHeight() / 2);
                mRecyclerView.setTranslationY(-containerHeight);
                llEmpty.setTranslationY(-containerHeight);
            } else {
                // Past containerHeight, listPercent measures progress toward listHeight and is
                // capped at 1. With container 180, list 540 and pull 360: (360 - 180) / 360 = 0.5,
                // the alpha is 0, and the list sits at -90.
                float listPercent = Math.min(1, (scroll - container) / (listHeight - containerHeight));
                mExpandPoint.setTranslationY(-(int) containerHeight / 2 + mExpandPoint.getHeight() / 2 + (int) containerHeight * listPercent / 2);
                mExpandPoint.setPercent(1);
                mExpandPoint.setAlpha(Math.max(1 - listPercent * 2, 0));
                mRecyclerView.setTranslationY(-(1 - listPercent) * containerHeight);
                llEmpty.setTranslationY(-(1 - listPercent) * containerHeight);
            }
        }

        // At or beyond listHeight, the indicator is hidden and the list moves half the extra
        // distance. For example, a pull of 600 against 540 shifts it up by 30.
        if (Math.abs(scrollValue) >= listHeight) {
            mExpandPoint.setVisibility(INVISIBLE);
            mRecyclerView.setTranslationY(-(Math.abs(scrollValue) - listHeight) / 2);
            llEmpty.setTranslationY(-(Math.abs(scrollValue) - listHeight) / 2);
        }
    }

    @Override
    public void onPullToRefresh() {

    }

    @Override
    public void onReleaseToRefresh() {

    }

    @Override
    public void onRefreshing() {

    }

    @Override
    public void onReset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136511, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Restores the indicator and the RecyclerView offset and clears the flag before telling
        // the callback.
        mExpandPoint.setVisibility(VISIBLE);
        mExpandPoint.setAlpha(1);
        mExpandPoint.setTranslationY(0);
        mRecyclerView.setTranslationY(0);
        arrivedListHeight = false;

        if (expandCallback != null) {
            expandCallback.onReset();
        }
    }

    /**
     * onHasData and onNoData switch between the data container and the empty layout.
     */
    public void onHasData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136515, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        rlData.setVisibility(VISIBLE);
        llEmpty.setVisibility(GONE);
    }

    public void onNoData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136514, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        rlData.setVisibility(GONE);
        llEmpty.setVisibility(VISIBLE);
    }

    @Override
    public void onArrivedListHeight() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136512, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Setting the flag freezes the animated positions in onPull until onReset clears it.
        arrivedListHeight = true;
        if (expandCallback != null) {
            expandCallback.onArrivedListHeight();
        }
    }

    @Override
    public int getContentSize() {
        return (int) containerHeight;
    }

    @Override
    public int getListSize() {
        return (int) listHeight;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public ExpandCallback getExpandCallback() {
        return expandCallback;
    }

    public void setExpandCallback(ExpandCallback expandCallback) {
        this.expandCallback = expandCallback;
    }

    public TextView getNodataBtn() {
        return btnGoBinding;
    }

    public interface ExpandCallback {
        void onReset();

        void onArrivedListHeight();
    }
}
