/*
 * Builds the concrete binding for the live-stream tips bar. The public constructor has mapBindings
 * gather the root and four id-bearing views into a 5-slot array, and the private constructor
 * passes them to the superclass while keeping the root privately. Without variables, the lifecycle
 * is just a dirty flag: invalidateAll sets it, hasPendingBindings tests it, and executeBindings
 * clears it.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.business.cclive.widget.MarqueeCCLiveView;
import com.netease.gl.im.R;

public class ChatGroupCcLivingTipsViewBindingImpl extends ChatGroupCcLivingTipsViewBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Id-to-slot table; for example R.id.close_iv maps to 4, so bindings[4] becomes the
        // closeIv field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cc_live_icon_iv, 1);
        sViewsWithIds.put(R.id.tv_live_tips_content, 2);
        sViewsWithIds.put(R.id.index_tv, 3);
        sViewsWithIds.put(R.id.close_iv, 4);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ChatGroupCcLivingTipsViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: slot 0 for the root plus the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChatGroupCcLivingTipsViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in superclass parameter order, so closeIv takes slot 4 and
        // tvLiveTipsContent slot 2.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            , (MarqueeCCLiveView) bindings[2]
            );
        // The root RelativeLayout in slot 0 has no id entry; its tag is cleared before setRootTag
        // attaches this binding to root.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported patch takes over and the dirty flag stays as it was.
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77666, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id and value are reported as set without being stored.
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
            // Clearing the flag is the whole bind pass, making hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
