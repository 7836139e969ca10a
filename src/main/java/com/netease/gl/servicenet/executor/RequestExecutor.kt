package com.netease.gl.servicenet.executor

/** What the chat data layer's request APIs share: each names its own requests. */
interface RequestExecutor
