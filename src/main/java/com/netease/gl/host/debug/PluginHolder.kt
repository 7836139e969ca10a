/*
 * Binds one row of a plugin debug list. It shows a plugin's config fields and whether the app's
 * version falls inside the plugin's compatible range. It also compares the config's md5 with the
 * md5 of a config cached on disk in encrypted form. The result of that comparison, together with
 * the plugin's name and compatibility, decides what the row's button does: it asks the Shadow
 * PluginManager to enter with the serialized config, launches the cached plugin file through
 * GPlugin.startPluginForDebug, or is hidden. Cached files live in the app's files directory, named
 * by wrapping an apk name between two Util.d strings.
 */
package com.netease.gl.host.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.netease.gl.glbase.build.VersionCompareUtil
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.AppUtils
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.SerializableUtil
import com.netease.gl.host.GPlugin
import com.netease.gl.host.manager.PluginManagerHelper
import com.netease.gl.host.plugins.PluginType
import com.netease.gl.host.sdk.Sdks
import com.netease.gl.plugin.base.PluginConfig
import com.netease.gl.pluginhost.databinding.ItemPluginDebugBinding
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.list.BaseBindingViewHolder
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.pluginhost.PluginCallBack
import com.netease.gl.servicedebug.disklog.sdk.util.AesEncryptUtil
import com.netease.xcrash.Util
import com.tencent.shadow.dynamic.host.EnterCallback
import com.tencent.shadow.dynamic.host.PluginManager
import tracking.ViewClickTracker
import java.io.File

/**
 * The fragment is kept so that download callbacks can call refresh() when it is a
 * PluginDebugFragment. mBinding is cast to ItemPluginDebugBinding on every access.
 */
