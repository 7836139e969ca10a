/*
 * Wraps android.util.Log with a per-instance default tag, so callers can pass only a message;
 * other overloads take an explicit tag or a Throwable. Every method returns Log's int result and
 * logs whatever the debug flag says.
 */
package com.netease.android.extension.log;

import android.util.Log;

import com.netease.android.extension.util.ELog;

/**
 * 1.支持 日志开关。
 * 2.重写android.util.Log的方法，简化嵌套的调用。
 */
public class NLogger {
  private String defaultTag = "NLogger";
  private boolean isDebug = false;

  public NLogger() {
  }

  public NLogger(String defaultTag) {
    this.defaultTag = defaultTag;
  }

  public int e(String msg) {
    return Log.e(defaultTag, msg);
  }

  public int e(String tag, String msg, Throwable tr) {
    return Log.e(tag, msg, tr);
  }

  public int e(String msg, Throwable tr) {
    return Log.e(defaultTag, msg, tr);
  }

  public int i(String msg) {
    return Log.i(defaultTag, msg);
  }

  public int i(String tag, String msg) {
    return Log.i(tag, msg);
  }

  public void setDebug(boolean debug) {
    // The flag is only reported by showLog. Turning debug on also enables ELog, but turning it off
    // leaves ELog unchanged.
    isDebug = debug;
    if (debug) {
      ELog.setDebug(true);
    }
  }

  public void setDefaultTag(String defaultTag) {
    this.defaultTag = defaultTag;
  }

  public boolean showLog() {
    return isDebug;
  }

  public int w(String msg) {
    return Log.w(defaultTag, msg);
  }

  public int w(String tag, String msg) {
    return Log.w(tag, msg);
  }

  public int w(String msg, Throwable tr) {
    return Log.w(defaultTag, msg, tr);
  }
}
