/*
 * Concrete binding for the widget_otp layout. The public constructor walks the inflated tree once
 * with mapBindings, using sViewsWithIds to place each view that has an id at a fixed slot of a
 * 15-slot array, then passes those slots to the base constructor as typed fields. No variables or
 * observed fields exist, so the rebind cycle only tracks bookkeeping. invalidateAll sets
 * mDirtyFlags and requests a rebind, executeBindings clears it, and hasPendingBindings reports
 * whether it is still non-zero.
 */
package com.netease.gl.modulebase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.modulebase.R;

public class WidgetOtpBindingImpl extends WidgetOtpBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is kept for the root RelativeLayout. The ids take slots 1 to 14: layout_otp_digit_N
    // goes to 2N+2 and otp_digit_N to 2N+3, so otp_digit_3 lands in slot 9.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.otp_digits, 1);
    sViewsWithIds.put(R.id.layout_otp_digit_0, 2);
    sViewsWithIds.put(R.id.otp_digit_0, 3);
    sViewsWithIds.put(R.id.layout_otp_digit_1, 4);
    sViewsWithIds.put(R.id.otp_digit_1, 5);
    sViewsWithIds.put(R.id.layout_otp_digit_2, 6);
    sViewsWithIds.put(R.id.otp_digit_2, 7);
    sViewsWithIds.put(R.id.layout_otp_digit_3, 8);
    sViewsWithIds.put(R.id.otp_digit_3, 9);
    sViewsWithIds.put(R.id.layout_otp_digit_4, 10);
    sViewsWithIds.put(R.id.otp_digit_4, 11);
    sViewsWithIds.put(R.id.layout_otp_digit_5, 12);
    sViewsWithIds.put(R.id.otp_digit_5, 13);
    sViewsWithIds.put(R.id.otp_progress, 14);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public WidgetOtpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 is the root plus the 14 mapped ids. mapBindings must run inside this(...) so the array
    // exists before any field is cast from it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private WidgetOtpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the class of the view found at that slot; if a view's class in the
    // layout changes, this throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.FrameLayout) bindings[8]
        , (android.widget.FrameLayout) bindings[10]
        , (android.widget.FrameLayout) bindings[12]
        , (com.netease.gl.service.base.base.ui.FontTextView) bindings[3]
        , (com.netease.gl.service.base.base.ui.FontTextView) bindings[5]
        , (com.netease.gl.service.base.base.ui.FontTextView) bindings[7]
        , (com.netease.gl.service.base.base.ui.FontTextView) bindings[9]
        , (com.netease.gl.service.base.base.ui.FontTextView) bindings[11]
        , (com.netease.gl.service.base.base.ui.FontTextView) bindings[13]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.ProgressBar) bindings[14]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the tag the root carried from inflation, just before setRootTag stores this binding
    // on the root so it can be looked up from the view later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag, so the first rebind runs executeBindings once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Reads WidgetOtpBindingImpl's own changeQuickRedirect, which hides the one in
    // WidgetOtpBinding.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80636, new Class[0], Void.TYPE);
    if(proxyResult.isSupported){
      return;
    }
    // The dirty flag is a long, and Java does not guarantee that a plain long write is atomic
    // across threads. The flag is therefore only touched under this instance's lock, which
    // executeBindings and hasPendingBindings also take.
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The field starts with all bits set and the constructor's invalidateAll narrows it to 1, so
    // this stays true until executeBindings runs and again after each invalidateAll.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Local field count is 0, so no observable is registered and this always reports that no
      // rebind is needed.
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports true for every id and stores nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void executeBindings() {
    // Nothing is bound to any view, so a rebind only clears the dirty flag.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /**
   * Hides the base type's field of the same name; invalidateAll's proxy check reads this one.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

}
