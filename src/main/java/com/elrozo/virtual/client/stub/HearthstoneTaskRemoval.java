/*
 * Turns an intent aimed at a stub activity or dialog into the identity of a removed task, then
 * reports that task to the virtual activity manager. resolve checks the stub package and
 * class-name prefix and recovers the source component from the intent type. It then reads the user
 * id, generation and binder token from the extras, and any failed check yields null. dispatch
 * sends the notification only when resolve returns a Target, and reports whether it did.
 */
package com.elrozo.virtual.client.stub;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.elrozo.virtual.client.ipc.VActivityManager;
import com.elrozo.virtual.helper.compat.BundleCompat;
import com.elrozo.virtual.helper.utils.VLog;
import com.elrozo.virtual.oem.apps.Hearthstone;

public final class HearthstoneTaskRemoval {

    /**
     * resolve rejects a generation of zero or below, so an intent without this extra (read as 0)
     * never resolves.
     */
    public static final String EXTRA_GENERATION = "_VA_|_hearthstone_task_generation_";

    /**
     * Values that passed every check in resolve: the token is non-null, userId is at least 0 and
     * generation is above 0.
     */
    public static final class Target {
        public final String packageName;
        public final int userId;
        public final IBinder token;
        public final long generation;

        private Target(String packageName, int userId, IBinder token, long generation) {
            this.packageName = packageName;
            this.userId = userId;
            this.token = token;
            this.generation = generation;
        }
    }

    private HearthstoneTaskRemoval() {
    }

    public static boolean dispatch(Intent intent) {
        Target target = resolve(intent);
        if (target == null) {
            return false;
        }
        VActivityManager.get().notifyHearthstoneTaskRemoved(target.token, target.generation, target.packageName, target.userId);
        return true;
    }

    public static Target resolve(Intent intent) {
        if (intent == null) {
            return null;
        }
        ComponentName stub = intent.getComponent();
        // The component must belong to one of the two stub packages; a null component or any other
        // package gives null.
        if (stub == null
                || (!stub.getPackageName().equals(StubManifest.PACKAGE_NAME)
                && !stub.getPackageName().equals(StubManifest.EXT_PACKAGE_NAME))) {
            return null;
        }
        String className = stub.getClassName();
        // Only class names beginning with the stub activity or dialog name followed by "$P"
        // qualify, e.g. STUB_ACTIVITY + "$P3" passes while STUB_ACTIVITY alone does not.
        if (!className.startsWith(StubManifest.STUB_ACTIVITY + "$P")
                && !className.startsWith(StubManifest.STUB_DIALOG + "$P")) {
            return null;
        }
        // The intent type carries the flattened component of the original task
        String typeAsComponent = intent.getType() == null ? "" : intent.getType();
        ComponentName source = ComponentName.unflattenFromString(typeAsComponent);
        if (source == null || !Hearthstone.isPackage(source.getPackageName())) {
            return null;
        }
        try {
            // The bundle is unparceled with this class's loader when the extras are first read;
            // malformed parcel data surfaces as a RuntimeException caught below.
            intent.setExtrasClassLoader(HearthstoneTaskRemoval.class.getClassLoader());
            int userId = intent.getIntExtra("_VA_|_user_id_", -1);
            long generation = intent.getLongExtra(EXTRA_GENERATION, 0L);
            IBinder token = BundleCompat.getBinder(intent, "_VA_|_token_");
            // The defaults of -1 and 0 make missing user-id or generation extras fail here, just
            // like a missing token.
            if (userId < 0 || generation <= 0L || token == null) {
                return null;
            }
            return new Target(source.getPackageName(), userId, token, generation);
        } catch (RuntimeException e) {
            VLog.w("HearthstoneTaskRemoval", "Cannot read removed task identity: %s", e);
            return null;
        }
    }
}
