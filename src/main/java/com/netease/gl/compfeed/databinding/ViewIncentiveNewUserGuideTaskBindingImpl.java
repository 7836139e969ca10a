/*
 * Concrete binding for the new user guide task layout, built from an array of root views rather
 * than a single root. The constructor maps seven views into the base class fields, clears the tags
 * of the three views found without an id, tags every root and calls invalidateAll. After that the
 * dirty flag only records whether executeBindings has run since, because no variables or
 * observable fields are handled.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public class ViewIncentiveNewUserGuideTaskBindingImpl extends ViewIncentiveNewUserGuideTaskBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All bits are set until invalidateAll stores 1; executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only slots 3 to 6 come from view ids; slots 0 to 2 are filled by mapBindings from the
        // layout's tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_result_title, 3);
        sViewsWithIds.put(R.id.iv_arrow, 4);
        sViewsWithIds.put(R.id.iv_icon, 5);
        sViewsWithIds.put(R.id.svga_shining, 6);
    }

    // The layout has several root views; the first one is the binding's root.
    public ViewIncentiveNewUserGuideTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots,
                mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));

    }

    private ViewIncentiveNewUserGuideTaskBindingImpl(DataBindingComponent bindingComponent,
                                                     View[] roots, Object[] bindings) {
        // roots must hold at least one view, because roots[0] becomes the binding root. The
        // bindings array has the seven slots requested above.
        super(bindingComponent, roots[0], 0
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[0]
                , (RelativeLayout) bindings[2]
                , (SVGAImageView) bindings[6]
                , (FakeBoldFontTextView) bindings[3]
        );
        // These three views were located by their tags, so the tags are cleared once the views are
        // stored.
        this.ivScan.setTag(null);
        this.llBubble.setTag(null);
        this.rlEntry.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        // If PatchProxy reports support, the flag stays as it was and no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31608, new Class[0], Void.TYPE).isSupported) {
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
