package com.netease.mkey.gl.popup;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.netease.gl.service.sdk.dialogqueue.interfaces.IDialog;
import com.netease.mkey.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Asks the user, from the dialog queue, to move the stand-alone key app's accounts into this app: move or not
 * now, reported to the callback. Closing it lets the queue show its next dialog.
 */
public class MkeyGuideToGlDialog extends AlertDialog implements IDialog {

    public interface CallBack {
        void onClickClose();

        void onClickMigrate();
    }

    private CallBack callBack;
    private Function0<Unit> next;

    public MkeyGuideToGlDialog(Context context) {
        super(context);
        setTitle(R.string.mkey_guide_to_gl_title);
        setMessage(context.getString(R.string.mkey_guide_to_gl_message));
        setButton(BUTTON_NEGATIVE, context.getString(R.string.mkey_guide_to_gl_close), (d, which) -> {
            if (callBack != null) {
                callBack.onClickClose();
            }
        });
        setButton(BUTTON_POSITIVE, context.getString(R.string.mkey_guide_to_gl_migrate), (d, which) -> {
            if (callBack != null) {
                callBack.onClickMigrate();
            }
        });
        setOnDismissListener((DialogInterface d) -> {
            Function0<Unit> nextFunction = next;
            next = null;
            if (nextFunction != null) {
                nextFunction.invoke();
            }
        });
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void setNextFunction(Function0<Unit> mNext) {
        next = mNext;
    }
}
