/*
 * Material BottomSheetDialog subclass whose show, dismiss and cancel catch and print any exception
 * rather than pass it on. Its onCreate passes the dialog to GreyModelProxy.makeGrey, and
 * getGreyView supplies the window's decor view. Unlike SafeAlertDialog and SafeAppCompatDialog, it
 * keeps no dialog type and never calls WelcomeDialogManager.
 */
package com.netease.gl.glbase.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.grey.GreyModelProxy;
import com.netease.gl.glbase.grey.IGreyItem;

public class SafeBottomSheetDialog extends BottomSheetDialog implements IGreyItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SafeBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public SafeBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    public SafeBottomSheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void show() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73246, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // An exception from showing the sheet is printed and dropped instead of reaching the
            // caller.
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 73244, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, so the sheet's own setup is done before getGreyView is
        // consulted.
        GreyModelProxy.makeGrey(this);
    }

    @Override
    public View getGreyView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73245, new Class[0], View.class);
        if(result.isSupported) {
            return (View) result.result;
        }
        // Gives makeGrey the decor view, or null when the dialog has no window.
        return getWindow() != null ? getWindow().getDecorView() : null;
    }


    @Override
    public void dismiss() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73247, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Dismissing never triggers another dialog here; any exception is printed and
            // swallowed.
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancel() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73248, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // A cancel that throws is printed and swallowed, as with dismiss.
            super.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
