/*
 * Shows a bottom-anchored dialog listing the current user's roles for one appKey, followed by a
 * row for binding another role. onCreate inflates the layout and calls initView to set up the drag
 * bar, drag-to-dismiss and the list, then requestUpdateRoleList loads roles on an IO thread and
 * hands them to onDataReady on the main thread. Tapping a role passes it to onRoleSelectCallback
 * and closes the dialog, while the add row opens game selection. EventBus registration and
 * lifeNotify both follow window attachment, so a RoleBindFinishEvent is handled only while the
 * dialog is attached.
 */
package com.netease.gl.business.fenlaren.create

import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import com.netease.gl.business.fenlaren.LifeNotification
import com.netease.gl.business.fenlaren.subscribe
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.rv.RecyclerViewUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.im.databinding.DialogFenlaRenRoleSelectBinding
import com.netease.gl.im.databinding.ItemFenlaRenRoleSelectBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.parseToColor
import com.netease.gl.service.base.widget.lightdialog.LightDialogDragHelper
import com.netease.gl.serviceaccount.event.RoleBindFinishEvent
import com.netease.gl.servicefeed.sdk.Sdks
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import java.util.concurrent.Callable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * onRoleSelectCallback may be null, in which case tapping a role only dismisses the dialog.
 */
class FenlaRenSelectRoleDialog(
    private val activity: FragmentActivity,
    private val appKey: String?,
    var onRoleSelectCallback: ((roleEntity: RoleEntity) -> Unit)? = null
) : SafeAppCompatDialog(activity, R.style.GlDialog) {
    private lateinit var binding: DialogFenlaRenRoleSelectBinding
    /**
     * Passed to subscribe for the role load; onLifeEnd is called on it in onDetachedFromWindow.
     */
    private val lifeNotify = LifeNotification.create()

    /**
     * Lazy, so the dp conversion runs once, on the first item offset, after a context exists.
     */
    private val dp12 by lazy {
        DisplayUtil.dip2px(context, 12f)
    }

    private val roleListAdapter = RoleListAdapter()

    /**
     * Registration here pairs with the unregister in onDetachedFromWindow.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventbusUtil.register(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A throwaway FrameLayout parent with attachToRoot false lets the root's layout params be
        // resolved without attaching it anywhere.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_team_up_role_select,
            FrameLayout(activity),
            false
        )

        setContentView(binding.root)
        window?.run {
            setGravity(Gravity.BOTTOM)
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height sized to content.
            setLayout(-1, -2)
        }

        setCanceledOnTouchOutside(true)
        initView()
        requestUpdateRoleList()
    }

    private fun initView() {
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = DisplayUtil.dip2px(context, 2f).toFloat()
            setColor(Util.d("").parseToColor())
            binding.vDragBar.background = this
        }

        // Dragging the toolbar closes the dialog through the helper's listener.
        LightDialogDragHelper(binding.dragToolbar, binding.root).setOnDismissListener(object : LightDialogDragHelper.OnDismissListener {
            override fun onDismiss() {
                dismiss()
            }
        })

        RecyclerViewUtil.closeAnimator(binding.recyclerView)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every row, including the first, gets a 12dp gap above it.
                outRect.top = dp12
            }
        })
        binding.recyclerView.adapter = roleListAdapter
    }

    private fun requestUpdateRoleList() {
        // The sync repository calls run inside the callable, and the compose step keeps them on
        // the IO thread and delivers the list on main.
        Observable.fromCallable(Callable {
            val roleList =
                RepoHelper.getUInfoRepo()?.getRoleListSync(RepoHelper.getUid(), appKey)!!.run {
                    // Move the role stored in the square setting to the top of the list
                    if (this.size > 1) {
                        // The square id for this appKey is formatted into a settings key, and the
                        // stored value is matched against roleId. With roles [A, B, C] and a
                        // setting holding C's id, the list becomes [C, A, B]. With no match, the
                        // order is unchanged.
                        Sdks.serviceUserSdk.chatSquareUserLevelCache().getSquareIdByAppKey(appKey).let {
                            RepoHelper.getUInfoRepo()?.getSettingSync(String.format(Util.d(""), it))
                        }.let { rid ->
                            this.find { role -> role.roleId == rid }
                                ?.let { this.remove(it); this.add(0, it) }
                        }
                    }
                    this
                }
            return@Callable roleList
        })
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe(lifeNotify) { list -> onDataReady(list) }
    }

    /**
     * Rebuilds the whole list on each call: 3 roles give 3 rows of type 2, then one add row of
     * type 1. Those numbers are the view types RoleListAdapter maps to SelectRoleHolder and
     * AddRoleHolder.
     */
    fun onDataReady(roleList: List<RoleEntity>) {
        roleListAdapter.clear()
        roleList.map {
            SelectRoleData(it)
        }.forEach {
            roleListAdapter.add(2, it)
        }
        roleListAdapter.add(1, "")
        roleListAdapter.notifyDataSetChanged()
    }

    /**
     * Ends both the event subscription and lifeNotify, so neither outlives the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventbusUtil.unregister(this)
        lifeNotify.onLifeEnd()
    }

    /**
     * The outcome of binding comes back as a RoleBindFinishEvent, which onEvent handles.
     */
    fun startSelectGameActivityWithAppKey() {
        Sdks.serviceAccountSdk.ui()
            .startSelectGameActivityWithAppKey(activity, appKey, Util.d(""), 1)
    }

    /**
     * Events for another appKey are dropped. An event carrying a RoleEntity is treated as a
     * selection and closes the dialog; any other event for this appKey reloads the list instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RoleBindFinishEvent?) {
        if (event == null || event.appKey != appKey) {
            return
        }
        (event.roleEntity as? RoleEntity)?.let { roleEntity ->
            onRoleSelectCallback?.invoke(roleEntity)
            dismiss()
        } ?: run {
            requestUpdateRoleList()
        }
    }

    /**
     * Binds no data. Its click opens game selection and leaves the dialog open.
     */
    inner class AddRoleHolder(parent: ViewGroup) :
        BaseViewHolder<String>(parent, R.layout.item_team_up_square_role_add) {

        override fun findViews() {
            itemView.setOnClickListener {
                startSelectGameActivityWithAppKey()
            }
        }

        override fun onBindViewHolder(data: String?, payloads: MutableList<Any>?) {
        }
    }

    inner class SelectRoleHolder(parent: ViewGroup) :
        BaseViewHolder<SelectRoleData>(parent, R.layout.item_team_up_role_select) {
        val binding: ItemFenlaRenRoleSelectBinding = ItemFenlaRenRoleSelectBinding.bind(itemView)

        override fun findViews() {
            // With a callback set but no bound data, the early return also skips dismiss. With no
            // callback, the row only dismisses.
            itemView.setOnClickListener {
                onRoleSelectCallback?.let { callback ->
                    val role = mBindData?.roleEntity ?: return@setOnClickListener
                    callback(role)
                }
                dismiss()
            }
        }

        /**
         * An empty server and level string hides tvInfo rather than showing a blank line.
         */
        override fun onBindViewHolder(data: SelectRoleData?, payloads: List<Any>) {
            data?.roleEntity?.let {
                binding.tvNick.text = it.nick
                val roleInfo: String = Sdks.serviceUserSdk.gameUtil().getRoleStringServerAndLevel(it)
                if (TextUtils.isEmpty(roleInfo)) {
                    binding.tvInfo.visibility = View.GONE
                } else {
                    binding.tvInfo.visibility = View.VISIBLE
                    binding.tvInfo.text = roleInfo
                }
                Sdks.serviceUserSdk.gameUtil().getAvatar(it.appKey, it.icon).run {
                    // The observer removes itself on its first value, so each bind loads the
                    // avatar once.
                    observeForever(object : Observer<String?> {
                        override fun onChanged(t: String?) {
                            removeObserver(this)
                            GLImageLoader.build(binding.ivAvatar).displayAvatar(t).into(binding.ivAvatar)
                        }
                    })
                }
            }
        }

    }

    inner class RoleListAdapter : AdvancedAdapter() {
        init {
            setDelegate(object : AdvancedDelegate() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                    // Any view type other than 2 produces the add row.
                    return if (viewType == 2) {
                        SelectRoleHolder(parent)
                    } else {
                        AddRoleHolder(parent)
                    }
                }
            })
        }
    }

}
