/*
 * Reports whether the device looks rooted. In plugin mode, isDeviceRooted returns a static flag
 * that callers push in through setValue. That flag is shared by all instances and stays false
 * until it is set. Otherwise it runs two live checks: the build tags string and the output of
 * running which for su through ExecShell.
 */
package com.netease.epay.sdk.base.util.fingerprint;

import android.os.Build;

import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.controller.ControllerRouter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class Root {

    private static boolean isRoot = false;

    public static void setValue(boolean value) {
        isRoot = value;
    }

    /**
     * True when executeCommand returns a non-empty list, i.e. when which located an su binary.
     */
    public boolean checkRootMethod3() {
        ExecShell shell = new ExecShell();
        ArrayList<String> output = shell.executeCommand();
        return output != null && !output.isEmpty();
    }

    public boolean checkRootMethod1() {
        String buildTags = Build.TAGS;

        // Build.TAGS containing "test-keys" means the system image was signed with test keys
        // rather than release keys.
        return (buildTags != null && buildTags.contains("test-keys"));
    }

    public boolean isDeviceRooted() {
        if (ControllerRouter.supportPluginMode()) {
            return isRoot;
        } else {
            // The || short-circuits, so the process check only runs when the build tags check is
            // false.
            return checkRootMethod1() || checkRootMethod3();
        }
    }

    public class ExecShell {
        ExecShell() {}

        public ArrayList<String> executeCommand() {
            ArrayList<String> commandOutput;
            Process process;
            try {
                // The array form runs the binary directly with "su" as a literal argument. If
                // which is missing at that path, exec throws and null is returned, which
                // checkRootMethod3 treats as not rooted.
                process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            } catch (Exception e) {
                return null;
            }

            BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            commandOutput = new ArrayList<>();
            try {
                while ((line = br.readLine()) != null) {
                    commandOutput.add(line);
                }
            } catch (Exception e) {
                // A read failure keeps the lines already collected, so a partial output can still
                // count as rooted.
                ExceptionUtil.handleException(e, "EP0187");
            } finally {
                try {
                    br.close();
                } catch (Exception ignored) {
                }
                // Only the output lines matter here; the exit code is never read before the
                // process is destroyed.
                process.destroy();
            }
            return commandOutput;
        }
    }

}
