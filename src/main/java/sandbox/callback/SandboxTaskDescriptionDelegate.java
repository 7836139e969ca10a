/*
 * Passes the task description through unchanged and returns null for null input; the user handle
 * lookup and the label read leave it as it was.
 */
package sandbox.callback;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.os.Build;

import com.elrozo.virtual.client.hook.delegate.TaskDescriptionDelegate;
import com.elrozo.virtual.os.VUserManager;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class SandboxTaskDescriptionDelegate implements TaskDescriptionDelegate {

    @Override
    public ActivityManager.TaskDescription getTaskDescription(ActivityManager.TaskDescription td) {
        if (td == null) {
            return null;
        }
        VUserManager.get().getUserHandle();
        if (td.getLabel() != null) {
            td.getLabel();
        }

        return td;
    }
}
