/*
 * Stand-in for the hot-fix runtime's PatchExecutor: on its own thread it fetches the patch list and applies
 * each patch, loading the patch's dex and setting each patched class's static ChangeQuickRedirect field to
 * the patch class, so that PatchProxy hands the class's calls to it.
 */
package com.meituan.robust;

import android.content.Context;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

public class PatchExecutor extends Thread {
    protected Context context;
    protected PatchManipulate patchManipulate;
    protected RobustCallBack robustCallBack;

    public PatchExecutor(Context context, PatchManipulate patchManipulate, RobustCallBack robustCallBack) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.patchManipulate = patchManipulate;
        this.robustCallBack = robustCallBack;
    }

    @Override
    public void run() {
        try {
            applyPatchList(fetchPatchList());
        } catch (Throwable t) {
            robustCallBack.exceptionNotify(t, "class:PatchExecutor,method:run");
        }
    }

    protected List<Patch> fetchPatchList() {
        return patchManipulate.fetchPatchList(context);
    }

    public void applyPatchList(List<Patch> patches) {
        if (patches == null || patches.isEmpty()) {
            return;
        }
        for (Patch p : patches) {
            if (p.isAppliedSuccess()) {
                continue;
            }
            if (patchManipulate.ensurePatchExist(p)) {
                boolean result;
                try {
                    result = patch(context, p);
                } catch (Throwable t) {
                    robustCallBack.exceptionNotify(t, "class:PatchExecutor method:applyPatchList");
                    result = false;
                }
                p.setAppliedSuccess(result);
                robustCallBack.onPatchApplied(result, p);
            }
        }
    }

    protected boolean patch(Context context, Patch patch) throws Exception {
        if (!patchManipulate.verifyPatch(context, patch)) {
            robustCallBack.logNotify("verifyPatch failure, patch info:id = " + patch.getName(), "class:PatchExecutor method:patch");
            return false;
        }
        File optimizeDir = context.getDir("patch_cache" + patch.getName() + patch.getMd5(), Context.MODE_PRIVATE);
        ClassLoader classLoader = new DexClassLoader(patch.getTempPath(), optimizeDir.getAbsolutePath(), null,
                PatchExecutor.class.getClassLoader());
        PatchesInfo patchesInfo = (PatchesInfo) classLoader.loadClass(patch.getPatchesInfoImplClassFullName()).newInstance();
        List<PatchedClassInfo> classes = patchesInfo.getPatchedClassesInfo();
        if (classes == null || classes.isEmpty()) {
            return true;
        }
        boolean all = true;
        for (PatchedClassInfo info : classes) {
            try {
                Class<?> oldClass = classLoader.loadClass(info.patchedClassName.trim());
                Field redirect = null;
                for (Field field : oldClass.getDeclaredFields()) {
                    if (field.getType() == ChangeQuickRedirect.class) {
                        redirect = field;
                        break;
                    }
                }
                if (redirect == null) {
                    robustCallBack.logNotify("no ChangeQuickRedirect in " + info.patchedClassName, "class:PatchExecutor method:patch");
                    continue;
                }
                Object patchObject = classLoader.loadClass(info.patchClassName).newInstance();
                redirect.setAccessible(true);
                redirect.set(null, patchObject);
            } catch (Throwable t) {
                all = false;
                robustCallBack.exceptionNotify(t, "class:PatchExecutor method:patch");
            }
        }
        return all;
    }
}
