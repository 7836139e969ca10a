/*
 * Stores and reads per-key debug bundle URLs in the SDK key-value store, under keys made by
 * prepending URL_PREFIX to a caller key. Every public method checks the debug switch first and
 * returns null, false or an empty list when it is off, so storage is not touched. The store comes
 * from a provider function on each call, and IOException, IllegalStateException and
 * NullPointerException from storage go to onStorageError instead of propagating. isValidUrl is the
 * shared gate: it checks a URL before it is saved and checks the value again when it is read back.
 */
package com.netease.gl.service.rn.lynx.debug

import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.runtime.SdkInterface
import com.netease.gl.service.runtime.datastore.KeyValueStore
import com.plugin.component.SdkManager
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException

private const val URL_PREFIX = "lynx_debug_bundle_url:"

/**
 * Created on first access of instance; Kotlin's default lazy mode synchronizes that creation.
 */
private val instanceDelegate = lazy { LynxDebugSettings(storeProvider = ::provideStore) }

private fun isDebugBuild(): Boolean {
    return AiChatItem.isDebugEnabled()
}

private fun provideStore(): KeyValueStore? {
    val sdk = SdkManager.getSdk(SdkInterface::class.java)
    return sdk?.keyValueStore
}

private fun logStorageError(it: Exception) {
    Logger.error("LynxDebugSettings", "Debug storage unavailable", it)
}

class LynxDebugSettings internal constructor(
    private val storeProvider: () -> KeyValueStore?,
    private val isDebugEnabled: () -> Boolean = ::isDebugBuild,
    private val onStorageError: (Exception) -> Unit = ::logStorageError
) {

    companion object {
        val instance: LynxDebugSettings by instanceDelegate

        fun isValidUrl(url: String): Boolean {
            return try {
                val uri = URI(url)
                val scheme = uri.scheme
                val isHttpScheme = scheme.equals("http", ignoreCase = true) ||
                    scheme.equals("https", ignoreCase = true)
                if (!isHttpScheme) return false
                val host = uri.host
                if (host.isNullOrBlank()) return false
                if (uri.rawUserInfo != null) return false
                if (uri.port != -1 && uri.port !in 1..65535) return false
                true
            } catch (e: URISyntaxException) {
                false
            }
        }
    }

    fun getDebugUrl(key: String?): String? {
        if (!isDebugEnabled()) return null
        if (key.isNullOrBlank()) return null
        if (!isDebugEnabled()) return null
        return try {
            // A null store gives null, and so does a stored value that fails isValidUrl.
            storeProvider()?.getString("$URL_PREFIX$key", "")
                ?.takeIf { isValidUrl(it) }
        } catch (e: IOException) {
            onStorageError(e)
            null
        } catch (e: IllegalStateException) {
            onStorageError(e)
            null
        } catch (e: NullPointerException) {
            onStorageError(e)
            null
        }
    }

    fun saveDebugUrl(key: String, url: String): Boolean {
        val trimmed = url.trim()
        if (!isDebugEnabled()) return false
        if (key.isBlank()) return false
        // An empty URL skips validation and is still written, which replaces any earlier entry for
        // the key.
        if (trimmed.isNotEmpty() && !isValidUrl(trimmed)) return false
        if (!isDebugEnabled()) return false
        return try {
            storeProvider()?.putString("$URL_PREFIX$key", trimmed) ?: false
        } catch (e: IOException) {
            onStorageError(e)
            false
        } catch (e: IllegalStateException) {
            onStorageError(e)
            false
        } catch (e: NullPointerException) {
            onStorageError(e)
            false
        }
    }

    fun getDebugUrls(): List<String> {
        if (!isDebugEnabled()) return emptyList()
        if (!isDebugEnabled()) return emptyList()
        return try {
            // Returns the caller keys, not the URLs. A key is kept only if getDebugUrl still
            // yields a valid URL for it, and that call reads the store again for each key.
            storeProvider()?.getAllKeys()
                ?.filter { it.startsWith(URL_PREFIX) }
                ?.map { it.removePrefix(URL_PREFIX) }
                ?.filter { it.isNotBlank() }
                ?.filter { getDebugUrl(it) != null }
                ?.toList()
                ?: emptyList()
        } catch (e: IOException) {
            onStorageError(e)
            emptyList()
        } catch (e: IllegalStateException) {
            onStorageError(e)
            emptyList()
        } catch (e: NullPointerException) {
            onStorageError(e)
            emptyList()
        }
    }
}
