/*
 * Tells the user that the key was deactivated and routes them to StarterForGLActivity, either to
 * activate again or to finish and show the message there. Each showPrompt overload funnels into
 * the five-argument one, which first purges the stored activation tracks. That method then either
 * starts the finishing intent or shows one alerter dialog at a time. The static isReactivationShow
 * flag and the weak promptHost reference decide whether a new dialog may appear.
 */
package com.netease.mkey.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import java.lang.ref.WeakReference;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.mkey.core.StInfo;
import com.netease.mkey.MkeyManager;
import com.netease.mkey.R;
import com.netease.mkey.activity.StarterForGLActivity;

import tracking.ViewClickTracker;

public class Reactivation {

    public interface Action {
        void onClick();
    }


    /**
     * Returns true only for status 65537, after starting the finishing prompt with the status's
     * error message, so callers can stop their own handling. Any other status returns false and
     * shows nothing.
     */
    public static <T> boolean checkDeactivatedAndPrompt(final Context context, StInfo<T> st) {
        // 65537: the key has been deactivated
        if (st.st == 65537L) {
            showPrompt(true, context, st.err_msg);
            return true;
        } else {
            return false;
        }
    }


    /**
     * Set while an alerter dialog is up; it is cleared by the dialog's button and by its cancel
     * listener.
     */
    public static boolean isReactivationShow;

    /**
     * Held weakly so a finished activity can be garbage collected; a collected host counts as
     * gone.
     */
    private static WeakReference<Context> promptHost;

    /**
     * A host counts as gone when its reference is missing or collected, or when it is an Activity
     * that is finishing or destroyed. A non-Activity context that is still referenced never counts
     * as gone.
     */
    private static boolean isPromptHostGone() {
        Context host = promptHost == null ? null : promptHost.get();
        if (host == null) return true;
        if (host instanceof Activity) {
            Activity activity = (Activity) host;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    /**
     * The button starts activation with startActivityForResult, so the outcome comes back to this
     * activity under intentRequestCode.
     */
    public static void showPrompt(final boolean isFinish, final Activity activity, final int intentRequestCode, final String msg) {
        showPrompt(isFinish, activity, msg, () -> {
            Intent intent = new Intent(activity, StarterForGLActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction("StarterForGLActivity.ACTION_TO_ACTIVATE");
            activity.startActivityForResult(intent, intentRequestCode);
        }, AppProfile.getContext().getString(R.string.compmkey_reactivation_determine));
    }

    public static void showPrompt(final boolean isFinish, final Context context, final String msg) {
        showPrompt(isFinish, context, msg, () -> {
            Intent intent = new Intent(context, StarterForGLActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction("StarterForGLActivity.ACTION_TO_ACTIVATE");
            context.startActivity(intent);
        }, AppProfile.getContext().getString(R.string.compmkey_reactivation_determine));
    }

    /**
     * With isFinish set, the message is handed to StarterForGLActivity; otherwise a single
     * dialog is shown at a time.
     */
    public static void showPrompt(final boolean isFinish, final Context context, final String msg, final Action action, String determine) {
        // A null context makes the whole call do nothing, including the track purge.
        if (context != null) {

            try {
                // A failed purge is only logged, so the prompt is still shown.
                MkeyManager.instance().getEkeyDb().purgeActivatedTracks();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (isFinish) {
                Intent intent = new Intent(context, StarterForGLActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setAction("StarterForGLActivity.ACTION_TO_FINISH_SHOW_REACTIVATION");
                intent.putExtra("showReactivationMsg", msg);
                context.startActivity(intent);
            } else {
                // A prompt whose host has gone does not block a new dialog, even if its flag was
                // never cleared.
                if (isReactivationShow && !isPromptHostGone()) return;
                isReactivationShow = true;
                // The host is recorded before the dialog shows, so the next call can check it.
                promptHost = new WeakReference<>(context);
                final CommonDialog commonDialog = new CommonDialog(context);
                commonDialog.buildAsAlerter(msg, determine, false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewClickTracker.trackClick(view);
                        if (action != null) {
                            action.onClick();
                        }
                        commonDialog.dismiss();
                        // The flag is cleared on the button and on cancel. Otherwise no further
                        // dialog could appear while the host activity lives.
                        isReactivationShow = false;
                    }
                });
                commonDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        isReactivationShow = false;
                    }
                });
                commonDialog.show();
            }

        }
    }

}
