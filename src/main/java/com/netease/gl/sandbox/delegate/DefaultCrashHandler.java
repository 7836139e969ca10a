/*
 * Handles uncaught exceptions by logging the throwable and writing its stack trace to a file in
 * the temp directory from GodLikeTargetDirCreatorHelper. When the crashing thread is the main
 * looper's thread, it then ends the process with System.exit(0). Crashes on other threads return
 * after logging and saving, so the process keeps running. Both methods return early when
 * PatchProxy.proxy reports a supported result.
 */
package com.netease.gl.sandbox.delegate;

import android.os.Looper;

import com.elrozo.virtual.client.core.CrashHandler;
import com.elrozo.virtual.helper.utils.VLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.xcrash.Util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * 异常捕捉
 */
public class DefaultCrashHandler implements CrashHandler {

  private static final String TAG = "DefaultCrashHandler";

  /**
   * 当UncaughtException发生时会转入该函数来处理
   */
  @Override
  public void handleUncaughtException(Thread thread, Throwable e) {
    if(PatchProxy.proxy(new Object[]{thread, e}, this, changeQuickRedirect, false, 71688, new Class[]{Thread.class, Throwable.class}, Void.TYPE).isSupported) {
      return;
    }
    //记录异常堆栈
    VLog.e(Util.d(""), Util.d("") + e + Util.d("") + e);
    // The trace is saved before the exit check so it reaches disk even when the process is about
    // to terminate.
    saveExceptionToFile(e);
    Thread targGodLikeThread = Looper.getMainLooper().getThread();
    // The check is an identity comparison with the main looper's thread.
    boolean isUiHangupCrash = thread == targGodLikeThread;
    if (isUiHangupCrash) {
      System.exit(0);
    }

  }

  /**
   * Redirect shared by both guarded methods in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * 保存crash错误详细信息
   *
   * @param e Throwable
   */
  private void saveExceptionToFile(Throwable e) {
    if(PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 71689, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
      return;
    }
    FileWriter fw = null;
    PrintWriter pw = null;
    try {
      // FileWriter on a File truncates any previous dump, so only the most recent trace is kept at
      // this path.
      String dir = GodLikeTargetDirCreatorHelper.INSTANCE.getTempDir(ContextProvider.getGlobalContext());
      final File dumpFile = new File(dir, Util.d(""));
      fw = new FileWriter(dumpFile);
      pw = new PrintWriter(fw);
      e.printStackTrace(pw);
    } catch (IOException e1) {
      // A failure to open or write the file is only printed; handleUncaughtException still goes on
      // to its exit check.
      e1.printStackTrace();
    } finally {
      try {
        // Exceptions raised while closing are caught here and printed rather than propagated.
        fw.close();
        pw.close();
      } catch (Exception e2) {
        e2.printStackTrace();
      }
    }
  }
}
