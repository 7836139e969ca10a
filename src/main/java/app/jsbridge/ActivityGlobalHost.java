/*
 * Adapts an Activity to the global bridge host: it reads package signatures through OauthManager,
 * reports itself invalid once the activity is finishing or cleared, and finishes the activity on
 * request.
 */
package app.jsbridge;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import oauth.OauthManager;

final public class ActivityGlobalHost implements GlobalBridgeHandler.GlobalHost{
    @Nullable
    private Activity activity;
    public ActivityGlobalHost( @NonNull Activity activity) {
        this.activity = activity;
    }
    @Override
    public String getSignature(String packageName) {
        return OauthManager.getSignature(activity,packageName);
    }

    @Override
    public boolean isInvalid() {
        return activity==null || activity.isFinishing();
    }
    @Override
    public void clear() {
        // Dropping the reference makes isInvalid return true and turns finish into a no-op.
        this.activity = null;
    }

    @Override
    public void finish() {
        if(activity!=null)activity.finish();
    }


}
