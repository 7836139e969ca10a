/*
 * Binds one PluginManagerConfig row of a debug list and lets the user download that plugin manager
 * or delete the installed one. onBindViewHolder fills the text fields and sets button visibility
 * from compatibility and from whether the md5 matches the current config. It then wires the click
 * listeners. Download and delete both go through PluginManagerHelper and then refresh the owning
 * fragment when it is a PluginManagerDebugFragment. Every method and listener yields to a Robust
 * patch first.
 */
package com.netease.gl.host.debug

import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.dialog.SafePopupWindow
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.host.entity.PluginManagerConfig
import com.netease.gl.host.manager.PluginManagerHelper
import com.netease.gl.pluginhost.R
import com.netease.gl.pluginhost.databinding.ItemPluginManagerDebugBinding
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.list.BaseBindingViewHolder
import com.netease.gl.service.pluginhost.PluginManagerCallBack
import com.netease.xcrash.Util
import com.tencent.shadow.dynamic.host.PluginManager
import tracking.ViewClickTracker

/**
 * The fragment is held only so the row can trigger refresh after a download or delete; other
 * fragment types get no refresh.
 */
class EggPartyMapHolder(
        val fragment: GLFragment,
        parent: ViewGroup?,
        layoutId: Int
) : BaseBindingViewHolder<PluginManagerConfig, ItemPluginManagerDebugBinding>(parent, layoutId) {

    override fun onBindViewHolder(
            config: PluginManagerConfig?,
            list: List<Any>?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(config, list), this, changeQuickRedirect, false, 77208,
                        arrayOf(PluginManagerConfig::class.java, List::class.java), Void.TYPE).isSupported) {
            return
        }

        // A null config returns before anything is reset, so a recycled row keeps the previous
        // texts, visibility and listeners.
        if (config == null) {
            return
        }

        mBinding.tvVersion.text = Util.d("") + config.versionCode
        mBinding.tvMd5.text = Util.d("") + config.md5
        mBinding.tvUrl.text = Util.d("") + config.url
        mBinding.tvCompatVersion.text = Util.d("") + config.compatGLVersion
        val isCompat = PluginManagerHelper.checkConfigVersionCompat(context, config)
        mBinding.tvCompat.text = Util.d("") + isCompat

        // A row counts as downloaded when its md5 equals the current plugin manager config's md5.
        // TextUtils.equals treats two nulls as equal, so a config without an md5 also counts as
        // downloaded when the current config is missing or has no md5.
        val hasDownloaded = TextUtils.equals(config.md5, PluginManagerHelper.getCurrentPluginManageConfig(context)?.md5)

        // Download shows only for a compatible config that is not installed. For example,
        // compatible with a different md5 shows it, while a matching md5 hides it whatever
        // isCompat says.
        if (!hasDownloaded && isCompat) {
            mBinding.btnDownload.visibility = View.VISIBLE
        } else {
            mBinding.btnDownload.visibility = View.GONE
        }

        // Together with the rule above, download and delete are never both visible, and an
        // incompatible row that is not installed shows neither.
        if (hasDownloaded) {
            mBinding.ivDelete.visibility = View.VISIBLE
        } else {
            mBinding.ivDelete.visibility = View.GONE
        }

        mBinding.progressBar.visibility = View.GONE

        mBinding.btnDownload.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ViewClickTracker.track(v)
                if (PatchProxy.proxy(arrayOf<Any?>(v), this,
                                changeQuickRedirect, false, 77210,
                                arrayOf(View::class.java), Void.TYPE).isSupported) {
                    return
                }

                // The button is hidden and the spinner shown before the request starts, so the
                // hidden button cannot be tapped a second time.
                mBinding.btnDownload.visibility = View.GONE
                mBinding.progressBar.visibility = View.VISIBLE

                PluginManagerHelper.downloadPluginManager(context, config, object : PluginManagerCallBack {
                    override fun onSuccess(pluginManager: PluginManager?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(pluginManager), this,
                                        changeQuickRedirect, false, 77211,
                                        arrayOf(PluginManager::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        // Neither callback restores the button or spinner itself, so when the
                        // fragment is not a PluginManagerDebugFragment the spinner stays visible.
                        ToastUtil.showToast(context, Util.d(""))
                        if (fragment is PluginManagerDebugFragment) {
                            fragment.refresh()
                        }
                    }

                    override fun onFailed(msg: String) {
                        if (PatchProxy.proxy(arrayOf<Any?>(msg), this,
                                        changeQuickRedirect, false, 77212,
                                        arrayOf(String::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        ToastUtil.showToast(context, Util.d("") + msg)
                        if (fragment is PluginManagerDebugFragment) {
                            fragment.refresh()
                        }
                    }
                })
            }
        })

        mBinding.ivDelete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ViewClickTracker.track(v)
                if (PatchProxy.proxy(arrayOf<Any?>(v), this,
                                changeQuickRedirect, false, 77213,
                                arrayOf(View::class.java), Void.TYPE).isSupported) {
                    return
                }

                // Measuring with UNSPECIFIED gives the popup's natural width, which sets the
                // horizontal offset below.
                val popupView = LayoutInflater.from(itemView.context)
                        .inflate(R.layout.popup_window_plugin_delete, null)
                popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

                val popupWindow = SafePopupWindow(popupView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)

                // The whole popup view acts as the confirm button: one tap deletes, refreshes and
                // dismisses.
                popupView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        ViewClickTracker.track(v)
                        if (PatchProxy.proxy(arrayOf<Any?>(v), this,
                                        changeQuickRedirect, false, 77214,
                                        arrayOf(View::class.java), Void.TYPE).isSupported) return

                        PluginManagerHelper.deleteOldPluginManager(context)
                        if (fragment is PluginManagerDebugFragment) {
                            fragment.refresh()
                        }
                        popupWindow.dismiss()
                    }
                })

                // Focusable with outside touch and a background set, a tap outside the popup
                // dismisses it without deleting.
                popupWindow.isFocusable = true
                popupWindow.setOutsideTouchable(true)
                popupWindow.setBackgroundDrawable(ColorDrawable(0))
                popupWindow.animationStyle = R.style.PopupWindowAnimStyle

                // The popup's right edge lands 18dp right of the icon's left edge. For example, a
                // 300px popup at density 3 gives an offset of -300+54 = -246px.
                popupWindow.showAsDropDown(mBinding.ivDelete,
                        -popupView.measuredWidth +
                                DisplayUtil.dip2px(itemView.context, 18f), 0)
            }
        })
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
