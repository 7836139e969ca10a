/*
 * Shows a dialog anchored to the bottom with one wheel of labels, and reports the chosen data
 * element to a callback. Subclasses supply two parallel lists: getShow() gives the label for each
 * row and getData() gives the value for the same index. onCreate validates the lists and wires the
 * Cancel button, the wheel and the Done button through initView. The wheel keeps currentIndex in
 * step, and Done passes getData() at that index to onComplete.
 */
package com.netease.gl.compfeed.feed.list.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.DialogPickerBinding;
import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.service.base.ui.widget.wheelview.OnWheelChangedListener;
import com.netease.gl.service.base.ui.widget.wheelview.WheelView;

import tracking.ViewClickTracker;

import java.util.List;

public abstract class DialogSingleRowPicker<T> extends SafeAppCompatDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Row index into getData() that Done reports. It is seeded from getInitIndex() and then
     * updated by each wheel change.
     */
    private int currentIndex;
    private DialogPickerBinding mBinding;

    /**
     * Only the Cancel button calls onCancel. Closing with back or an outside touch dismisses the
     * dialog without calling either method.
     */
    public interface Callback<T> {
        void onComplete(T result);

        void onCancel();
    }

    public DialogSingleRowPicker(Context context) {
        super(context, R.style.GlDialog);
    }

    public abstract Callback<T> getCallback();

    public abstract List<T> getData();

    /**
     * Labels for the wheel, one for each getData() element and in the same order.
     */
    public abstract List<String> getShow();

    public int getInitIndex() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy reports the call as supported, the body is skipped. The same guard opens
        // the other methods and listeners.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 42044, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_picker, null, false);
        // If the lists fail the check, the dialog dismisses itself before super.onCreate, so no
        // content or listeners are set.
        if (!check()) {
            dismiss();
        } else {
            initView();
            super.onCreate(savedInstanceState);
            Window window = getWindow();
            window.setContentView(mBinding.getRoot());
            window.setGravity(Gravity.BOTTOM);
            setCancelable(true);
            setCanceledOnTouchOutside(true);
        }
    }

    public boolean check() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42046, new Class[0], Boolean.TYPE);
        // The result is true only when getData() is non-empty and getShow() has the same size. For
        // example, 3 values with 3 labels pass, but 3 values with 2 labels or with null labels
        // fail.
        return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : (getData() == null || getData().isEmpty() || getShow() == null || getShow().size() != getData().size()) ? false : true;
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42045, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42048, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (DialogSingleRowPicker.this.getCallback() != null) {
                    DialogSingleRowPicker.this.getCallback().onCancel();
                }
                DialogSingleRowPicker.this.dismiss();
            }
        });
        // check() has already made the label count equal to getData().size(), so toArray fills
        // this array exactly.
        this.mBinding.wvSingle.setEntries(getShow().toArray(new String[getData().size()]));
        this.mBinding.wvSingle.setCurrentIndex(getInitIndex());
        // The wheel listener fires only when the row changes, so currentIndex is seeded here.
        // Without this line, pressing Done before scrolling would report row 0 whatever
        // getInitIndex() returns.
        this.currentIndex = getInitIndex();
        this.mBinding.wvSingle.setOnWheelChangedListener(new OnWheelChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(WheelView wheel, int oldIndex, int newIndex) {
                if (PatchProxy.proxy(new Object[]{wheel, new Integer(oldIndex), new Integer(newIndex)}, this, changeQuickRedirect, false, 42049, new Class[]{WheelView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                DialogSingleRowPicker.this.currentIndex = newIndex;
            }
        });
        this.mBinding.tvDone.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42050, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (DialogSingleRowPicker.this.getCallback() != null) {
                    // The callback receives the data element, not its label. With a null callback
                    // the dialog still closes.
                    DialogSingleRowPicker.this.getCallback().onComplete(DialogSingleRowPicker.this.getData().get(DialogSingleRowPicker.this.currentIndex));
                }
                DialogSingleRowPicker.this.dismiss();
            }
        });
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42047, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The layout attributes are read and rewritten after super.show(). The decor view's
        // padding is cleared so the content reaches the window edges.
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = 80;
        lp.width = -1;
        lp.height = -2;
        window.getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }
}
