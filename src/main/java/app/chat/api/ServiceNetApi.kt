/*
 * Exposes RequestExecutor under its own type, adding no members.
 */
package app.chat.api

import com.netease.gl.servicenet.executor.RequestExecutor

interface ServiceNetApi : RequestExecutor
