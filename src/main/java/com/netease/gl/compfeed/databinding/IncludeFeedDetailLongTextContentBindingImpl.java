/*
 * Resolves the long-text content layout's views into the abstract binding's fields and tracks
 * whether a rebind is pending. A static table maps nine view ids to slots 1 to 9 of a ten-slot
 * array that mapBindings fills, with the root LinearLayout in slot 0. The private constructor
 * casts each slot to its field's type in the base constructor's argument order. After that,
 * invalidateAll sets dirtyFlags and requests a rebind, executeBindings clears it and
 * hasPendingBindings reports it, all under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoAiWidgetView;
import com.netease.gl.compfeed.feed.detail.view.FeedDetailSquareInfoView;
import com.netease.gl.compfeed.feed.detail.view.FeedQrCodeInfoView;
import com.netease.gl.compfeed.feed.detail.view.FeedU5MapInfoView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingView;

public class IncludeFeedDetailLongTextContentBindingImpl extends IncludeFeedDetailLongTextContentBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // view id -> index in the bindings array
        sViewsWithIds.put(R.id.web_view_container, 1);
        sViewsWithIds.put(R.id.ai_widget, 2);
        sViewsWithIds.put(R.id.advertising_view, 3);
        sViewsWithIds.put(R.id.v_u5_map_info, 4);
        sViewsWithIds.put(R.id.iv_qr_code_info, 5);
        sViewsWithIds.put(R.id.v_circle_info, 6);
        sViewsWithIds.put(R.id.title_source, 7);
        sViewsWithIds.put(R.id.v_divider, 8);
        sViewsWithIds.put(R.id.tv_feed_statement, 9);
    }

    private long dirtyFlags = -1L;

    public IncludeFeedDetailLongTextContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: index 0 for the root plus indices 1 through 9 from sViewsWithIds, so any id
        // added to that table also needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private IncludeFeedDetailLongTextContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical field order, not slot order, so
        // each cast must take its slot from sViewsWithIds; advertisingView comes first but reads
        // slot 3, because R.id.advertising_view maps to 3.
        super(bindingComponent, root, 0,
                (ItemAdvertisingView) bindings[3],
                (VideoAiWidgetView) bindings[2],
                (LinearLayout) bindings[0],
                (FeedQrCodeInfoView) bindings[5],
                (TextView) bindings[7],
                (TextView) bindings[9],
                (FeedDetailSquareInfoView) bindings[6],
                (View) bindings[8],
                (FeedU5MapInfoView) bindings[4],
                (RelativeLayout) bindings[1]
        );
        // Slot 0 is the root, so feedDetailContent is the root view itself; its tag is cleared,
        // and setRootTag then ties this binding to the root.
        this.feedDetailContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29692, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
