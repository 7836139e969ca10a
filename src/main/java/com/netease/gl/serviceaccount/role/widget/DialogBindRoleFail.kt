/*
 * Shows a centered dialog after a role binding attempt fails, with its title and body chosen from
 * a result code, plus a continue button, a download button and a close icon. The companion decides
 * from a game's channel conversion settings whether the dialog should appear, and showDialog
 * displays it and then posts an event bus notice. onCreate binds the layout, wires the click
 * handlers and hides the download button when the game for appKey is not downloadable, using the
 * cache first and the home repository otherwise. The continue button reads the caller's listener
 * and jumeType when tapped.
 */
package com.netease.gl.serviceaccount.role.widget

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.ChannelGetterHelper
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.databinding.DialogBindRoleFailBinding
import com.netease.gl.serviceaccount.role.event.DialogBindRoleFailDialogClickEvent
import com.netease.gl.serviceaccount.role.event.DialogBindRoleFailDialogEvent
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable

/**
 * codeValue is applied through setCode at the end of onCreate, so it decides the initial texts and
 * jump type.
 */
class DialogBindRoleFail(context: Context, var appKey: String, var codeValue: Int) : SafeAppCompatDialog(context, R.style.GlDialog) {
    private var binding: DialogBindRoleFailBinding? = null
    /**
     * Holds the repository load started in onCreate, and dismiss disposes it so the callback stops
     * after the dialog closes.
     */
    var loadDispose: Disposable? = null
    /**
     * The continue button invokes this only when jumeType is JUMP_MANAGER.
     */
    var clicklistener: View.OnClickListener? = null
    var jumeType: Int = JUMP_NONE

