/*
 * Supplies the task description shown for a guest task on Lollipop and later, handing back the
 * same description it receives.
 */
package com.netease.gl.sandbox.delegate;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.os.Build;

import com.elrozo.virtual.client.hook.delegate.TaskDescriptionDelegate;
import com.elrozo.virtual.os.VUserManager;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class VATaskDescDelegate implements TaskDescriptionDelegate {

    @Override
    public ActivityManager.TaskDescription getTaskDescription(ActivityManager.TaskDescription oldTaskDescription) {
        // A null description comes back at once, before the user handle or label is queried.
        if (oldTaskDescription == null) {
            return null;
        }
        // The user handle and label are queried but the description is returned unchanged
        VUserManager.get().getUserHandle();
        if (oldTaskDescription.getLabel() != null) {
            oldTaskDescription.getLabel();
        }
        return oldTaskDescription;
    }
}
