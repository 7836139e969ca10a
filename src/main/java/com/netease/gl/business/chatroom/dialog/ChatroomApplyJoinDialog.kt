/*
 * Shows a fixed-size dialog in which the user writes a request to join the chatroom given by
 * serverId. The layout is inflated through data binding when the dialog is built, and attached to
 * the window in onCreate. The text field is prefilled with the user's nick, and a label shows its
 * length as it changes. Cancel only closes the dialog, while apply closes it and then sends the
 * field's text through the chatroom repository, showing a toast when the result is true. Each
 * method first asks PatchProxy, and runs its own body only when the returned result is not
 * supported.
 */
package com.netease.gl.business.chatroom.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.im.databinding.DialogChatroomApplyJoinBinding
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.Util

import tracking.ViewClickTracker

class ChatroomApplyJoinDialog(context: Context, val serverId: String) : SafeAppCompatDialog(context, R.style.GlDialog) {

    companion object {
        /**
         * Every PatchProxy.proxy call in this class reads this one shared field, including the
         * calls inside the anonymous listeners.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Inflated with no parent when the dialog is built, so onCreate, the listeners and apply all
     * work on this same view tree.
     */
    private val mBinding: DialogChatroomApplyJoinBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_chatroom_apply_join, null, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        // When the result is supported, the whole body is skipped, super.onCreate included.
        if (!PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 2941, arrayOf(Bundle::class.java), Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState)
            setContentView(mBinding.root)
            // The size is given in dp and turned into pixels; if window is null, no size is set.
            window?.setLayout(DisplayUtil.dip2px(context, 311f), DisplayUtil.dip2px(context, 274f))
            initViews()
        }
    }

    /**
     * 初始化
     */
    private fun initViews() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 2942, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            // The watcher is added before the setText below, so the prefilled text already updates
            // the count label.
            mBinding.etContent.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    if (!PatchProxy.proxy(arrayOf(editable), this, changeQuickRedirect, false, 2946, arrayOf(Editable::class.java), Void.TYPE).isSupported) {
                        // The label is the length followed by a Util.d string, so 12 characters
                        // shows "12" then that suffix.
                        mBinding.tvCount.text = "${editable?.length}${Util.d("")}"
                    }
                }

                override fun beforeTextChanged(charSequence: CharSequence?, start: Int,
                                               count: Int, after: Int) {
                }

                override fun onTextChanged(charSequence: CharSequence?, start: Int,
                                           before: Int, count: Int) {
                }
            })
            // The nick is placed between two Util.d strings, and the count label changes at once.
            mBinding.etContent.setText(
                    "${Util.d("")}${RepoHelper.getNick()}${Util.d("")}"
            )
            mBinding.tvCancel.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    ViewClickTracker.trackClick(view)
                    if (!PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 2947, arrayOf(View::class.java), Void.TYPE).isSupported) {
                        dismiss()
                    }
                }
            })
            mBinding.tvApply.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    ViewClickTracker.trackClick(view)
                    if (!PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 2948, arrayOf(View::class.java), Void.TYPE).isSupported) {
                        // The dialog closes first, and apply still reads the text from mBinding
                        // after that.
                        dismiss()
                        apply()
                    }
                }
            })
        }
    }

    /**
     * 提交申请
     */
    private fun apply() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 2943, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            // If getChatroomRepo or the call's result is null, the ?. chain stops and no request
            // is sent.
            RepoHelper.getChatroomRepo()
                    ?.applyJoinChatroom(serverId, mBinding.etContent.editableText.toString())
                    ?.compose(Rx2Schedulers.observableIoToMain())
                    ?.subscribe({ t: Boolean ->
                        if (!PatchProxy.proxy(arrayOf(this, t), null, changeQuickRedirect, true, 2944, arrayOf(ChatroomApplyJoinDialog::class.java, Boolean::class.javaObjectType), Unit::class.java).isSupported) {
                            // Only a true result shows a toast; false, and any error (which the
                            // empty handler swallows), show nothing.
                            if (t) {
                                ToastUtil.showToast(context, R.string.chatroom_apply_send_succeed)
                            }
                        }
                    }, { })
        }
    }
}
