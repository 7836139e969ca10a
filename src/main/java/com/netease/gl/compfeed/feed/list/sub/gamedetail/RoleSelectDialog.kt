/*
 * Simpler role dialog that takes its role list directly instead of loading it. onCreate inflates
 * the layout, sizes the window and calls init. init treats the first role as the default, closes
 * the dialog if that role belongs to another game, shows the role name with a link to bind another
 * role, and only then wires the buttons. The role area opens a picker whose choice replaces
 * currentRole, and the confirm button passes currentRole to onRoleSelectCallback before
 * dismissing.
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
import picker.GiftRoleView
import tracking.ViewClickTracker
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.databinding.RoleSelectDialogBinding
import com.netease.gl.glbase.dialog.BaseDialog
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.glbase.util.SpanUtils
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.serviceim.business.game.model.RoleEntity

class RoleSelectDialog(
    outContext: Context,
    private val appKey: String?,
    private val roleList: List<RoleEntity?>?
) : BaseDialog(
    outContext, R.style.GlDialog
) {
    private var currentRole: RoleEntity? = null
    var onRoleSelectCallback: RoleSelectCallback? = null

    /**
     * Assigned in onCreate; each method that touches the views runs after that.
     */
    private lateinit var binding: RoleSelectDialogBinding

    private fun bindClickListeners(roleList: List<RoleEntity?>) {
        binding.roleSelectCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ViewClickTracker.trackViewOnClick(view)
                dismiss()
            }
        })
        binding.roleSelectSure.setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View) {
                ViewClickTracker.trackViewOnClick(view)
                // showSelectedRole runs before this listener is bound, so currentRole is already
                // set when confirm can be tapped.
                if (currentRole != null) {
                    onRoleSelectCallback?.onRoleSelected(currentRole!!)
                }
                dismiss()
            }
        })
        binding.selectRoleBg.setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View) {
                ViewClickTracker.trackViewOnClick(view)
                // The picker receives the full list with null entries included, and each pick
                // updates both currentRole and the label.
                val roleView = ComponentRegistry.roleViewFactory().createRoleView(context, roleList)
                roleView.setOnRoleSelectListener(object: GiftRoleView.OnRoleSelectListener{
                    override fun onRoleSelected(roleEntity: RoleEntity) {
                        currentRole = roleEntity
                        binding.selectRoleTv.setText(ComponentRegistry.gameModule().roleFormatter().formatRoleName(roleEntity))
                    }

                })
                roleView.show()
            }
        })
    }

    private fun showSelectedRole(roleEntity: RoleEntity) {
        currentRole = roleEntity
        binding.selectRoleTv.text = ComponentRegistry.gameModule().roleFormatter().formatRoleName(roleEntity)

        val spanUtils: SpanUtils = SpanUtils()
        spanUtils.append(ContextProvider.getGlobalContext().getString(R.string.bind_other_role))
            .append(ContextProvider.getGlobalContext().getString(R.string.go_bind_role))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ViewClickTracker.trackViewOnClick(widget)
                    // Without an appKey the link does nothing and the dialog stays open.
                    if (appKey != null) {
                        ComponentRegistry.accountModule().roleBindRouter().goBindRole(context, appKey)
                        dismiss()
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = SkinUtils.getColor(context, R.color.link_color)
                }
            })
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        binding.selectRoleTips.movementMethod = LinkMovementMethod.getInstance()
        binding.selectRoleTips.text = spanUtils.create()

    }

    private fun init() {
        // A null or empty list, or a null first entry, returns before any listener is bound, so
        // the buttons do nothing; touching outside still closes the dialog.
        if (this.roleList == null) {
            return
        }
        if (this.roleList.isEmpty()) {
            return
        }


        val entity = this.roleList.get(0)
        if (entity == null) {
            return
        }
        // A first role from another game closes the dialog at once.
        if (entity.appKey != this.appKey) {
            dismiss()
            return
        } else {
            showSelectedRole(entity)
        }
        bindClickListeners(roleList)
    }

    override fun show() {
        super.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(getContext()), R.layout.dialog_square_role_select,
            null, false
        )
        setContentView(binding.root)
        val dialogWindow = getWindow()
        dialogWindow?.setGravity(Gravity.CENTER)
        // The width is the screen width less 70dp and the height is a fixed 202dp; on a
        // 1080px-wide screen at density 3 that gives 870 by 606 pixels.
        dialogWindow?.setLayout(
            DisplayUtil.getScreenWidth(context) - DisplayUtil.dp2px(
                context, 70f
            ), DisplayUtil.dp2px(context, 202f)
        )
        // Lets a touch outside the window close the dialog, which matters when init returned early
        // and left the buttons without listeners.
        setCanceledOnTouchOutside(true)
        init()
    }

    interface RoleSelectCallback {
        fun onRoleSelected(role: RoleEntity)
    }
}
