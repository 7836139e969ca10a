package com.netease.android.extension.util;

import android.util.Log;

/**
 * 日志输出模块
 *
 */
public class ELog {

  /**
   * 默认 Tag
   */
  private static String DEFAULT_TAG = "ExtensionLog";

  /**
   * 是否是 debug 阶段
   */
  private static boolean isDebug = false;

  /**
   * 输出 error 级别日志
   *
   * @param message message
   */
  public static int e(String message) {
    return Log.e(DEFAULT_TAG, message);
  }

  /**
   * 输出 error 级别日志
   *
   * @param tag tag
   * @param message message
   * @param t 异常的实例
   */
  public static int e(String tag, String message, Throwable t) {
    // The tag goes into the message as "[tag]"; the Android log tag is always DEFAULT_TAG.
    return Log.e(DEFAULT_TAG, "[" + tag + "]" + message, t);
  }

  /**
   * 输出 error 级别日志
   *
   * @param message message
   * @param t 异常的实例
   */
  public static int e(String message, Throwable t) {
    return Log.e(DEFAULT_TAG, message, t);
  }

  /**
   * 输出 info 级别日志
   *
   * @param message message
   */
  public static int i(String message) {
    return Log.i(DEFAULT_TAG, message);
  }

  /**
   * 输出 info 级别日志
   *
   * @param tag tag
   * @param message message
   */
  public static int i(String tag, String message) {
    return Log.i(DEFAULT_TAG, "[" + tag + "]" + message);
  }

  /**
   * 设置是否开启 debug 标识
   *
   * @param debug 是否 debug
   */
  public static void setDebug(boolean debug) {
    // Only read through showLog; e, i and w log whatever this flag is.
    isDebug = debug;
  }

  /**
   * 设置默认 Tag
   *
   * @param tag tag
   */
  public static void setDefaultTag(String tag) {
    // Static and shared, so it changes the tag for every later call from every caller.
    DEFAULT_TAG = tag;
  }

  public static boolean showLog() {
    // The schedulers check this before building messages with formatted dates, so the formatter is
    // only created when it returns true.
    return isDebug;
  }

  /**
   * 输出 warning 级别日志。
   *
   * @param message message
   */
  public static int w(String message) {
    return Log.w(DEFAULT_TAG, message);
  }

  /**
   * 输出 warning 级别日志。
   *
   * @param tag tag
   * @param message message
   */
  public static int w(String tag, String message) {
    return Log.w(DEFAULT_TAG, "[" + tag + "]" + message);
  }

  /**
   * 输出 warning 级别日志，附带异常的堆栈。
   *
   * @param message message
   * @param t 异常的实例
   */
  public static int w(String message, Throwable t) {
    return Log.w(DEFAULT_TAG, message, t);
  }
}
