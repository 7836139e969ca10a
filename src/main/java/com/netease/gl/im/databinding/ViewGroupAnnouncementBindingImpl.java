/*
 * Concrete binding for the group announcement layout. It maps the layout's views once at
 * construction and afterwards only tracks whether a rebind is pending. mapBindings fills a
 * five-slot array, and the private constructor spreads it over the parent's fields while keeping
 * the root RelativeLayout for itself. invalidateAll then marks the binding dirty and requests a
 * rebind, which updates no view because there are no variables.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;
import com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView;

public class ViewGroupAnnouncementBindingImpl extends ViewGroupAnnouncementBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    /**
     * Root view taken from slot 0, kept here because the parent class has no field for it.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    
    static {
        // Slot 0 is left for the root; the four child ids take slots 1 to 4, which is why
        // mapBindings below asks for 5.
        sViewsWithIds = new SparseIntArray();
        ViewGroupAnnouncementBindingImpl.sViewsWithIds.put(R.id.ll_announce, 1);
        ViewGroupAnnouncementBindingImpl.sViewsWithIds.put(R.id.iv_announcement_icon, 2);
        ViewGroupAnnouncementBindingImpl.sViewsWithIds.put(R.id.tv_announcement_content, 3);
        ViewGroupAnnouncementBindingImpl.sViewsWithIds.put(R.id.tv_announcement_action, 4);
    }
    
    public ViewGroupAnnouncementBindingImpl(@Nullable final DataBindingComponent component, @NonNull final View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, ViewGroupAnnouncementBindingImpl.sIncludes, ViewGroupAnnouncementBindingImpl.sViewsWithIds));
    }
    
    private ViewGroupAnnouncementBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // Casts follow the parent's parameter order: the icon comes from slot 2, the LinearLayout
        // from 1, the action text from 4 and the content text from 3.
        super(dataBindingComponent, view, 0, (ImageView)bindings[2], (LinearLayout)bindings[1], (CenterDrawableTextView)bindings[4], (TextView)bindings[3]);
        // Pending from the start. invalidateAll narrows the flag to 1 unless a PatchProxy hook
        // takes that call.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (RelativeLayout)bindings[0];
        // Clears the root's layout tag after mapping; setRootTag then stores this binding on the
        // root view.
        this.mboundView0.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing to evaluate, so running the bindings only clears the pending flag.
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        // A supported hook skips both the flag update and requestRebind.
        if (!PatchProxy.proxy(new Object[0], this, ViewGroupAnnouncementBindingImpl.changeQuickRedirect, false, 78748, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1L;
            }
            this.requestRebind();
        }
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Claims every variable id without storing anything.
        return true;
    }
}
