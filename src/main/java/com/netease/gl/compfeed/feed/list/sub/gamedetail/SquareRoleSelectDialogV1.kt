/*
 * Shows a centered, fixed-size dialog with the user's current game role, a cancel button, a
 * confirm button and a clickable link for binding another role. The base class delivers the data
 * through onDataReady, which fills in the role label and wires the listeners. Tapping the role
 * area opens a second role picker, whose choice overwrites the inherited currentRole that the
 * confirm button later reads. Each overridden method first asks the Robust PatchProxy whether a
 * patch handles the call, and returns early if so. The click handlers report events to
 * GameCircleLogHelper and ViewClickTracker.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import android.content.Context
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.DialogSquareRoleSelectBinding
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.glbase.util.SpanUtils
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.servicegamecenter.cps.IGiftRoleSelectDialog
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util

import tracking.ViewClickTracker

/**
 * Dialog that shows the current game role and lets the user confirm it or pick another one.
 */
class SquareRoleSelectDialogV1(outContext: Context, activity: FragmentActivity?, fragment: Fragment?, appKey: String?) :
    SquareRoleSelectDialog(outContext, activity, fragment, appKey) {

    companion object {
        /**
         * Robust redirect handed to every PatchProxy.proxy call in this class, including those
         * inside the anonymous listeners; while it is null, no method is redirected.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Only assigned in onCreate, so onDataReady and the listeners must run after the dialog has
     * been created, or reading it throws.
     */
    private lateinit var mBinding: DialogSquareRoleSelectBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 44769, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.dialog_square_role_select, null, false)
        mBinding = binding as DialogSquareRoleSelectBinding
        setContentView(mBinding.root)
        if (window != null) {
            window!!.setGravity(Gravity.CENTER)
        }
        if (window != null) {
            // Width is the window width less 70dp and height is a fixed 202dp; for example, a
            // 1080px-wide screen at density 3 gives 1080 - 210 = 870px by 606px.
            window!!.setLayout(DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(context, 70.0f), DisplayUtil.dip2px(context, 202.0f))
        }
        // Lets a tap outside the dialog close it, which is a dismissal that does not go through
        // either button.
        setCanceledOnTouchOutside(true)
    }

    override fun show() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 44770, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        super.show()
        // Exposure event, sent only after super.show() has returned.
        GameCircleLogHelper.expChangeRolePopups(findPageId(), Util.d(""), Util.d(""), Util.d(""))
    }

    /**
     * Logs a click event for a dismissal that did not come from the cancel or confirm buttons;
     * both buttons set isClickDismiss first.
     */
    override fun onDismissNaturally() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 44771, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        GameCircleLogHelper.clkChangeRolePopups(findPageId(), Util.d(""), Util.d(""), Util.d(""), Util.d(""), null)
    }

    /**
     * Fills the label before wiring listeners; roleList is only captured by the role-area click
     * handler and is not shown here.
     */
    override fun onDataReady(currentRole: RoleEntity?, roleList: List<RoleEntity>) {
        if (PatchProxy.proxy(arrayOf<Any?>(currentRole, roleList), this, changeQuickRedirect, false, 44772, arrayOf<Class<*>>(RoleEntity::class.java, List::class.java), Void.TYPE).isSupported) {
            return
        }
        initRoleInfo(currentRole)
        initListener(roleList)
    }

    private fun initRoleInfo(currentRole: RoleEntity?) {
        if (PatchProxy.proxy(arrayOf<Any?>(currentRole), this, changeQuickRedirect, false, 44773, arrayOf<Class<*>>(RoleEntity::class.java), Void.TYPE).isSupported) {
            return
        }
        // The currentRole parameter shadows the inherited property here, so the label reflects the
        // value passed to onDataReady.
        mBinding.selectRoleTv.text = Sdks.serviceUserSdk.gameUtil().getRoleStringServerAndNick(currentRole)
        val spannable = SpanUtils()
                .append(ContextProvider.getGlobalContext().getString(R.string.bind_other_role))
                .append(ContextProvider.getGlobalContext().getString(R.string.go_bind_role))
                .setClickSpan(object : ClickableSpan() {

                    override fun onClick(view: View) {
                        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 44779, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                            ViewClickTracker.trackClick(view)
                            return
                        }
                        // Opens the role-binding flow for this dialog's app key without dismissing
                        // the dialog.
                        startSelectGameActivityWithAppKey()
                        GameCircleLogHelper.clkChangeRolePopups(findPageId(), Util.d(""), Util.d(""), Util.d(""), Util.d(""), null)
                        ViewClickTracker.trackClick(view)
                    }

                    // Sets only the skinned link color and does not call super, so ClickableSpan's
                    // default underline is not applied.
                    override fun updateDrawState(ds: TextPaint) {
                        if (PatchProxy.proxy(arrayOf<Any?>(ds), this, changeQuickRedirect, false, 44780, arrayOf<Class<*>>(TextPaint::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        ds.color = SkinUtils.getColor(context, R.color.link_color)
                    }
                })
        // Without LinkMovementMethod, the TextView would not pass touches to the ClickableSpan,
        // and the link would not respond.
        mBinding.selectRoleTips.movementMethod = LinkMovementMethod.getInstance()
        mBinding.selectRoleTips.text = spannable.create()
    }

    private fun initListener(roleList: List<RoleEntity>) {
        if (PatchProxy.proxy(arrayOf<Any?>(roleList), this, changeQuickRedirect, false, 44774, arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
            return
        }
        // Cancel marks the dismissal as a button click before dismissing, so it is logged here
        // rather than as a natural dismissal.
        mBinding.roleSelectCancel.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 44775, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    ViewClickTracker.trackClick(v)
                    return
                }
                isClickDismiss = true
                dismiss()
                GameCircleLogHelper.clkChangeRolePopups(findPageId(), Util.d(""), Util.d(""), Util.d(""), Util.d(""), null)
                ViewClickTracker.trackClick(v)
            }
        })

        mBinding.roleSelectSure.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 44776, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    ViewClickTracker.trackClick(v)
                    return
                }
                // Reads the inherited currentRole property, which a choice in the role picker may
                // have replaced. The callback is skipped when the role is null.
                currentRole?.let {
                    onRoleSelectCallback?.onRoleSelect(it)
                }
                GameCircleLogHelper.clkChangeRolePopups(findPageId(), Util.d(""), Util.d(""), Util.d(""), Util.d(""), null)
                // The chat-room check runs with currentRole whether or not it is null, and before
                // the dialog closes.
                Sdks.serviceIMSdk.gameGuildChatRoomHelper.checkAutoCreateAndJoinChatRoom(currentRole, true)
                isClickDismiss = true
                dismiss()
                ViewClickTracker.trackClick(v)
            }
        })

        mBinding.selectRoleBg.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 44777, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    ViewClickTracker.trackClick(v)
                    return
                }
                // Opens a separate picker over this dialog with the full role list; this dialog
                // stays open while the user chooses.
                val roleSelectDialog = Sdks.serviceGameCenterSdk.newGiftRoleSelectDialog(context, roleList)
                roleSelectDialog.setCallback(object : IGiftRoleSelectDialog.RoleCallback {

                    override fun onRoleSelect(role: RoleEntity) {
                        if (PatchProxy.proxy(arrayOf<Any?>(role), this, changeQuickRedirect, false, 44778, arrayOf<Class<*>>(RoleEntity::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        // Stores the choice so that a later confirm uses it, then refreshes the
                        // label with the same formatter as initRoleInfo.
                        currentRole = role
                        mBinding.selectRoleTv.text = Sdks.serviceUserSdk.gameUtil().getRoleStringServerAndNick(role)
                    }
                })
                // The new picker instance is not kept, so each tap on the role area builds and
                // shows a fresh one.
                roleSelectDialog.show()
                ViewClickTracker.trackClick(v)
            }
        })
    }

}