class PluginHolder(val fragment: GLFragment, parent: ViewGroup, layout: Int) :
    BaseBindingViewHolder<PluginDataWrapper, ItemPluginDebugBinding>(parent, layout) {

    /**
     * Only builds the path of the cached config file: filesDir plus the Util.d prefix, apkName and
     * the Util.d suffix. It does not check whether the file exists.
     */
    private fun getCurrentPluginConfigFile(context: Context, apkName: String): File {
        return File(
            context.filesDir,
            Util.d("") + apkName +
                    Util.d("")
        )
    }

    /**
     * Loads the serialized String stored in the cached file, AES-decrypts it with AesEncryptUtil
     * and parses the JSON as a PluginConfig. It returns null when the file is missing, when the
     * stored object is null, or when decryption or parsing throws, because that exception is
     * swallowed.
     */
    private fun getCurrentPluginConfig(context: Context, apkName: String): PluginConfig? {
        var config: PluginConfig? = null
        if (getCurrentPluginConfigFile(context, apkName).exists()) {
            val obj: Any? = SerializableUtil.load(
                getCurrentPluginConfigFile(context, apkName).absolutePath
            )
            // The cast accepts only a String or null. Any other stored type throws
            // ClassCastException, and that happens outside the try block below.
            val configJson = obj as String?
            if (configJson != null) {
                try {
                    config = JsonUtil.fromJson(
                        AesEncryptUtil.decrypt(configJson),
                        PluginConfig::class.java
                    )
                } catch (e: Exception) {
                }
            }
        }
        return config
    }

    /**
     * Builds the path of the cached plugin package the same way as the config path. The launch
     * branches hand its absolute path to startPluginForDebug without checking that the file
     * exists.
     */
    private fun getCurrentPluginFile(context: Context, apkName: String): File {
        return File(
            context.filesDir,
            Util.d("") + apkName + Util.d("")
        )
    }

    /**
     * Treats compatGLVersion as a range of two parts split by a Util.d separator, with both ends
     * inclusive, and compares them against the app's version name. An empty start leaves the range
     * open below, and an empty end leaves it open above. For example, with the parts "1.2.0" and
     * "" and app version "1.3.0", compareVersion returns at least 0, so the result is true. With
     * app version "1.1.0" the result is false.
     */
    fun checkConfigVersionCompat(context: Context, config: PluginConfig): Boolean {
        //插件兼容的应用版本
        val glVersionCode: String = AppUtils.getAppVersionName(context)
        val compatVersions: List<String?>? = config.compatGLVersion
            ?.split(Util.d(""))
        // A null compatGLVersion, or a split that yields any count other than two, falls through
        // to false. Missing or malformed ranges therefore count as incompatible.
        if (compatVersions != null && compatVersions.size == 2) {
            val startVersion = compatVersions[0]
            val endVersion = compatVersions[1]
            if (TextUtils.isEmpty(startVersion)) {
                return VersionCompareUtil.compareVersion(glVersionCode, endVersion) <= 0
            } else if (TextUtils.isEmpty(endVersion)) {
                return VersionCompareUtil.compareVersion(glVersionCode, startVersion) >= 0
            } else {
                // Because both comparisons allow equality, a version equal to either endpoint
                // passes.
                return VersionCompareUtil.compareVersion(glVersionCode, startVersion) >= 0
                        && VersionCompareUtil.compareVersion(glVersionCode, endVersion) <= 0
            }
        }
        return false
    }

    /**
     * Returns without touching any view when data or its pluginConfig is null. Otherwise it fills
     * the text fields, picks one of five button behaviours, and finally hides the progress bar.
     */
    override fun onBindViewHolder(data: PluginDataWrapper?, payloads: List<Any?>?) {
        if (data == null) {
            return
        }
        val config = data.pluginConfig ?: return
        (mBinding as ItemPluginDebugBinding).tvName.text = Util.d("") + data.pluginName
        (mBinding as ItemPluginDebugBinding).tvVersion.text = Util.d("") + config.versionCode
        (mBinding as ItemPluginDebugBinding).tvMd5.text = Util.d("") + config.md5
        (mBinding as ItemPluginDebugBinding).tvUrl.text = Util.d("") + config.url
        (mBinding as `ItemPluginDebugBinding`).tvUuid.text = Util.d("") + config.uuid
        (mBinding as ItemPluginDebugBinding).tvCompatVersion.text =
            Util.d("") + config.compatGLVersion
        // The compatibility result is shown as text and also gates both download branches below.
        val versionCompat: Boolean = checkConfigVersionCompat(context, config)
        val glPluginVersionCompat: String = Util.d("") + versionCompat
        (mBinding as ItemPluginDebugBinding).tvCompat.text = glPluginVersionCompat
        val fileMd5: String? = config.md5
        // A missing or unreadable cached config gives a null md5 here, because
        // getCurrentPluginConfig returns null in those cases.
        val cacheConfigMd5: String? = getCurrentPluginConfig(
            context,
            Util.d("")
        )?.md5
        // TextUtils.equals counts two nulls as equal. So when the config has no md5 and no cached
        // config exists, the plugin is treated as matching. If only one side is null, the two do
        // not match.
        val pluginMd5Equal: Boolean = TextUtils.equals(fileMd5, cacheConfigMd5)
        val chatFileMd5: String? = config.md5
        val chatCacheConfigMd5: String? =
            getCurrentPluginConfig(context, Util.d(""))?.md5
        val chatPluginMd5Equal: Boolean = TextUtils.equals(chatFileMd5, chatCacheConfigMd5)
        // These two name checks select the branch. A plugin whose name matches neither check
        // always ends in the final else, with the button hidden.
        val isImPlugin: Boolean = data.pluginName == Util.d("")
        val isNertcPlugin: Boolean = data.pluginName == Util.d("")
        // The download branches are checked first and require versionCompat, while the launch
        // branches below do not check it. For the IM plugin: a differing md5 with compat true
        // shows the download button; an equal md5 shows the launch button whatever compat is; a
        // differing md5 with compat false hides the button.
        if (!pluginMd5Equal && versionCompat && isImPlugin) {
            (mBinding as ItemPluginDebugBinding).btnDownload.setVisibility(View.VISIBLE)
            (mBinding as ItemPluginDebugBinding).btnDownload.text = Util.d("")
            (mBinding as ItemPluginDebugBinding).btnDownload.setOnClickListener(object :
                View.OnClickListener {
                // With no PluginManager, the handler shows a toast and returns, leaving the button
                // visible. Otherwise it hides the button, shows the progress bar, and passes a
                // Bundle holding the config JSON and a second fixed string to pm.enter with the
                // code 1102.
                override fun onClick(v: View?) {
                    ViewClickTracker.trackClick(v)
                    val pm: PluginManager? = PluginManagerHelper.getPluginManager(
                        context
                    )
                    if (pm == null) {
                        ToastUtil.showToast(context, Util.d(""))
                        return
                    }
                    ToastUtil.showToast(context, Util.d(""))
                    (mBinding as `ItemPluginDebugBinding`).btnDownload.visibility =
                        View.GONE
                    (mBinding as `ItemPluginDebugBinding`).progressBar.visibility =
                        View.VISIBLE
                    val bundle = Bundle()
                    bundle.putString(
                        Util.d(""),
                        JsonUtil.toJsonString(config)
                    )
                    bundle.putString(
                        Util.d(""),
                        Util.d("")
                    )
                    // Success and error both show a toast and then call refresh() on a
                    // PluginDebugFragment. onLoading and onCloseLoading do nothing. The handler
                    // itself never hides the progress bar; only a later bind, which ends by hiding
                    // it, does.
                    pm.enter(
                        context,
                        1102L,
                        bundle,
                        object :
                            EnterCallback {
                            override fun onLoading(v: View?) {}
                            override fun onSuccess(v: Any?) {
                                ToastUtil.showToast(context, Util.d(""))
                                if (fragment is PluginDebugFragment) {
                                    (fragment as PluginDebugFragment).refresh()
                                }
                            }

                            override fun onError(v: String?) {
                                // The error text from the callback is appended to the toast
                                // message, and null appears as "null".
                                ToastUtil.showToast(context, Util.d("") + v)
                                if (fragment is PluginDebugFragment) {
                                    (fragment as PluginDebugFragment).refresh()
                                }
                            }

                            override fun onCloseLoading() {}
                        })
                }
            })
        } else if (!chatPluginMd5Equal && versionCompat && isNertcPlugin) {
            (mBinding as ItemPluginDebugBinding).btnDownload.setVisibility(View.VISIBLE)
            (mBinding as ItemPluginDebugBinding).btnDownload.text = Util.d("")
            (mBinding as ItemPluginDebugBinding).btnDownload.setOnClickListener(object :
                View.OnClickListener {
                // Follows the same download flow as the IM branch. It differs only in using the
                // second md5 comparison and the second name check to choose this branch.
                override fun onClick(v: View?) {
                    ViewClickTracker.trackClick(v)
                    val pm: PluginManager? = PluginManagerHelper.getPluginManager(
                        context
                    )
                    if (pm == null) {
                        ToastUtil.showToast(context, Util.d(""))
                        return
                    }
                    ToastUtil.showToast(context, Util.d(""))
                    (mBinding as `ItemPluginDebugBinding`).btnDownload.visibility =
                        View.GONE
                    (mBinding as `ItemPluginDebugBinding`).progressBar.visibility =
                        View.VISIBLE
                    val bundle = Bundle()
                    bundle.putString(
                        Util.d(""),
                        JsonUtil.toJsonString(config)
                    )
                    bundle.putString(
                        Util.d(""),
                        Util.d("")
                    )
                    // Uses the same fixed code and Bundle layout as the IM download, so both
                    // plugins go through the same entry in the manager.
                    pm.enter(
                        context,
                        1102L,
                        bundle,
                        object :
                            EnterCallback {
                            override fun onLoading(v: View?) {}
                            override fun onSuccess(v: Any?) {
                                ToastUtil.showToast(context, Util.d(""))
                                if (fragment is PluginDebugFragment) {
                                    (fragment as PluginDebugFragment).refresh()
                                }
                            }

                            override fun onError(v: String?) {
                                ToastUtil.showToast(context, Util.d("") + v)
                                if (fragment is PluginDebugFragment) {
                                    (fragment as PluginDebugFragment).refresh()
                                }
                            }

                            override fun onCloseLoading() {}
                        })
                }
            })
        } else {
            // buttonName is assigned only in the two launch branches. The final else never reads
            // it, so the val is still definitely assigned wherever it is used.
            val buttonName: String
            if (pluginMd5Equal && isImPlugin) {
                //展示启动按钮
                (mBinding as `ItemPluginDebugBinding`).btnDownload.visibility =
                    View.VISIBLE
                buttonName = Util.d("")
                (mBinding as `ItemPluginDebugBinding`).btnDownload.text = buttonName
                (mBinding as `ItemPluginDebugBinding`).btnDownload.setOnClickListener(object :
                    View.OnClickListener {
                    // Shows a loading dialog, then starts the cached package as a CC_PLUGIN. Once
                    // it loads, the handler dismisses the dialog and starts an activity whose
                    // class is resolved by name. If Class.forName or startActivity throws, the
                    // exception is only printed. onError dismisses the dialog without telling the
                    // user anything.
                    override fun onClick(v: View?) {
                        ViewClickTracker.trackClick(v)
                        val pm: PluginManager? = PluginManagerHelper.getPluginManager(
                            context
                        )
                        if (pm == null) {
                            ToastUtil.showToast(context, Util.d(""))
                            return
                        }
                        // The dialog is dismissed only inside the PluginCallBack, so it stays up
                        // until startPluginForDebug reports either a load or an error.
                        DialogMaker.showLoadingDialog(context)
                        GPlugin.startPluginForDebug(
                            pm,
                            PluginType.CC_PLUGIN.type(),
                            getCurrentPluginFile(
                                context, Util.d("")
                            ).absolutePath, object :
                                PluginCallBack {
                                override fun onPluginLoaded() {
                                    DialogMaker.dismissProgressDialog()
                                    try {
                                        val intent = Intent(
                                            context,
                                            Class.forName(
                                                Util.d("")
                                            )
                                        )
                                        context.startActivity(intent)
                                    } catch (e: java.lang.Exception) {
                                        e.printStackTrace()
                                    }
                                }

                                override fun onError(s: String) {
                                    DialogMaker.dismissProgressDialog()
                                }
                            })
                    }
                })
            } else if (chatPluginMd5Equal && isNertcPlugin) {
                //展示启动按钮
                (mBinding as `ItemPluginDebugBinding`).btnDownload.visibility =
                    View.VISIBLE
                buttonName = Util.d("")
                (mBinding as `ItemPluginDebugBinding`).btnDownload.text = buttonName
                (mBinding as `ItemPluginDebugBinding`).btnDownload.setOnClickListener(object :
                    View.OnClickListener {
                    // Loads the cached package as a NERTC_PLUGIN with the same dialog handling.
                    // After loading it opens no activity. It only shows a toast when the IM SDK's
                    // last server square id is empty.
                    override fun onClick(v: View?) {
                        ViewClickTracker.trackClick(v)
                        val pm: PluginManager? = PluginManagerHelper.getPluginManager(
                            context
                        )
                        if (pm == null) {
                            ToastUtil.showToast(context, Util.d(""))
                            return
                        }
                        DialogMaker.showLoadingDialog(context)
                        GPlugin.startPluginForDebug(
                            pm,
                            PluginType.NERTC_PLUGIN.type(),
                            getCurrentPluginFile(
                                context, Util.d("")
                            ).absolutePath, object :
                                PluginCallBack {
                                override fun onPluginLoaded() {
                                    DialogMaker.dismissProgressDialog()
                                    try {
                                        // The SDK lookup sits inside the try block, so an
                                        // exception thrown there is printed rather than crashing
                                        // the click.
                                        if (TextUtils.isEmpty(
                                                Sdks.serviceIMSdk
                                                    .getLastServerSquareId()
                                            )
                                        ) {
                                            ToastUtil.showToast(
                                                context,
                                                Util.d(
                                                    ""
                                                )
                                            )
                                        }
                                    } catch (e: java.lang.Exception) {
                                        e.printStackTrace()
                                    }
                                }

                                override fun onError(s: String) {
                                    DialogMaker.dismissProgressDialog()
                                }
                            })
                    }
                })
            } else {
                (mBinding as `ItemPluginDebugBinding`).btnDownload.visibility =
                    View.GONE
            }
        }
        (mBinding as `ItemPluginDebugBinding`).progressBar.visibility =
            View.GONE
    }
}
