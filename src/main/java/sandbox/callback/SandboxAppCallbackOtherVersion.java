// Another version's line of SandboxAppCallback, kept apart (first-commit text, unchanged): a sandbox launcher on
// ServiceGameCenterSdk with an onStartApplication hook, which no version of this tree has (the program's
// IGameSandboxManager has no such hook) (out of the build; nothing refers to it).
package sandbox.callback;

import android.content.Context;

import com.netease.gl.service.base.componnet.Sdks;

class SandboxAppCallbackOtherVersion {

    // In SandboxAppCallback.beforeStartApplication, its whole body:
    public void beforeStartApplication(String packageName, String processName, Context context) {
        Sdks.serviceGameCenterSdk.getSandboxLauncher().onStartApplication(context, packageName);
    }
}
