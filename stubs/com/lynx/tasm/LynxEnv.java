/*
 * Stand-in for the Lynx renderer's environment (com.lynx.tasm.LynxEnv). The renderer is not part of this
 * build: the environment keeps what the app registers (modules, UI behaviors, debug switches) and
 * renders nothing with them.
 */
package com.lynx.tasm;

import android.app.Application;

import com.lynx.jsbridge.LynxModule;
import com.lynx.tasm.behavior.Behavior;
import com.lynx.tasm.behavior.BehaviorBundle;
import com.lynx.tasm.provider.AbsTemplateProvider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LynxEnv {
    private static final LynxEnv INSTANCE = new LynxEnv();

    private Application appContext;
    private final Map<String, Class<? extends LynxModule>> modules = new LinkedHashMap<>();
    private final List<Behavior> behaviors = new ArrayList<>();
    private boolean lynxDebug, devtool, logBox;

    public static LynxEnv inst() {
        return INSTANCE;
    }

    public synchronized void init(Application appContext, INativeLibraryLoader libraryLoader,
                                  AbsTemplateProvider templateProvider, BehaviorBundle behaviorBundle) {
        this.appContext = appContext;
    }

    public Application getAppContext() {
        return appContext;
    }

    public synchronized void registerModule(String name, Class<? extends LynxModule> module) {
        modules.put(name, module);
    }

    public synchronized void addBehavior(Behavior behavior) {
        behaviors.add(behavior);
    }

    public void enableLynxDebug(boolean enable) {
        lynxDebug = enable;
    }

    public void enableDevtool(boolean enable) {
        devtool = enable;
    }

    public void enableLogBox(boolean enable) {
        logBox = enable;
    }
}
