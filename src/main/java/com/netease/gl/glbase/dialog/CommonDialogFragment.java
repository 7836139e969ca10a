/*
 * A DialogFragment that also acts as an IGreyItem: once its activity is created it passes itself
 * to GreyModelProxy.makeGrey, and through getGreyView it exposes the decor view of its dialog's
 * window. Both methods first let PatchProxy supply a replacement result and skip their own body
 * when one is supported.
 */
package com.netease.gl.glbase.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.grey.GreyModelProxy;
import com.netease.gl.glbase.grey.IGreyItem;

/**
 * 自带灰度处理的{@link DialogFragment}
 */

public class CommonDialogFragment extends DialogFragment implements IGreyItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    @Override
    public View getGreyView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73216, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The dialog is null before it is created or when the fragment does not show it as a
        // dialog, and its window can be null too; either case returns null rather than a view.
        Dialog dialog = getDialog();
        if(dialog != null){
            Window window = dialog.getWindow();
            if(window != null){
                return window.getDecorView();
            }
        }
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 73215, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // super runs first; by this point in the fragment lifecycle the dialog already exists, so
        // getGreyView can find its decor view when makeGrey asks for it.
        super.onActivityCreated(savedInstanceState);
        GreyModelProxy.makeGrey(this);
    }
}
