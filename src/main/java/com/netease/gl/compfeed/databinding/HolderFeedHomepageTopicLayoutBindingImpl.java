/*
 * Concrete binding for holder_feed_homepage_topic_layout that locates its nine views by id and
 * keeps a single dirty-flag word, with no variables or expressions to bind. mapBindings fills a
 * ten-slot array, and the private constructor hands each slot, cast, to the base constructor.
 * Rebinding is driven by invalidateAll setting the flag and executeBindings clearing it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class HolderFeedHomepageTopicLayoutBindingImpl extends HolderFeedHomepageTopicLayoutBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Keys are view ids and values are slots in the bindings array. Slot 0 is left for the root,
     * so these run from 1 to 9.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds
                .put(R.id.layout_topic_info, 1);
        sViewsWithIds
                .put(R.id.iv_topic, 2);
        sViewsWithIds
                .put(R.id.topic_icon_tip, 3);
        sViewsWithIds
                .put(R.id.topic_name, 4);
        sViewsWithIds
                .put(R.id.topic_symbol, 5);
        sViewsWithIds
                .put(R.id.topic_dec, 6);
        sViewsWithIds
                .put(R.id.ll_rank, 7);
        sViewsWithIds
                .put(R.id.tv_rank_desc, 8);
        sViewsWithIds
                .put(R.id.tv_rank, 9);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public HolderFeedHomepageTopicLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                    @NonNull View root) {
        // 10 slots: the root LinearLayout at 0 and the nine ids above.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private HolderFeedHomepageTopicLayoutBindingImpl(DataBindingComponent bindingComponent,
                                                     View root, Object[] bindings) {
        // Slots are read out of order because the base parameters are sorted by name. ivTopic
        // takes slot 2 and layoutTopicInfo slot 1, and tvRank at slot 9 comes before tvRankDesc at
        // slot 8.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[1]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[6]
                , (AppCompatTextView) bindings[3]
                , (TextView) bindings[4]
                , (ImageView) bindings[5]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set every flag bit; invalidateAll narrows them to 0x1
        // and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When a redirect answers this call, the flags stay as they were and no rebind is
        // requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29463, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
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
        // With a local field count of 0 no observable field is registered, so no change is ever
        // reported as needing a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No variables or expressions exist, so clearing the flags is the whole pass;
            // hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
