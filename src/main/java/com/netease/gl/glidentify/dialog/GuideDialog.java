/*
 * Full-screen, non-cancelable guide dialog that asks the user to confirm or decline and reports
 * the choice through GuideDialogClickListener. The constructor picks a portrait or landscape
 * layout, makes the window fill the screen in immersive mode, wires the confirm, cancel and close
 * views, and fills the content text from HTML. show records a start time. Each button ends in
 * dismiss, which logs how long the dialog was open and then passes the confirm flag to the
 * listener; only the confirm button sets that flag, so cancel and close report false.
 */
package com.netease.gl.glidentify.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glidentify.R;
import com.netease.gl.glidentify.utils.IDSDKLogUtils;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.HashMap;

public class GuideDialog extends Dialog {
    private static final String DEFAULT_CONTENT = "<font style=\"font-size:13px\">\u6211\u4eec\u68c0\u6d4b\u5230\u60a8\u7684\u5e10\u53f7\u5b58\u5728\u5b89\u5168\u9690\u60a3\uff0c\u6211\u4eec\u9700\u5bf9\u60a8\u8fdb\u884c\u4eba\u8138\u8bc6\u522b\u3002\u5728\u6b64\u8fc7\u7a0b\u4e2d\uff0c\u6211\u4eec\u5c06\u83b7\u53d6\u60a8\u7684\u59d3\u540d\u3001<font color=\"#23B260\"><b>\u8eab\u4efd\u8bc1\u53f7\u548c\u4eba\u8138\u4fe1\u606f\uff08\u654f\u611f\u4e2a\u4eba\u4fe1\u606f\uff09</b></font>\uff0c\u5e76\u5c06\u4e0a\u8ff0\u4fe1\u606f\u4e0e\u653f\u5e9c\u90e8\u95e8\u6216\u6709\u6743\u673a\u6784\u5b58\u5728\u7684\u4fe1\u606f\u8fdb\u884c\u6bd4\u5bf9\u6821\u9a8c\u3002\u6211\u4eec\u5c06\u4e25\u683c\u6309\u7167\u6cd5\u5f8b\u89c4\u5b9a\u5904\u7406\u60a8\u7684\u4fe1\u606f\u3002\u5982\u60a8\u62d2\u7edd\u6216\u672a\u901a\u8fc7\u9a8c\u8bc1\uff0c\u5e10\u53f7\u7684\u6e38\u620f\u65f6\u957f\u6216\u5145\u503c\u53ef\u80fd\u53d7\u5230\u5f71\u54cd\u3002</font>";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional; when it is null, dismiss only logs.
     */
    private GuideDialogClickListener clickListener;
    /**
     * Set to true only by the confirm button and never reset, so it stays true for this instance
     * once set.
     */
    private boolean confirm = false;
    /**
     * Set in show. A dismiss without a prior show measures from 0, so the logged duration equals
     * the current epoch time in milliseconds.
     */
    private long beginTime = 0;

    /**
     * Receives true after confirm, false after cancel or close.
     */
    public interface GuideDialogClickListener {
        void onClick(boolean z);
    }

    /**
     * Orientation value 1 is Configuration.ORIENTATION_PORTRAIT. A null context, landscape or
     * undefined orientation returns false.
     */
    public static boolean isScreenPortrait(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 75794, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return context != null && context.getResources().getConfiguration().orientation == 1;
    }

    public GuideDialog(Context context) {
        // The layout is chosen once here; rotating the screen later does not swap it.
        super(context, R.style.gl_identify_easy_dialog_style);
        if (isScreenPortrait(context)) {
            setContentView(R.layout.dialog_portrait_gl_identify_guide_dialog);
        } else {
            setContentView(R.layout.dialog_landscape_gl_identify_guide_dialog);
        }
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.gl_identify_bottomDialogStyle);
            // Hides the navigation and status bars; the immersive flag keeps the dialog
            // interactive when the user swipes the bars back.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
        setWindowSize(context);
        // Neither the back key nor an outside touch closes it, so the user can leave only through
        // the three buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Tracking runs before the patch check, so the click is recorded even when a patch
                // handles it.
                ViewClickTracker.trackClick(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 75795, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                IDSDKLogUtils.logClickGameBtn(Util.d(""));
                // The flag is set before dismiss because dismiss reads it to notify the listener.
                GuideDialog.this.confirm = true;
                GuideDialog.this.dismiss();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 75796, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                IDSDKLogUtils.logClickGameBtn(Util.d(""));
                // Leaves confirm unchanged, so the listener gets false unless confirm was pressed
                // earlier on this instance.
                GuideDialog.this.dismiss();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 75797, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                IDSDKLogUtils.logClickGameBtn(Util.d(""));
                GuideDialog.this.dismiss();
            }
        });
        // Replaces whatever text the layout's content view held.
        setContent(Util.d(""));
    }

    /**
     * Makes the window fill the screen and centers it; does nothing when the dialog has no window.
     */
    public void setWindowSize(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 75790, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }

    /**
     * Html.fromHtml parses the markup, so content may carry tags such as font and b; plain text is
     * shown as given.
     */
    public void setContent(String content) {
        if (!PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 75791, new Class[]{String.class}, Void.TYPE).isSupported) {
            ((TextView) findViewById(R.id.tv_content)).setText(Html.fromHtml(content));
        }
    }

    @Override // android.app.Dialog
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 75793, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The window is closed before logging and notifying. The duration is now minus beginTime,
        // e.g. shown at 1000 and dismissed at 4500 gives 3500 ms.
        super.dismiss();
        IDSDKLogUtils.logPageView(System.currentTimeMillis() - this.beginTime, Util.d(""), new HashMap<String, Object>());
        GuideDialogClickListener guideDialogClickListener = this.clickListener;
        // Without a listener, only the page-view log happens.
        if (guideDialogClickListener == null) {
            return;
        }
        guideDialogClickListener.onClick(this.confirm);
    }

    @Override // android.app.Dialog
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 75792, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.show();
        // The start time is taken after super.show, so timing begins once the dialog is shown.
        this.beginTime = System.currentTimeMillis();
    }

    /**
     * Replaces any earlier listener; passing null stops notification.
     */
    public void setGuideClickListener(GuideDialogClickListener guideDialogClickListener) {
        this.clickListener = guideDialogClickListener;
    }
}
