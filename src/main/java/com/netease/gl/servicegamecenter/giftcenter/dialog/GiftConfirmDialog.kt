/*
 * Shows a dialog in which the user picks one of their game roles and confirms a gift application
 * for it. onCreate inflates the layout, sizes the window and calls init, which shows the first
 * role and wires the bind-role link, the cancel, confirm and role-picker clicks. While the dialog
 * is attached it listens on the event bus for a finished role binding. That event starts observing
 * the user's role list, and each non-empty update replaces mRoleList and runs init again.
 * Detaching stops both the event bus subscription and the role-list observer.
 */
package com.netease.gl.servicegamecenter.giftcenter.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.glbase.util.SpanUtils
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.event.RoleBindFinishEvent
import com.netease.gl.servicegamecenter.R
import com.netease.gl.servicegamecenter.Sdks
import com.netease.gl.servicegamecenter.bean.GiftInfo
import com.netease.gl.servicegamecenter.databinding.DialogRewardRoleComfirmBinding
import com.netease.gl.servicegamecenter.giftcenter.GiftCenterLogHelper
import com.netease.gl.servicegamecenter.giftcenter.helper.GameGiftRewardHelper
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util

import com.netease.gl.servicegamecenter.cps.IGiftRoleSelectDialog

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 申请礼包时选择区服对话框
 */
