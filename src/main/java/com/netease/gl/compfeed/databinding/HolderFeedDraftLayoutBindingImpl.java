package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.gl.compfeed.R;

/** holder_feed_draft_layout declares no variables: a rebind only clears the dirty flag. */
public class HolderFeedDraftLayoutBindingImpl extends HolderFeedDraftLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.content_author, 2);
        sViewsWithIds.put(R.id.content_img, 3);
        sViewsWithIds.put(R.id.content_img_count, 4);
        sViewsWithIds.put(R.id.content_layout, 5);
        sViewsWithIds.put(R.id.content_media_layout, 6);
        sViewsWithIds.put(R.id.content_text_layout, 7);
        sViewsWithIds.put(R.id.content_video_icon, 8);
        sViewsWithIds.put(R.id.create_time, 9);
        sViewsWithIds.put(R.id.delete_btn, 10);
        sViewsWithIds.put(R.id.ll_link_content_container, 11);
        sViewsWithIds.put(R.id.ll_rich_content_layout, 12);
        sViewsWithIds.put(R.id.reason, 13);
        sViewsWithIds.put(R.id.repost_content, 14);
        sViewsWithIds.put(R.id.repost_content_container, 15);
        sViewsWithIds.put(R.id.retry_btn, 16);
        sViewsWithIds.put(R.id.tv_rich_content, 17);
        sViewsWithIds.put(R.id.tv_type, 18);
        sViewsWithIds.put(R.id.v_divider2, 19);
    }

    public HolderFeedDraftLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private HolderFeedDraftLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.ImageView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.LinearLayout) bindings[5], (android.widget.FrameLayout) bindings[6], (android.widget.LinearLayout) bindings[7], (android.widget.ImageView) bindings[8], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[10], IncludeLinkContentContainerBinding.bind((View) bindings[11]), (android.widget.LinearLayout) bindings[12], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[14], (android.widget.LinearLayout) bindings[15], (android.widget.TextView) bindings[16], (android.widget.LinearLayout) bindings[0], (android.widget.TextView) bindings[17], (android.widget.TextView) bindings[18], (android.view.View) bindings[19]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
