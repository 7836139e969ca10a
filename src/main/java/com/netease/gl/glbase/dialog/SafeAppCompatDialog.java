/*
 * AppCompatDialog base that catches and prints any exception thrown by show, dismiss or cancel.
 * Once created, it passes itself to GreyModelProxy.makeGrey and offers the window's decor view
 * through getGreyView. CommonEditDialog extends it. setWelcomeDialogType stores a type and
 * registers the dialog with WelcomeDialogManager. After a dismiss that completes, a type value
 * above zero makes the dialog call showNextDialog.
 */
package com.netease.gl.glbase.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.grey.GreyModelProxy;
import com.netease.gl.glbase.grey.IGreyItem;

public class SafeAppCompatDialog extends AppCompatDialog implements IGreyItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Changed only by setWelcomeDialogType; dismiss compares its value with zero.
     */
    public DialogTypeEnum dialogType = DialogTypeEnum.Default;

    public SafeAppCompatDialog(Context context) {
        super(context);
    }

    public SafeAppCompatDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public SafeAppCompatDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void show() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73241, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any exception from showing is printed and dropped, so callers never see show fail.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 73238, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the superclass setup is done before getGreyView is asked
        // for the decor view.
        GreyModelProxy.makeGrey(this);
    }

    @Override
    public View getGreyView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73239, new Class[0], View.class);
        if(result.isSupported) {
            return (View) result.result;
        }
        // Returns null when no window exists; otherwise returns the decor view, the top of the
        // window's view tree.
        return getWindow() != null ? getWindow().getDecorView() : null;
    }

    @Override
    public void dismiss() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73242, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            super.dismiss();
            // Type values of zero or below leave the manager untouched. This line runs only when
            // super.dismiss returned normally.
            if (dialogType.getValue() > 0)
                com.netease.gl.glbase.dialog.WelcomeDialogManager.getInstance().showNextDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancel() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73243, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // A cancel that throws is printed and swallowed.
            super.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setWelcomeDialogType(DialogTypeEnum _dialogTypeEnum) {
        if(PatchProxy.proxy(new Object[]{_dialogTypeEnum}, this, changeQuickRedirect, false, 73240, new Class[]{DialogTypeEnum.class}, Void.TYPE).isSupported) {
            return;
        }
        // The type is set before registration, so a later dismiss already sees it.
        dialogType = _dialogTypeEnum;
        com.netease.gl.glbase.dialog.WelcomeDialogManager.getInstance().addDialog(this);
    }


}
