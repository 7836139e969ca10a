/*
 * A name-editing screen that either creates a channel group or renames an existing one, built on
 * ChannelProfileSettingBaseActivity. The group id from the launch intent sets the mode: null means
 * create, non-null means update. onSaveClickListener sends the etName text and serverId to the
 * matching view model call. onCreate observes updateChannelGroupResult, shows a toast chosen by
 * the result and the mode, then finishes the activity. start packs the server id, group id and
 * group name into the intent.
 */
package com.netease.gl.business.channel.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.xcrash.Util

class ChannelGroupProfileUpdateActivity : ChannelProfileSettingBaseActivity() {
    /**
     * The extra is read from the intent only on first access and then cached; the groupId getter
     * lets a patch return a different value.
     */
    private val groupIdLazy = lazy { intent.getStringExtra(Util.d("")) }
    private val groupId: String?
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1575,
                    arrayOf<Class<*>>(), String::class.java)
            return if (result.isSupported) result.result as String? else groupIdLazy.value
        }


    override fun getPageTitle(): String {
        return Util.d("")
    }

    override fun getHint(): String {
        return Util.d("")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 1576,
                        arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)

        viewModel.updateChannelGroupResult.observe(this) {
            // A null result shows one message; a non-null result shows a message chosen by whether
            // the screen was creating or updating.
            if (it == null) {
                ToastUtil.showToast(this@ChannelGroupProfileUpdateActivity, Util.d(""))
            } else {
                ToastUtil.showToast(this@ChannelGroupProfileUpdateActivity, if (groupId == null)
                    Util.d("") else
                    Util.d(""))
            }
            // The screen closes after any result, null or not.
            finish()
        }
    }

    override fun onSaveClickListener() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1577, arrayOf<Class<*>>(),
                        Void.TYPE).isSupported) {
            return
        }
        if (groupId == null) {
            // Without a serverId no request is sent, in either mode.
            serverId?.let {
                viewModel.createChannelGroup(binding.etName.text.toString(), it)
            }
        } else {
            serverId?.let {
                viewModel.updateChannelGroup(binding.etName.text.toString(), it, groupId)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Leaving groupId at its null default opens the screen in create mode.
         */
        @JvmStatic
        fun start(context: Context?, serverId: String?, groupId: String? = null, groupName: String? = null) {
            if (PatchProxy.proxy(arrayOf<Any?>(context, serverId, groupId, groupName), this, changeQuickRedirect,
                            false, 1581, arrayOf<Class<*>>(Context::class.java, String::class.java,
                            String::class.java, String::class.java), Void.TYPE).isSupported) {
                return
            }
            val intent = Intent(context, ChannelGroupProfileUpdateActivity::class.java)
            intent.putExtra(Util.d(""), serverId)
            intent.putExtra(Util.d(""), groupId)
            intent.putExtra(Util.d(""), groupName)
            // With a null context the intent is still built, but nothing is started.
            context?.startActivity(intent)
        }
    }
}
