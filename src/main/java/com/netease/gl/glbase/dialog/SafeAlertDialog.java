/*
 * Wraps the AppCompat AlertDialog so that show, dismiss and cancel catch and print any exception
 * instead of throwing it. In onCreate it hands itself to GreyModelProxy.makeGrey, offering its
 * window's decor view through getGreyView. setWelcomeDialog stores a type and adds the dialog to
 * WelcomeDialogManager. After a dismiss that completes, a type value above zero makes the dialog
 * ask the manager for its next dialog.
 */
package com.netease.gl.glbase.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.grey.GreyModelProxy;
import com.netease.gl.glbase.grey.IGreyItem;

public class SafeAlertDialog extends AlertDialog implements IGreyItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only setWelcomeDialog changes this; dismiss reads its value to decide whether to call
     * showNextDialog.
     */
    public DialogTypeEnum dialogType = DialogTypeEnum.Default;

    public SafeAlertDialog(Context context) {
        super(context);
    }

    public SafeAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public SafeAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    public void show() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73235, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A failed show is printed and dropped, so the caller cannot tell it apart from a
        // successful one.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 73233, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the superclass setup has finished before getGreyView is
        // asked for the decor view.
        GreyModelProxy.makeGrey(this);
    }

    @Override
    public View getGreyView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73234, new Class[0], View.class);
        if(result.isSupported) {
            return (View) result.result;
        }
        // Returns null when the dialog has no window, so makeGrey receives either the decor view
        // or null.
        return getWindow() != null ? getWindow().getDecorView() : null;
    }


    @Override
    public void dismiss() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73236, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // If super.dismiss throws, the catch also skips showNextDialog, so the next dialog is not
        // requested.
        try {
            super.dismiss();
            if (dialogType.getValue() > 0) {
                com.netease.gl.glbase.dialog.WelcomeDialogManager.getInstance().showNextDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancel() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73237, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            super.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores the type before registering this dialog with WelcomeDialogManager, so dismiss sees
     * the new value.
     */
    public void setWelcomeDialog(DialogTypeEnum _dialogTypeEnum) {
        if(PatchProxy.proxy(new Object[]{_dialogTypeEnum}, this, changeQuickRedirect, false, 73232, new Class[]{DialogTypeEnum.class}, Void.TYPE).isSupported) {
            return;
        }
        dialogType = _dialogTypeEnum;
        com.netease.gl.glbase.dialog.WelcomeDialogManager.getInstance().addDialog(this);
    }


}
