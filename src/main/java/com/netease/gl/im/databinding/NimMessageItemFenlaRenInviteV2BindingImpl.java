/*
 * Supplies the concrete binding for the team-up invite layout. mapBindings fills one array with
 * the root at slot 0 and fifteen id-mapped views. Those fifteen go to the parent's fields, and the
 * root ConstraintLayout is kept privately. The layout has no variables or observed fields, so the
 * dirty flags are the only state: construction marks them through invalidateAll, and
 * executeBindings only clears them.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class NimMessageItemFenlaRenInviteV2BindingImpl extends NimMessageItemFenlaRenInviteV2Binding {

	public static ChangeQuickRedirect changeQuickRedirect;

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
		// ids start at 1; for example, R.id.tvTitle maps to 2, and bindings[2] becomes tvTitle.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.clContent, 1);
		sViewsWithIds.put(R.id.tvTitle, 2);
		sViewsWithIds.put(R.id.layoutNum, 3);
		sViewsWithIds.put(R.id.tvMemberCount, 4);
		sViewsWithIds.put(R.id.tvMemberLimit, 5);
		sViewsWithIds.put(R.id.hsv1, 6);
		sViewsWithIds.put(R.id.layoutTag, 7);
		sViewsWithIds.put(R.id.ryMember, 8);
		sViewsWithIds.put(R.id.view_gap, 9);
		sViewsWithIds.put(R.id.llJoinTeam, 10);
		sViewsWithIds.put(R.id.tvJoinTeam, 11);
		sViewsWithIds.put(R.id.ivArrow, 12);
		sViewsWithIds.put(R.id.layoutGame, 13);
		sViewsWithIds.put(R.id.ivGameIcon, 14);
		sViewsWithIds.put(R.id.tvGameName, 15);
	}

	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

	public NimMessageItemFenlaRenInviteV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 16 is the array length: the root plus the fifteen ids above. sIncludes is null because
		// no included binding layouts are mapped.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
	}

	private NimMessageItemFenlaRenInviteV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The local field count is 0, which matches onFieldChange never handling anything. Each
		// cast must match the view type in that slot, or construction throws ClassCastException.
		super(bindingComponent, root, 0
				, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
				, (android.widget.HorizontalScrollView) bindings[6]
				, (android.widget.ImageView) bindings[12]
				, (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[14]
				, (com.netease.gl.service.base.ui.widget.shape.ShapeLinearLayout) bindings[13]
				, (com.netease.gl.service.base.ui.widget.shape.ShapeLinearLayout) bindings[3]
				, (android.widget.LinearLayout) bindings[7]
				, (android.widget.LinearLayout) bindings[10]
				, (androidx.recyclerview.widget.RecyclerView) bindings[8]
				, (android.widget.TextView) bindings[15]
				, (android.widget.TextView) bindings[11]
				, (android.widget.TextView) bindings[4]
				, (android.widget.TextView) bindings[5]
				, (com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView) bindings[2]
				, (android.view.View) bindings[9]
		);
		this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		// setTag(null) clears the root's layout tag, and setRootTag then stores this binding on
		// root so it can be looked up from the view later.
		this.mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78630, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		synchronized (this) {
			// Replaces the all-ones starting value with one bit, so hasPendingBindings stays true
			// until executeBindings runs.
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
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			// No view is written because nothing is bound; clearing the flags under the same lock
			// is the whole pass.
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
}
