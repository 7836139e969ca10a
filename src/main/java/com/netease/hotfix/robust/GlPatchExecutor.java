/*
 * Runs Robust patching with start and finish notifications, and supplies the patch manipulator
 * with a rollback routine. The constructor hands rollbackImpl to GlPatchManipulate, which can
 * later call it to undo a patch by loading the patch dex, reading its PatchesInfo and clearing the
 * ChangeQuickRedirect static field on each patched class. run, on the executor's own thread,
 * signals start, fetches and applies patches, signals finish and then asks the manipulator to
 * schedule further fetches. startByBlock instead applies only the cached patch list, on the
 * caller's thread.
 */
package com.netease.hotfix.robust;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchExecutor;
import com.meituan.robust.PatchedClassInfo;
import com.meituan.robust.PatchesInfo;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.hotfix.robust.trace.GlRobustCallBack;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;

public class GlPatchExecutor extends PatchExecutor {

    /**
     * Rollback routine registered with GlPatchManipulate; it reads the outer context,
     * patchManipulate and robustCallBack only when action runs.
     */
    private final GlPatchManipulate.Rollback rollbackImpl = new GlPatchManipulate.Rollback() {
        private final String ROBUST_PATCH_CACHE_DIR = "patch_cache";

        // Gets a private app directory whose name is the prefix plus tail; for patch name "p1" and
        // MD5 "abc" the name becomes "patch_cachep1abc", so each patch version gets its own
        // directory.
        private File getPatchCacheDirPath(Context context, String tail) {
            File optFilePath = context.getDir(ROBUST_PATCH_CACHE_DIR + tail, Context.MODE_PRIVATE);
            if (!optFilePath.exists()) {
                optFilePath.mkdir();
            }
            return optFilePath;
        }

        /**
         * Rolls a patch back by resetting the ChangeQuickRedirect field of every patched class to null.
         */
        @Override
        public boolean action(Patch patch) {
            LogUtil.d("robust", "start to rollback : " + patch.getName());
            // becomes false once a patched class can't be found
            boolean patchResult = true;
            // Rollback proceeds only if the manipulator verifies the patch; if verification fails,
            // action logs the failure and returns false.
            boolean verifyInfo = ((GlPatchManipulate) patchManipulate).verifyPatch(context, patch);
            if (!verifyInfo) {
                robustCallBack.logNotify("verifyPatch failure, patch info:id = " + patch.getName() + ",md5 = " + patch.getMd5(), "class:PatchExecutor method:patch line:107");
            } else {
                DexClassLoader classLoader = null;
                try {
                    File optimizeFile = getPatchCacheDirPath(context, patch.getName() + patch.getMd5());
                    // Loads the patch dex from its temp path and uses PatchExecutor's class loader
                    // as the parent, so with parent-first delegation the app's own classes resolve
                    // to the already-loaded versions.
                    classLoader = new DexClassLoader(patch.getTempPath(), optimizeFile.getAbsolutePath(), null, PatchExecutor.class.getClassLoader());
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                if (classLoader == null) {
                    return false;
                }
                PatchesInfo patchesInfo = null;
                try {
                    String patchInfoName = patch.getPatchesInfoImplClassFullName();
                    LogUtil.d("robust", "patch patch_info_name:" + patchInfoName);
                    Class<?> clazz = classLoader.loadClass(patchInfoName);
                    patchesInfo = (PatchesInfo) clazz.newInstance();
                } catch (Throwable t) {
                    LogUtil.e("robust", "patch failed 188 ", t);
                }
                // Without the PatchesInfo implementation there is no list of patched classes, so
                // the rollback counts as failed.
                if (null == patchesInfo) {
                    robustCallBack.logNotify("patchesInfo is null, patch info:id = " + patch.getName() + ",md5 = " + patch.getMd5(), "class:PatchExecutor method:patch line:114");
                    return false;
                }

                //classes needed to load
                List<PatchedClassInfo> patchedClasses = patchesInfo.getPatchedClassesInfo();
                // A patch that names no classes has nothing to undo and counts as rolled back.
                if (null == patchedClasses || patchedClasses.isEmpty()) {
                    return true;
                }

                //load classes
                PatchedClassInfo patchedClassInfo = null;
                for (Iterator<PatchedClassInfo> iterator = patchedClasses.iterator(); iterator.hasNext(); ) {
                    patchedClassInfo = iterator.next();
                    String oldClassName = patchedClassInfo.patchedClassName;
                    String patchClassName = patchedClassInfo.patchClassName;
                    // Entries missing either class name are reported and skipped without changing
                    // the result.
                    if (TextUtils.isEmpty(oldClassName) || TextUtils.isEmpty(patchClassName)) {
                        robustCallBack.logNotify("patchedClasses or patchClassName is empty, patch info:id = " + patch.getName() + ",md5 = " + patch.getMd5(), "class:PatchExecutor method:patch line:131");
                        continue;
                    }
                    LogUtil.d("robust", "current path:" + oldClassName);
                    try {
                        Field changeQuickRedirectField = null;
                        Class<?> realOldClass;
                        try {
                            // Only an unloadable class sets the result to false; the loop still
                            // goes on to reset the remaining classes.
                            realOldClass = classLoader.loadClass(oldClassName.trim());
                        } catch (ClassNotFoundException ex) {
                            patchResult = false;
                            continue;
                        }
                        Field[] oldFields = realOldClass.getDeclaredFields();
                        LogUtil.d("robust", "oldClass :" + realOldClass + "     fields " + oldFields.length);
                        // Picks the first field that has the ChangeQuickRedirect type and is
                        // declared by this class itself, not inherited.
                        for (Field field : oldFields) {
                            if (TextUtils.equals(field.getType().getCanonicalName(), ChangeQuickRedirect.class.getCanonicalName()) && TextUtils.equals(field.getDeclaringClass().getCanonicalName(), realOldClass.getCanonicalName())) {
                                changeQuickRedirectField = field;
                                break;
                            }
                        }

                        // A class without the redirect field is reported and skipped, but it does
                        // not make the result false.
                        if (null == changeQuickRedirectField) {
                            robustCallBack.logNotify("changeQuickRedirectField  is null, patch info:id = " + patch.getName() + ",md5 = " + patch.getMd5(), "class:PatchExecutor method:patch line:147");
                            LogUtil.d("robust", "current path:" + oldClassName + " something wrong !! can  not find:ChangeQuickRedirect in" + patchClassName);
                            continue;
                        } else {
                            LogUtil.d("robust", "current path:" + oldClassName + " find:ChangeQuickRedirect " + patchClassName);
                        }

                        try {
                            changeQuickRedirectField.setAccessible(true);
                            // The field is static, so the receiver is null; setting it to null
                            // drops the redirect the patch had installed on this class.
                            changeQuickRedirectField.set(null, null);
                            LogUtil.d("robust", "changeQuickRedirectField reset null success! " + patchClassName);
                        } catch (Throwable t) {
                            LogUtil.e("robust", "patch rollback failed! ");
                            robustCallBack.exceptionNotify(t, "class:PatchExecutor method:patch line:163");
                            continue;
                        }
                    } catch (Throwable t) {
                        LogUtil.e("robust", "rollback failed failed! ");
                    }
                }
                LogUtil.d("robust", "rollback finished ");
                // True unless some patched class could not be loaded; missing fields and failed
                // resets are reported but still return true.
                return patchResult;
            }
            return false;
        }
    };

    public GlPatchExecutor(Context context, GlPatchManipulate patchManipulate, GlRobustCallBack callBack) {
        // The manipulator must be a GlPatchManipulate because the executor casts patchManipulate
        // to it in every hook, and rollbackImpl is attached to it here.
        super(context, patchManipulate, callBack);
        this.context = context;
        patchManipulate.setRollbackImpl(rollbackImpl);
    }

    @Override
    public void applyPatchList(List<Patch> list) {
        // The finish notification fires after the superclass has processed the whole list, on
        // whichever thread called this method.
        super.applyPatchList(list);
        ((GlPatchManipulate) patchManipulate).notifyFinishHotfix();
    }

    @Override
    public void run() {
        try {
            ((GlPatchManipulate) patchManipulate).notifyPatchStart();
            List<Patch> patchList = fetchPatchList();
            applyPatchList(patchList);
            scheduler();
        } catch (Throwable t) {
            robustCallBack.exceptionNotify(t, "class:PatchExecutor,method:run,line:40");
        }
    }

    public void scheduler() {
        ((GlPatchManipulate) patchManipulate).fetchPatchListSchedulers();
    }

    /**
     * Applies only the cached patches, synchronously; it does not fetch remote patches or schedule
     * later fetches.
     */
    public void startByBlock() {
        try {
            applyPatchList(((GlPatchManipulate) patchManipulate).getCachePathList());
        } catch (Exception e) {
            robustCallBack.exceptionNotify(e, "class:PatchExecutor,method:startByBlock,line:53");
            e.printStackTrace();
        }
    }
}
