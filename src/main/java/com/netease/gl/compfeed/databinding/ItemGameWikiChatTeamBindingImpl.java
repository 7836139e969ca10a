/*
 * Concrete binding for the chat-team layout. The public constructor maps the inflated tree into a
 * two-slot array and passes it up: slot 0 is the root FrameLayout and slot 1 is the RecyclerView
 * registered in sViewsWithIds. The layout has no variables or observed fields, so mDirtyFlags is
 * the only state. invalidateAll sets it to 1, executeBindings clears it to 0, and
 * hasPendingBindings reports whether it is nonzero.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemGameWikiChatTeamBindingImpl extends ItemGameWikiChatTeamBinding {

	public static ChangeQuickRedirect changeQuickRedirect;

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	/**
	 * Starts at -1, so a new binding reports pending work even if the proxy takes over the
	 * constructor's invalidateAll call and the flag is never set to 1.
	 */
	private long mDirtyFlags = -1;
	@NonNull
	private final FrameLayout mboundView0;

	static {
		// Puts the view with id recycler_view into slot 1 of the array that the constructor
		// builds.
		sViewsWithIds.put(R.id.recycler_view, 1);
	}

	public ItemGameWikiChatTeamBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
		// The size 2 covers the root in slot 0 plus the one id-mapped view.
		this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
	}

	private ItemGameWikiChatTeamBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
		super(dataBindingComponent, view, 0, (RecyclerView) bindings[1]);
		this.mboundView0 = (FrameLayout) bindings[0];
		// Clears the root's tag before setRootTag stores this binding on the view, which is what
		// lets a later bind call find it.
		this.mboundView0.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			// There are no expressions to evaluate, so running the bindings only marks the state
			// clean.
			this.mDirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}

	@Override
	public void invalidateAll() {
		// When the proxy reports this call as supported, neither the flag change nor the rebind
		// request happens.
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30128, new Class[0], Void.TYPE).isSupported) {
			synchronized (this) {
				this.mDirtyFlags = 1;
			}
			// The rebind is requested outside the lock, after the flag is set, so the scheduled
			// executeBindings sees a dirty state.
			requestRebind();
		}
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered, so a change never triggers a rebind.
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Any variable id is accepted and ignored, because the layout declares no variables to
		// store.
		return true;
	}
}
