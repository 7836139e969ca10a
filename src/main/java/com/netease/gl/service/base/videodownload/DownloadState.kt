package com.netease.gl.service.base.videodownload

/**
 * Each state number is the declaration position plus one, 1 to 10.
 */
enum class DownloadState(val state: Int) {
  ORIGIN(1),     // 初始化状态，下载未开始
  PENDING(2),    // 等待下载
  START(3),
  DOWNLOADING(4),  // 正在下载当中
  PAUSE(5),       // 暂停下载
  DOWNLOADED(6),   // 已完成下载
  SUCCESS(7),
  FAILED(8),       // 下载失败
  IN_PROGRESS(9),   // 正在下载
  DELETED(10)  // 已删除
}
