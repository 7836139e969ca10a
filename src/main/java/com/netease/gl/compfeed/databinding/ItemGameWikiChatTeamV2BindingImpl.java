/*
 * Concrete binding for the v2 chat-team layout. Its constructor collects the root FrameLayout and
 * the id-mapped RecyclerView into slots 0 and 1 of a bindings array and hands the RecyclerView to
 * the parent class. Because the layout has no variables, the only state is the mDirtyFlags value:
 * invalidateAll raises it to 1, executeBindings drops it to 0, and hasPendingBindings tests it
 * against 0.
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

public class ItemGameWikiChatTeamV2BindingImpl extends ItemGameWikiChatTeamV2Binding {

	public static ChangeQuickRedirect changeQuickRedirect;

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	/**
	 * The initial value -1 counts as pending, so hasPendingBindings is true even if invalidateAll
	 * is handled by the proxy and never sets 1.
	 */
	private long mDirtyFlags = -1;
	@NonNull
	private final FrameLayout mboundView0;

	static {
		// Registers recycler_view as slot 1 of the bindings array.
		sViewsWithIds.put(R.id.recycler_view, 1);
	}

	public ItemGameWikiChatTeamV2BindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
		// The array length 2 holds the root and the single registered view.
		this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
	}

	private ItemGameWikiChatTeamV2BindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
		super(dataBindingComponent, view, 0, (RecyclerView) bindings[1]);
		this.mboundView0 = (FrameLayout) bindings[0];
		// Resets the root's tag so that setRootTag can attach this binding to it.
		this.mboundView0.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			// Nothing to evaluate, so executing the bindings only marks them clean.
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
		// A supported proxy result skips both the flag update and the rebind request.
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30132, new Class[0], Void.TYPE).isSupported) {
			synchronized (this) {
				this.mDirtyFlags = 1;
			}
			// The request is made after the lock is released and the flag is 1, so the pending
			// executeBindings finds dirty state.
			requestRebind();
		}
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No fields are observed, so no change ever asks for a rebind.
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Every variable id is accepted and dropped, since the layout has no variables.
		return true;
	}
}
