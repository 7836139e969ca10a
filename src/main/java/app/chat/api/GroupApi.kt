package app.chat.api

import com.netease.gl.servicenet.executor.RequestExecutor

/**
 * The group requests of the chat data layer; like ServiceNetApi it adds nothing to RequestExecutor.
 */
interface GroupApi : RequestExecutor
