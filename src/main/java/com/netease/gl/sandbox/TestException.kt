package com.netease.gl.sandbox

/**
 * 测试用自定义异常类
 */
class TestException(message: String) : RuntimeException(message)
