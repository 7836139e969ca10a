/*
 * Trims the debug log directory when its total size passes a cap. checkClearCache does the work
 * inside an Rx observable: it measures the folder, sorts the entries oldest first, and deletes
 * them one at a time. It re-measures after each deletion and stops once the size is at or under
 * the cap. The returned Disposable lets the caller cancel the subscription.
 */
package com.netease.debug.engine.helper;

import android.content.Context;

import com.netease.debug_mode.R;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class DebugLogCacheHelper {

    /**
     * 500 × 1024 × 1024 = 524,288,000 bytes, which still fits in an int.
     */
    private static int MAX_LOG_SIZE = 500 * 1024 * 1024;

    /**
     * context is used only for the toast; paths are resolved from AppProfile.getContext().
     */
    public static Disposable checkClearCache(Context context) {
        return Rx2Creator.createObservable(() -> {
            String targetLogDir = GodLikeTargetDirCreatorHelper.INSTANCE.getDebugDir(AppProfile.getContext()) + "/";
            if (com.netease.gl.glbase.util.file.FileUtil.getFolderSize(new File(targetLogDir)) > MAX_LOG_SIZE) {
                File[] logFiles = new File(targetLogDir).listFiles();
                if (logFiles != null) {
                    // 按修改时间从旧到新排序，不存在的文件排在最前
                    Arrays.sort(logFiles,
                            new Comparator<File>() {
                                @Override
                                public int compare(File o1, File o2) {
                                    boolean null1 = o1 == null || !o1.exists();
                                    boolean null2 = o2 == null || !o2.exists();
                                    boolean bothNull = null1 && null2;
                                    if (bothNull) {
                                        return 0;
                                    } else if (null1) {
                                        return -1;
                                    } else if (null2) {
                                        return 1;
                                    }
                                    long f1ModifiedTime = o1.lastModified();
                                    long f2ModifiedTime = o2.lastModified();
                                    if (f1ModifiedTime == f2ModifiedTime) {
                                        return 0;
                                    }

                                    // An older file has a smaller lastModified and returns -1 (for
                                    // example, 1000 against 2000 gives -1), so the array ends up
                                    // oldest first.
                                    boolean result = f1ModifiedTime > f2ModifiedTime;

                                    return result ?  1 : -1;
                                }

                                @Override
                                public boolean equals(Object obj) {
                                    return true;
                                }
                            }
                    );
                    // Deleting oldest first with 600 MB used and two 80 MB oldest files: the first
                    // delete leaves 520 MB, so the loop goes on; the second leaves 440 MB, and it
                    // stops.
                    for (File file : logFiles) {
                        // The path is rebuilt from the directory string plus the entry name, which
                        // points at the same entry that listFiles returned.
                        FileUtil.deleteFile(new File(targetLogDir + file.getName()));
                        if (FileUtil.getFolderSize(new File(targetLogDir)) <= MAX_LOG_SIZE) {
                            break;
                        }
                    }

                } else {
                    // Reached only when the folder is over the cap but listing it returned null,
                    // so nothing can be deleted and the user is told instead.
                    String message = AppProfile.getContext().getString(R.string.servicedebug_debug_helper_too_many_log_caches__please_clean_up_in_time);
                    ToastUtil.showToast(context, message);
                }
            }
            return null;
        }).compose(Rx2Schedulers.observableIoToMain())
                .subscribe(o -> {
                });
    }
}