class GiftConfirmDialog(
    mContext: Context,
    private val mGiftInfo: GiftInfo?,
    private var mRoleList: List<RoleEntity>,
    private val mApplyRewardCallback: ((RoleEntity?) -> Unit)?,
) : SafeAppCompatDialog(mContext, R.style.GlDialog) {
    /**
     * Kept as a property so the listeners and other methods can reach the constructor's context.
     */
    private val mContext = mContext;
    /**
     * Null until onCreate inflates the layout. Every method that uses it with !! must run after
     * that.
     */
    var mBinding: DialogRewardRoleComfirmBinding? = null
    var mCurrentRole: RoleEntity? = null;

    private fun init() {
        if (CollectionUtil.isEmpty(mRoleList)) return;

        // Each run of init resets the selection to the first role, so a refreshed list drops any
        // earlier choice made in the picker.
        val role = mRoleList[0];

        if (role != null) {
            mCurrentRole = role;
            // init is also where the role-picker callback writes its choice, so the label and
            // mCurrentRole always change together.
            mBinding!!.selectRoleTv.setText(Sdks.serviceUserSdk.gameUtil().getRoleStringServerAndNick(role));
            // 动态设置多个部分的文本
            val spanUtils = SpanUtils();
            // The tip text and the link text are two appended pieces, and only the second one is
            // clickable.
            spanUtils.append(ContextProvider.getGlobalContext().getString(R.string.reward_no_role_tips)).append(ContextProvider.getGlobalContext().getString(R.string.go_bind_role))
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(view: View) {
                        // Without app info there is no app key to open the bind flow with, so the
                        // tap does nothing.
                        if (mGiftInfo != null && mGiftInfo.appInfo != null) {
                            GiftCenterLogHelper.logClkInfoPageWelfarePopups(Util.d(""))
                            Sdks.serviceAccountSdk.ui().startSelectGameActivityWithAppKey(
                                mContext,
                                mGiftInfo.appInfo.appKey,
                                Util.d("")
                            )
                        }
                    }

                    // super is not called, so the span gets the skin's link color but not the
                    // default underline.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.setColor(SkinUtils.getColor(mContext, R.color.link_color))
                    }
                })
            // Without LinkMovementMethod the TextView would not send taps to the ClickableSpan.
            mBinding!!.selectRoleTips.setMovementMethod(LinkMovementMethod.getInstance())
            mBinding!!.selectRoleTips.setText(spanUtils.create())

            // Because init can run more than once, each setOnClickListener replaces the earlier
            // listener instead of adding another.
            mBinding!!.roleSelectCancel.setOnClickListener(object : View.OnClickListener  {
                override fun onClick(p0: View?){
                    GiftCenterLogHelper.logClkInfoPageWelfarePopups(Util.d(""))
                    this@GiftConfirmDialog.dismiss();
                }
            })
            mBinding!!.roleSelectSure.setOnClickListener(object : View.OnClickListener  {
                override fun onClick(p0: View?) {
                    // A supplied callback takes priority over GameGiftRewardHelper. mCurrentRole
                    // is non-null here because init set it before installing this listener.
                    GiftCenterLogHelper.logClkInfoPageWelfarePopups(Util.d(""))
                    //申请礼包
                    if (mApplyRewardCallback != null) {
                        mApplyRewardCallback.invoke(mCurrentRole)
                    } else {
                        if (mGiftInfo != null && mGiftInfo.appInfo != null) {
                            GameGiftRewardHelper.applyReward(
                                mContext,
                                mGiftInfo.appInfo.appKey,
                                mCurrentRole
                            )
                        }
                    }
                    // The dialog closes in every branch, even when no application was made because
                    // the gift has no app info.
                    this@GiftConfirmDialog.dismiss();
                }
            })
            mBinding!!.selectRoleBg.setOnClickListener(object : View.OnClickListener  {
                override fun onClick(p0: View?){
                    // The picker gets the role list as it is at the time of the tap.
                    val mGiftRewardDialog = GiftRoleSelectDialog(mContext, mRoleList)
                    mGiftRewardDialog.setCallback(object : IGiftRoleSelectDialog.RoleCallback  {
                        override fun onRoleSelect(role: RoleEntity) {
                            mCurrentRole = role;
                            mBinding!!.selectRoleTv.setText(Sdks.serviceUserSdk.gameUtil().getRoleStringServerAndNick(role));
                        }
                    })
                    mGiftRewardDialog.show()
                }
            })
        }
    }

    // 监听角色列表变化
    private val roleListObserver: Observer<List<RoleEntity>> =
        object : Observer<List<RoleEntity>> {
            // A null or empty update is ignored, so the dialog keeps its previous roles. Updates
            // are also ignored when the gift has no app info.
            override fun onChanged(list: List<RoleEntity>?) {
                //只需要保留该游戏的角色信息
                if (mGiftInfo != null && mGiftInfo.appInfo != null) {
                    val gameAppKey = mGiftInfo.appInfo.appKey;
                    ListUtils.filter<RoleEntity?>(list,
                    object : ListUtils.Queryable<RoleEntity?> {
                        override fun hit(roleEntity: RoleEntity?): Boolean {
                            return if (roleEntity != null) !TextUtils.equals(gameAppKey, roleEntity.appKey) else true;
                        }
                    })

                    // A non-empty list replaces mRoleList, and init rebuilds the label and the
                    // listeners from it.
                    if (list != null && !list.isEmpty()) {
                        mRoleList = list
                        init();
                    }
                }
            }
        }

    private fun processRoleChange() {
        // Observation starts only when the dialog was built with an Activity context.
        if (RepoHelper.getUInfoRepo() != null && mContext is Activity) {
            // observeForever is not tied to a lifecycle, so the observer stays registered until
            // onDetachedFromWindow removes it.
            RepoHelper.getUInfoRepo()?.getMyRoles()?.observeForever(roleListObserver);
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The subscription only runs while the dialog is attached. It is paired with the
        // unregister in onDetachedFromWindow.
        EventbusUtil.register(this);
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DataBindingUtil.inflate<DialogRewardRoleComfirmBinding>(
            LayoutInflater.from(
                mContext
            ), R.layout.dialog_reward_role_comfirm, null, false
        )

        setContentView(mBinding!!.getRoot());

        val window = this.window;
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            // Width is the window width minus 70dp, and height is a fixed 202dp. For example, at
            // density 3 on a 1080px-wide window, the dialog is 1080 − 210 = 870px wide and 606px
            // high.
            window.setLayout(DisplayUtil.getWindowWidth(mContext) - DisplayUtil.dip2px(
                mContext,
                70f
            ), DisplayUtil.dip2px(mContext, 202f))
        }

        setCanceledOnTouchOutside(true)

        // init runs after setContentView because it needs mBinding to be inflated.
        init();
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // 取消注册事件总线
        EventbusUtil.unregister(this);

        // Removing the observer here keeps the role repository from holding on to the dialog after
        // it closes.
        if (RepoHelper.getUInfoRepo() != null) {
            RepoHelper.getUInfoRepo()?.getMyRoles()?.removeObserver(roleListObserver);
        }
    }

    /**
     * The MAIN thread mode delivers the event on the UI thread, so init can update the views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(roleBindFinishEvent: RoleBindFinishEvent?) {
        // Events with a null or empty appKey are ignored. Any other appKey starts role
        // observation, without comparing it to this gift's app key.
        if (roleBindFinishEvent != null && !TextUtils.isEmpty(roleBindFinishEvent.appKey)) {
            this.processRoleChange()
        }
    }
}
