/*
 * Exposes an Activity as the OAuth bridge host's context, and treats the host as invalid once the
 * activity is finishing or the reference is cleared.
 */
package app.jsbridge;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

final public class ActivityHost implements OauthBridgeHandler.OauthHost{
    @Nullable
    private Activity activity;
    public ActivityHost( @NonNull Activity activity) {
        this.activity = activity;
    }
    @Override
    public boolean isInvalid() {
        return activity==null || activity.isFinishing();
    }
    @Override
    public void clear() {
        this.activity = null;
    }
    @Nullable
    @Override
    public Context getContext() {
        // Returns null once clear has run.
        return activity;
    }


}
