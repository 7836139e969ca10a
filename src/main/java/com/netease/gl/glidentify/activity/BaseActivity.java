/*
 * Base for the SDK's activities. onCreate colors the status bar, and showResponseDialog shows a
 * one-button alert that can't be cancelled; its confirm button ends the activity with a result
 * code. Subclasses change the bar color by overriding getStatusBarColor and finish through either
 * response method.
 */
package com.netease.gl.glidentify.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glidentify.R;
import com.netease.gl.glidentify.dialog.CommonDialog;
import com.netease.gl.glidentify.statusbar.StatusbarHelper;

import tracking.ViewClickTracker;

public class BaseActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Robust hot patch: a loaded patch replaces this method's body
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 75379,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setSystemBarColor();
    }

    public void setSystemBarColor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 75380,
                new Class[0], void.class).isSupported) {
            return;
        }
        setSystemBarColor(this);
    }

    /**
     * Returns a color resource id, not a color value, and setSystemBarColor resolves it through
     * getResources. Overriding this is enough to recolor the bar, since onCreate reaches it
     * through setSystemBarColor.
     */
    public int getStatusBarColor() {
        return R.color.gl_identify_transparent;
    }

    public void setSystemBarColor(BaseActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 75381,
                new Class[]{BaseActivity.class}, void.class).isSupported) {
            return;
        }
        StatusbarHelper.setStatusBarColor(activity,
                activity.getResources().getColor(getStatusBarColor()),
                activity.getResources().getColor(R.color.gl_identify_colorPrimaryDark));
    }

    public void showForbiddenDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 75382,
                new Class[0], void.class).isSupported) {
            return;
        }
        // Uses result code 10, so the caller's onActivityResult receives 10 once the user
        // confirms.
        showResponseDialog(10,getString(R.string.request_failed));
    }

    public void showResponseDialog(final int code,String tip) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), tip}, this, changeQuickRedirect, false, 75383,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        final CommonDialog dialog = new CommonDialog(BaseActivity.this);
        dialog.buildAsAlerter(tip, getString(R.string.confirm), false, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // The click is tracked before the patch check, so it is still recorded when a
                // patch replaces the handler.
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 75386,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // Dismissed before response finishes the activity, so the dialog isn't left open
                // on a finishing activity.
                dialog.dismiss();
                response(code);
            }
        });
        // Back and outside taps can't close it, so confirm is the only way out, and confirm always
        // sets a result.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void response(int result) {
        if (PatchProxy.proxy(new Object[]{new Integer(result)}, this, changeQuickRedirect, false, 75384,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Passes an empty Intent so the caller always gets non-null data.
        response(result,new Intent());
    }

    public void response(int result,Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(result), data}, this, changeQuickRedirect, false, 75385,
                new Class[]{int.class, Intent.class}, void.class).isSupported) {
            return;
        }
        // A null Intent is replaced with an empty one, and setResult runs before finish so that
        // the result goes out as the activity closes.
        setResult(result, data == null ? new Intent() : data);
        finish();
    }
}
