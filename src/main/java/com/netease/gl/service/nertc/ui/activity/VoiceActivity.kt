/*
 * Hosts the voice room screen. The companion start method packs an optional square id and log
 * config into an Intent. onCreate reads them back into the two fields and puts a VoiceFragment
 * built from the square id into the container, and buildPageInfo turns the same fields into
 * page-view logging data. Every method, and both key getters, first asks PatchProxy whether an
 * installed Robust patch handles the call, and returns the patch's result instead of running its
 * own body when it does. The two key constants tie start and onCreate together, so both sides must
 * read them through the same getters.
 */
package com.netease.gl.service.nertc.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.nertc.R
import com.netease.gl.service.nertc.ui.fragment.VoiceFragment
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import org.json.JSONObject

class VoiceActivity : GLActivity() {

    /**
     * Keeps its empty default when the Intent carries no square id extra, which is also what
     * happens when start received an empty or null id.
     */
    var mSquareId: String? = ""
    /**
     * Null unless the launching Intent carried a log config; buildPageInfo branches on this to
     * pick the page source and extract ext.
     */
    var mLogConfig: AppConfigEntity? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Extra key shared by start and onCreate; the getter returns a patch-supplied value when a
         * patch claims the call, otherwise the stored field.
         */
        val SQUARE_ID_KEY: String = StringDecrept.de("")
            get() {
                val patchRet =
                    PatchProxy.proxy(
                        emptyArray<Any>(),
                        this,
                        changeQuickRedirect,
                        false,
                        81840,
                        emptyArray<Class<*>>(),
                        String::class.java
                    )
                return if (patchRet.isSupported)
                    patchRet.result as String
                else {
                    field
                }
            }
        val LOG_CONFIG_KEY: String = StringDecrept.de("")
            get() {
                val patchRet =
                    PatchProxy.proxy(
                        emptyArray<Any>(),
                        this,
                        changeQuickRedirect,
                        false,
                        81841,
                        emptyArray<Class<*>>(),
                        String::class.java
                    )
                return if (patchRet.isSupported)
                    patchRet.result as String
                else {
                    field
                }
            }

        /**
         * Does nothing when context is null. An empty or null squareId and a null logConfig add no
         * extras, so onCreate's hasExtra checks then leave both fields at their defaults.
         */
        @JvmStatic
        fun start(context: Context?, squareId: String?, logConfig: AppConfigEntity?) {
            if (PatchProxy.proxy(
                    arrayOf(context, squareId, logConfig),
                    this,
                    changeQuickRedirect,
                    false,
                    81842,
                    arrayOf<Class<*>>(
                        Context::class.java,
                        String::class.java,
                        AppConfigEntity::class.java
                    ),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            context?.let {
                val intent = Intent(context, VoiceActivity::class.java)
                if (!TextUtils.isEmpty(squareId)) {
                    intent.putExtra(SQUARE_ID_KEY, squareId)
                }
                logConfig?.let {
                    // Stored as a Parcelable so onCreate can read it back with getParcelableExtra
                    // under the same key.
                    intent.putExtra(LOG_CONFIG_KEY, logConfig as android.os.Parcelable)
                }
                context.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                81835,
                arrayOf<Class<*>>(Bundle::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voice_room_fragment_container)
        // Both fields must be filled before the fragment is built, since newInstance receives the
        // square id read here.
        getIntent()?.let { intent ->
            if (intent.hasExtra(SQUARE_ID_KEY)) {
                mSquareId = intent.getStringExtra(SQUARE_ID_KEY)
            }
            if (intent.hasExtra(LOG_CONFIG_KEY)) {
                mLogConfig = intent.getParcelableExtra(LOG_CONFIG_KEY)
            }
        }
        var voiceRoom = VoiceFragment.newInstance(mSquareId)
        replaceFragment(R.id.fragment_container, voiceRoom)
    }

    override fun buildPageInfo(): PageViewInfo? {
        val sourceInfoKey = Util.d("")
        val patchRet = PatchProxy.proxy(
            emptyArray<Any>(),
            this,
            changeQuickRedirect,
            false,
            81836,
            emptyArray<Class<*>>(),
            PageViewInfo::class.java
        )
        if (patchRet.isSupported) {
            return patchRet.result as PageViewInfo
        } else {
            var ext = ""
            // Copied into a local val so the null check smart-casts it for the branch below.
            val logConfig = mLogConfig
            // The page source depends on whether a log config was passed in
            val source = if (logConfig != null) {
                logConfig.run {
                    // A malformed logJson makes the JSONObject constructor throw, and the
                    // exception is swallowed here; ext then stays empty, as it also does when the
                    // key is absent or logJson is empty.
                    try {
                        if (!TextUtils.isEmpty(logJson)) {
                            var json = JSONObject(logJson)
                            if (json.has(sourceInfoKey)) {
                                ext = json.getString(sourceInfoKey)
                            }
                        }
                    } catch (_: Exception) {
                    }
                }
                Util.d("")
            } else {
                Util.d("")
            }
            // The logged page info carries the chosen source, the ext text pulled from the log
            // JSON, and the square id at the time of the call.
            return PageViewInfo(
                VoiceParam(
                    Util.d(""),
                    source,
                    ext,
                    mSquareId
                )
            )
        }
    }

    /**
     * Logging parameters: the key goes to Param, and the three mutable, nullable properties hold
     * the source, its detail text and the square id.
     */
    class VoiceParam(
        key: String?,
        source: String?,
        source_info: String?,
        square_id: String?,
    ) :
        Param(key) {
        var source: String? = source

        var source_info: String? = source_info

        var square_id: String? = square_id
    }
}
