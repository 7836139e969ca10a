/*
 * Keeps one shared RuntimeHelper through a holder class. register() runs check, which asks the
 * seclib Reh for environment findings and records the flags for root, simulator, debug and hook as
 * r0 to r3. All findings go into one JSONObject, and getRuntimeInfo returns it; that object is
 * null until register has run once.
 */
package com.netease.epay.brick.dfs.environment;

import com.netease.epay.brick.dfs.DFSLog;
import com.netease.epay.brick.seclib.EnvInfo;
import com.netease.epay.brick.seclib.Reh;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提取运行环境
 */

public class RuntimeHelper {
    private static String ROOT = "root";
    private static String DEBUG = "debug";
    private static String SIMULATOR = "simulator";
    private static String HOOK = "hook";
    private static String VIRTUAL = "virtual";
    /**
     * Passed to getEnvInfos together with a freshly created Exception.
     */
    private String[] keywords = {"netease", "substrate"};
    private JSONObject envObj;

    public static JSONObject getRuntimeInfo() {
        return Holder.INSTANCE.envObj;
    }

    public static void register() {
        Holder.INSTANCE.check();
    }

    public void check() {
        // Created only once, so repeated checks write into the same object and a later finding
        // replaces an earlier one under the same key.
        if (envObj == null) {
            envObj = new JSONObject();
        }
        Reh reh = Reh.getReh();
        List<EnvInfo> envInfos = reh == null ? null : reh.getEnvInfos(new Exception("for runtime info"), keywords);
        // A null Reh or null result leaves envObj present but without any r keys.
        if (null == envInfos) {
            return;
        }
        for (EnvInfo envInfo : envInfos) {
            try {
                // Types other than these four, for example "virtual", are skipped and add no key.
                if (ROOT.equals(envInfo.type)) {
                    envObj.put("r0", envInfo.falg);
                } else if (SIMULATOR.equals(envInfo.type)) {
                    envObj.put("r1", envInfo.falg);
                } else if (DEBUG.equals(envInfo.type)) {
                    envObj.put("r2", envInfo.falg);
                } else if (HOOK.equals(envInfo.type)) {
                    envObj.put("r3", envInfo.falg);
                }
            } catch (JSONException e) {
                DFSLog.print(e);
            }
        }
        DFSLog.print("Get runtime info:" + envObj.toString());
    }

    public static class Holder {
        /**
         * The JVM creates this instance once, when Holder is first accessed through register or
         * getRuntimeInfo.
         */
        static final RuntimeHelper INSTANCE = new RuntimeHelper();

        private Holder() {
        }
    }
}
