/*
 * Shows the first role from a role list in a centered dialog, lets the user switch to another role
 * through a game-center role picker, and reports the chosen role through a callback on confirm.
 * onCreate inflates the layout, sizes the window and then calls init. If the first role's appKey
 * differs from mAppKey, init dismisses the dialog. Otherwise it fills the role text, the
 * bind-other-role link and the button listeners. The shared state is mCurrentRole: initRoleInfo
 * seeds it, picker selections overwrite it, and the confirm button reads it.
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
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.DialogSquareRoleSelectBinding
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.glbase.util.SpanUtils
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.servicegamecenter.cps.IGiftRoleSelectDialog
import com.netease.gl.serviceim.business.game.model.RoleEntity

class CommonRoleSelectDialog(outContext: Context, private val mAppKey: String?, private val mRoleList: List<RoleEntity>?) : SafeAppCompatDialog(outContext, R.style.GlDialog) {
    private lateinit var mBinding: DialogSquareRoleSelectBinding
    private var onRoleSelectCallback: OnRoleSelectCallback? = null
    /**
     * Null until initRoleInfo runs, then replaced by each selection from the change-role picker.
     */
    private var mCurrentRole: RoleEntity? = null

    interface OnRoleSelectCallback {
        fun onRoleSelect(role: RoleEntity)
    }

    fun getOnRoleSelectCallback(): OnRoleSelectCallback? {
        return onRoleSelectCallback
    }

    fun setOnRoleSelectCallback(onRoleSelectCallback: OnRoleSelectCallback?) {
        this.onRoleSelectCallback = onRoleSelectCallback
    }

    private fun init() {
        // A null or empty list returns before any listener is set, so the cancel and confirm
        // buttons do nothing. The dialog can still be closed by touching outside it.
        if (mRoleList == null || mRoleList.isEmpty()) {
            return
        }
        // 判断下绑定的角色和这个游戏是不是同一个
        val role = mRoleList[0] ?: return
        // Only the first entry is checked. Kotlin != compares the strings by content, and a null
        // mAppKey matches only a role whose appKey is also null.
        if (role.appKey != mAppKey) {
            dismiss()
        } else {
            initRoleInfo(role)
            initListener(mRoleList)
        }
    }

    private fun initListener(roleList: List<RoleEntity>) {
        mBinding.roleSelectCancel.setOnClickListener(View.OnClickListener {
            dismiss()
        })
        mBinding.roleSelectSure.setOnClickListener(View.OnClickListener {
            if (mCurrentRole != null) {
                // The callback fires only when a role is set, and the dialog is dismissed in both
                // cases.
                onRoleSelectCallback?.let { it1 -> it1.onRoleSelect(mCurrentRole!!) }
            }
            dismiss()
        })
        mBinding.selectRoleBg.setOnClickListener(View.OnClickListener {
            // The picker gets the whole list, including the role that is currently shown.
            val changeRole = Sdks.serviceGameCenterSdk.newGiftRoleSelectDialog(context,roleList)
            changeRole.setCallback(object : IGiftRoleSelectDialog.RoleCallback {
                override fun onRoleSelect(entity: RoleEntity) {
                    mCurrentRole = entity
                    mBinding.selectRoleTv.text = Sdks.serviceUserSdk.gameUtil().getRoleStringServerAndNick(entity)
                }
            })
            changeRole.show()
        })
    }

    private fun initRoleInfo(roleEntity: RoleEntity) {
        mCurrentRole = roleEntity
        mBinding.selectRoleTv.text = Sdks.serviceUserSdk.gameUtil().getRoleStringServerAndNick(roleEntity)
        val spans = SpanUtils()
        spans.append(ContextProvider.getGlobalContext().getString(R.string.bind_other_role))
                .append(ContextProvider.getGlobalContext().getString(R.string.go_bind_role))
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // With a null mAppKey the link does nothing and the dialog stays open.
                        if (mAppKey != null) {
                            Sdks.serviceAccountSdk.ui().startSelectGameActivityWithAppKey(context, mAppKey)
                            dismiss()
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = SkinUtils.getColor(context, R.color.link_color)
                    }
                })
        // Without LinkMovementMethod, taps on the clickable span would not reach onClick.
        mBinding.selectRoleTips.movementMethod = LinkMovementMethod.getInstance()
        mBinding.selectRoleTips.text = spans.create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_square_role_select, null, false)
        setContentView(mBinding.root)
        window?.setGravity(Gravity.CENTER)
        // The width is the window width minus 70dp, and the height is fixed at 202dp. For example,
        // on a 1080px-wide window at 3x density, this gives 1080 - 210 = 870px wide and 606px
        // tall.
        window?.setLayout(DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(context, 70f),
                DisplayUtil.dip2px(context, 202f))
        setCanceledOnTouchOutside(true)
        // init must run after setContentView because it writes into mBinding's views. Before the
        // inflate, the lateinit binding would throw.
        init()
    }

    override fun show() {
        super.show()
    }
}
