package com.netease.gl.service.base.videodownload

/**
 * GLVideoDownloader.error only assigns OUT_OF_MEMORY, HTTP, NON_WIFI and OTHER.
 */
enum class ErrorType {
  OUT_OF_MEMORY,  // 磁盘内存不足
  NON_WIFI,       // 非wifi环境
  NETWORK,    // 无网络
  HTTP,           // http请求错误
  INVALID_URL,    // 无效的网址
  OTHER,          // 其他类型
  NON_PERMISSION, // 无文件读写权限
  SAVE_FAILED,    // 保存失败
  CANCEL,
  NONE        // 无错误
}