    companion object {
        var JUMP_NONE = 1
        var JUMP_MANAGER = 2
        /**
         * The event is posted after show, and the returned instance lets callers use recheckTitle
         * or setClickLeftListener afterwards.
         */
        fun showDialog(code: Int, activity: Activity, appkey: String): DialogBindRoleFail {
            val dialog = DialogBindRoleFail(activity, appkey, code)
            dialog.show()
            EventbusUtil.post(DialogBindRoleFailDialogEvent(appkey))
            return dialog
        }

        /**
         * Returns true only when bind results are enabled, the current channel is not in a
         * non-empty block list, and the code is not 200. For example, code 961 with an empty block
         * list gives true, while a blocked channel gives false for any code.
         */
        fun needShow(code: Int, gameInfoEntity: GameInfoEntity?): Boolean {
            if (gameInfoEntity != null && gameInfoEntity.channelConversionInfo != null && gameInfoEntity.channelConversionInfo!!.isBindResult) {
                val channelConversionInfo = gameInfoEntity.channelConversionInfo!!
                if (CollectionUtil.isNoEmpty(channelConversionInfo.bindResultBlockChannel) && channelConversionInfo.bindResultBlockChannel.contains(ChannelGetterHelper.sInstance.getChannel(ContextProvider.globalContext))) {
                } else if (code != 200) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * If no load was started, loadDispose stays null and the call after super.dismiss does
     * nothing.
     */
    override fun dismiss() {
        super.dismiss()
        loadDispose?.dispose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding stays null until this line, so the setters called before onCreate change
        // nothing.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_bind_role_fail, null, false)
        setContentView(binding!!.root)

        // The attributes are reassigned so the window applies the WRAP_CONTENT size.
        window?.apply {
            setGravity(Gravity.CENTER)
            val layoutParams = attributes;
            setWindowAnimations(R.style.bottomDialogStyle)
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = layoutParams
        }

        // With JUMP_MANAGER, the caller's listener receives the continue button as its view before
        // the dialog closes.
        binding?.tvGoOn?.setOnClickListener(View.OnClickListener { v ->
            if (jumeType == JUMP_MANAGER) {
                clicklistener?.onClick(binding?.tvGoOn)
                dismiss()
            } else {
                dismiss()
            }
        })
        binding?.tvDownload?.setOnClickListener(View.OnClickListener { v->
            val game = Sdks.serviceGameCenterSdk.gameCenterCache().getByAppkey(appKey)
            if (game != null) {
                game.taskType = Util.d("")
                Sdks.serviceGameCenterSdk.gameActionLogHelper().generateClkDownloadId(game.squareId)
                Sdks.serviceGameCenterSdk.gameDownloader().startWithWifi(game)
                Sdks.serviceGameCenterSdk.gameDownloader().handleDownloadingTip()
                EventbusUtil.post(DialogBindRoleFailDialogClickEvent(game))
            }
            dismiss()
        })
        binding?.ivClose?.setOnClickListener(View.OnClickListener { v ->
            dismiss()
        })
        var sdks = Sdks.serviceGameCenterSdk
        var gameInfoEntity: GameInfoEntity? = sdks.gameCenterCache().getByAppkey(appKey)
        if (gameInfoEntity != null) {
            checkHideDownloadBtn(gameInfoEntity)
        } else {
            if (RepoHelper.getHomeRepo() != null) {
                // Game not cached yet: load it and hide the download button once it arrives
                loadDispose = RepoHelper.getHomeRepo()?.loadGameByAppkey(appKey)?.compose(Rx2Schedulers.observableIoToMain())?.subscribe {
                    checkHideDownloadBtn(it)
                }
            }
        }
        // Only the buttons and the close icon end the dialog.
        setCanceledOnTouchOutside(false)

        // This runs after the handlers are wired, so code 963 can switch to JUMP_MANAGER before
        // any tap.
        setCode(codeValue)
    }

    fun setClickLeftListener(listener: View.OnClickListener) {
        clicklistener = listener
    }

    /**
     * A null game, or any isDownloadAble value other than false, leaves the button visible.
     */
    fun checkHideDownloadBtn(gameInfoEntity: GameInfoEntity?) {
        if (gameInfoEntity == null) return
        if (gameInfoEntity.isDownloadAble == false) {
            binding?.tvDownload?.post(object : Runnable {
                override fun run() {
                    binding?.tvDownload?.visibility = View.GONE
                }
            })
        }
    }

    fun setCode(code: Int){
        val str:String = Util.d("")
        // Code 963 hides the body, relabels the continue button and sets JUMP_MANAGER. Every other
        // code, listed or not, sets a title and the shared content string.
        when (code) {
            961 -> {
                setTitleText(Util.d(""))
                setContentText(str)
            }
            962 -> {
                setTitleText(Util.d(""))
                setContentText(str)
            }
            963 -> {
                setTitleText(Util.d(""))
                binding?.tvContent1?.visibility = View.GONE
                binding?.tvGoOn?.text = Util.d("")
                setJumpType(DialogBindRoleFail.JUMP_MANAGER)
            }
            964 -> {
                setTitleText(Util.d(""))
                setContentText(str)
            }
            else -> {
                setTitleText(Util.d(""))
                setContentText(str)
            }
        }
    }


    fun setTitleText(string: String) {
        binding?.tvTitle?.text = string
    }

    /**
     * Only code 964 replaces the title with the server message.
     */
    fun recheckTitle(proto: GLProtoResult) {
        if (proto.code == 964) {
            val message = proto.message
            setTitleText(message)
        }
    }

    /**
     * An empty string hides the body. A non-empty string sets the text but does not make a hidden
     * body visible again.
     */
    fun setContentText(string: String) {
        if (TextUtils.isEmpty(string)) {
            binding?.tvContent1?.visibility = View.GONE
        } else {
            binding?.tvContent1?.text = string;
        }
    }

    fun setRightText(string: String) {
        binding?.tvDownload?.text = string
    }

    fun setLeftText(string: String) {
        binding?.tvGoOn?.text = string
    }

    /**
     * The continue handler reads jumeType at click time, so a change takes effect on the next tap.
     */
    fun setJumpType(type: Int) {
        jumeType = type
    }
}
