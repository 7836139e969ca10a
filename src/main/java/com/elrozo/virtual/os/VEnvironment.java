/*
 * Stand-in for the app-in-app sandbox engine (a host engine that is not rebuilt here): it installs and
 * runs nothing, so every query answers "not installed" / "not running".
 */
package com.elrozo.virtual.os;

import com.elrozo.virtual.client.core.VirtualCore;

import java.io.File;

/** Where the sandbox keeps its files, under the host's data directory. */
public class VEnvironment {

    public static File getDataAppDirectory() {
        File dir = new File(VirtualCore.get().getContext().getApplicationInfo().dataDir, "virtual/data/app");
        dir.mkdirs();
        return dir;
    }
}
