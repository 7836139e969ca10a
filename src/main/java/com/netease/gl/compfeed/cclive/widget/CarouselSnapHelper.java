/*
 * Snaps a RecyclerView to the item nearest its center, as LinearSnapHelper does, and also adds a
 * scroll listener. Each time scrolling settles, the listener finds the snapped view and reports
 * its adapter position to an OnPageChangeListener. A position is reported only when it differs
 * from the last one reported, so settling again on the same page stays silent.
 */
package com.netease.gl.compfeed.cclive.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CarouselSnapHelper extends LinearSnapHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A value of -1 means nothing has been reported yet, so the first settled page always reaches
     * the listener.
     */
    private int lastPosition = -1;
    private OnPageChangeListener onPageChangeListener;

    public interface OnPageChangeListener {
        void onPageChanged(int position);
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        // When the static changeQuickRedirect is set, PatchProxy may take over the call; if it
        // reports support, the body is skipped.
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 15676, new Class[]{RecyclerView.class}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        // The super call sets up the snapping. A null RecyclerView only detaches, and no scroll
        // listener is added.
        super.attachToRecyclerView(recyclerView);

        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    if (changeQuickRedirect != null) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 15677, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE);
                        if (proxy.isSupported) {
                            return;
                        }
                    }
                    super.onScrollStateChanged(recyclerView, newState);

                    // Only the idle state is checked, so positions passed during a drag or fling
                    // are never reported.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        View snapView = findSnapView(recyclerView.getLayoutManager());
                        if (snapView != null) {
                            int position = recyclerView.getLayoutManager().getPosition(snapView);
                            // lastPosition is updated only when a listener exists, so pages
                            // settled before setOnPageChangeListener is called are not remembered.
                            if (position != lastPosition && onPageChangeListener != null) {
                                onPageChangeListener.onPageChanged(position);
                                lastPosition = position;
                            }
                        }
                    }
                }
            });
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }
}
