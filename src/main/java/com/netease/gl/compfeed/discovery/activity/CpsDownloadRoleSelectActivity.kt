/*
 * Shows a dismissible panel that lists the current user's game roles for one app and lets them
 * pick a role or go bind another. start packs the launch values into an Intent. onCreate builds
 * the views in initView, then initData reads those values back and calls refresh. refresh looks up
 * app info on an IO thread, checkUserBindRole checks bind support and queries roles off the main
 * thread, and the results are posted back to the main thread to fill the adapter and relabel the
 * buttons. The adapter's dataList and selectRole are shared state read by the confirm button,
 * jumpBindRole and each RoleHolder.
 */
package com.netease.gl.compfeed.discovery.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.ObservableSource

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ActivityCpsDownloadRoleSelectBinding
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.base.widget.lightdialog.LightDialogDragHelper
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.servicefeed.sdk.Sdks
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.event.ClickMessageHomeRoleListEvent
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

import de.MainThreadPoster

import java.util.concurrent.Callable

class CpsDownloadRoleSelectActivity : GLActivity() {

    companion object {
        const val EXTRA_APP_KEY = ""
        const val EXTRA_ACT_ID = ""
        const val EXTRA_AS_ID = ""
        const val EXTRA_AS_TYPE = ""
        /**
         * Request code handed to the bind-role screen in jumpBindRole; onActivityResult reloads
         * only when this code comes back with RESULT_OK.
         */
        const val GO_BIND_ROLE = 1911
        /**
         * A null context returns without launching. asType is stored as an Int extra, so initData
         * reads it with getIntExtra.
         */
        fun start(context: Context?, actId: String?, appKey: String?, asId: String?, asType: Int?) {
            if (context == null) return
            val intent = Intent(context, CpsDownloadRoleSelectActivity::class.java)
            intent.putExtra(Util.d(""), actId)
            intent.putExtra(Util.d(""), appKey)
            intent.putExtra(Util.d(""), asId)
            intent.putExtra(Util.d(""), asType)
            context.startActivity(intent)
        }
    }

    lateinit var binding: ActivityCpsDownloadRoleSelectBinding
    private var appKey: String? = null
    private var actId: String? = null
    private var asId: String? = null
    private var asType: Int? = null
    /**
     * Created with an empty list; checkUserBindRole replaces dataList after each query, and the
     * holders read selectRole and defaultIcon from this same instance.
     */
    private val adapter = ChatroomRoleAdapter(arrayListOf())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Slides in from the bottom; finish pairs this with its own exit animation.
        overridePendingTransition(R.anim.activity_open_from_bottom, R.anim.activity_no_anim)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_cps_download_role_select)
        // initView must run before initData, because refresh writes to the binding views and to
        // the adapter that initView attaches.
        initView()
        initData()
    }

    override fun supportSwipeBack(): Boolean {
        return false
    }


    private fun initData() {
        actId = intent?.getStringExtra(Util.d(""))
        appKey = intent?.getStringExtra(Util.d(""))
        asId = intent?.getStringExtra(Util.d(""))
        // getIntExtra falls back to 0, so a missing extra becomes 0 rather than null.
        asType = intent?.getIntExtra(Util.d(""), 0)
        refresh()
    }

    private fun initView() {
        LightDialogDragHelper(binding.toolbar, binding.root).setOnDismissListener(object :
            LightDialogDragHelper.OnDismissListener {
            override fun onDismiss() {
                finish()
            }
        })
        // Each state code gets its own picture; only codes 16 and 8 also get a retry action and
        // state text, so code 4 shows a picture with no button.
        binding.emptyView.putImageRes(8, R.drawable.pic_defeat)
        binding.emptyView.putImageRes(16, R.drawable.pic_net_error)
        binding.emptyView.putImageRes(4, R.drawable.pic_nothing)
        binding.emptyView.putActionText(
            16,
            R.string.retry
        )
        binding.emptyView.putActionText(
            8,
            R.string.retry
        )
        binding.emptyView.putStateText(
            16,
            R.string.not_net_tip
        )
        binding.emptyView.putStateText(
            8,
            R.string.server_busy
        )
        // The retry action reruns the whole load through refresh, whichever state was clicked.
        binding.emptyView.setOnActionClickedListener(object : ILoadWidget.OnActionClickedListener {
            override fun onActionClicked(state: Int) {
                refresh()
            }
        })
        // Sets the initial widget state before any data arrives; showContent later switches it to
        // state 1.
        binding.emptyView.onStateChanged(2)

        // Taps on the outer area, the close icon and a drag-dismiss through LightDialogDragHelper
        // all end in finish, so each uses the same exit animation.
        binding.vOuter.setOnClickListener {
            finish()
        }
        binding.ivClose.setOnClickListener {
            finish()
        }
        binding.rvRoleList.adapter = adapter
        binding.rvRoleList.layoutManager = LinearLayoutManager(this)
        binding.rvRoleList.addItemDecoration(object: RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Adds an 8dp bottom gap under every row except the last; with three roles,
                // positions 0 and 1 get the gap and position 2 does not.
                if (parent.getChildAdapterPosition(view) != adapter.itemCount - 1) {
                    outRect.bottom = ScreenUtil.dip2px(8f)
                }
            }
        })
        // A tap only moves the selection; notifyDataSetChanged rebinds every row so the old check
        // mark hides and the new one shows.
        adapter.setOnItemClickListener(object : OnItemClickListener<RoleEntity> {
            override fun onClick(v: View?, pos: Int, data: RoleEntity?) {
                adapter.selectRole = data
                adapter.notifyDataSetChanged()
            }

            override fun onLongClick(v: View?, pos: Int, data: RoleEntity?): Boolean {
                return false
            }
        })
        binding.tvConfirm.setOnClickListener {
            // With no roles loaded, confirm opens the bind flow; with roles, it shows the loading
            // dialog when one is selected and closes the page otherwise.
            if (adapter.dataList.size == 0) {
                jumpBindRole()
            } else {
                if (adapter.selectRole != null) {
                    DialogMaker.showLoadingDialog(this)
                } else {
                    finish()
                }
            }
        }
        binding.tvBindMore.setOnClickListener {
            jumpBindRole()
        }
    }

    private fun jumpBindRole() {
        // The event carries the currently selected role, which is null when the list is empty.
        EventbusUtil.post(ClickMessageHomeRoleListEvent(Util.d(""), Util.d(""),adapter.selectRole))
        Sdks.serviceAccountSdk.ui().startSelectGameActivityWithAppKey(
            this,
            appKey,
            Util.d(""),
            GO_BIND_ROLE
        )
    }

    private fun refresh() {
        binding.tvEmptyTips.text = Util.d("")
        // The key is lowercased before lookup; a null appKey is passed on as null.
        addDispose(
            Sdks.serviceConfigSdk.appInfoManager()
                .getAppInfoByKeyRx(appKey?.lowercase())
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    // An unknown app key ends the page the same way a failed lookup does.
                    if (it != null) onAppInfoLoaded(it) else onAppInfoError(NullPointerException(appKey))
                }, {
                    onAppInfoError(it)
                })
        )
    }

    private fun onAppInfoLoaded(entity: AppInfoEntity) {
        // Stores the app icon so rows whose role has no icon of its own fall back to it.
        adapter.defaultIcon = entity.icon
        checkUserBindRole(entity)
    }

    private fun onAppInfoError(it: Throwable) {
        // Any lookup failure, including a null result from refresh, shows a toast and closes the
        // page rather than leaving an empty panel.
        ToastUtil.showToast(this, Util.d(""))
        finish()
    }

    @SuppressLint("CheckResult")
    private fun checkUserBindRole(appInfo: AppInfoEntity) {
        // The bind-support check runs inside a Callable so it executes on the IO scheduler set
        // below, not on the main thread.
        val sourceObservable =
            Rx2Creator.createObservable(Callable { Sdks.serviceConfigSdk.appInfoManager().supportBindRole(appInfo) })
        sourceObservable
            .flatMap { t ->
                bindRoleSingle(this, t)
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribeWith(object : io.reactivex.observers.DisposableObserver<GLResult<List<RoleEntity>?>>() {
                // Runs on an IO thread, so the role list is filtered here and all view changes are
                // posted to the main thread.
                override fun onNext(listGLResult: GLResult<List<RoleEntity>?>) {
                    val roleEntities = listGLResult.specific
                    val entityList = arrayListOf<RoleEntity>()
                    ListUtils.foreach(
                        roleEntities,
                        object : ListUtils.Callback<RoleEntity> {
                            override fun hit(value: RoleEntity) {
                                // Keeps only roles whose appKey equals this app's key;
                                // TextUtils.equals treats two nulls as equal.
                                if (TextUtils.equals(value.appKey, appInfo.appKey)) entityList.add(
                                    value
                                )
                            }
                        })
                    MainThreadPoster.getInstance().post(Runnable {
                        showContent()
                        // More than two roles fixes the list height at dip2px(82 + 2 × 83) =
                        // dip2px(248), so the panel scrolls instead of growing; with one or two
                        // roles the layout's own height stays.
                        if (entityList.size > 2) {
                            binding.rvRoleList.layoutParams = binding.rvRoleList.layoutParams.apply {
                                height = ScreenUtil.dip2px(82f + 2 * 83f)
                            }
                        }
                        if (entityList.size > 0) {
                            binding.llEmpty.visibility = View.GONE
                        } else {
                            binding.llEmpty.visibility = View.VISIBLE
                        }

                        adapter.dataList = entityList
                        // The first role is preselected, so confirm acts on a role without a tap;
                        // an empty list clears the selection.
                        adapter.selectRole = if (entityList.size > 0) entityList[0] else null
                        adapter.notifyDataSetChanged()
                        checkRole()
                    })
                }

                // A failed check or query still runs checkRole, which shows the content with
                // labels chosen from whatever dataList already holds.
                override fun onError(e: Throwable) {
                    checkRole()
                }

                override fun onComplete() {
                    checkRole()
                }
            })
    }

    private fun bindRoleSingle(
        activity: CpsDownloadRoleSelectActivity,
        t: Boolean
    ): ObservableSource<GLResult<List<RoleEntity>?>>? {
        // An unsupported app shows a toast and throws; inside flatMap the throw reaches onError,
        // which calls checkRole.
        if (!t) {
            val errorMsg = Util.d("")
            ToastUtil.showToast(activity, errorMsg)
            throw IllegalStateException(errorMsg)
        }
        // When getUInfoRepo gives null this returns null, and RxJava's flatMap rejects a null
        // source, which also ends in onError.
        return RepoHelper.getUInfoRepo()?.queryRoleRx(RepoHelper.getUid())
    }

    private fun showContent() {
        binding.emptyView.onStateChanged(1)
        binding.csView.visibility = View.VISIBLE
    }

    /**
     * Picks the title and button labels from the size of dataList, so it must run after dataList
     * is set; posting to the main thread lets onError and onComplete call it from the IO thread.
     */
    fun checkRole(){
        MainThreadPoster.getInstance().post(Runnable {
            showContent()
            if (adapter.dataList.size == 0) {
                // INVISIBLE rather than GONE keeps the bind-more link's space, so the layout does
                // not shift between the two states.
                binding.tvBindMore.visibility = View.INVISIBLE
                binding.tvTitle.text = Util.d("")
                binding.tvConfirm.text = Util.d("")
            } else {
                binding.tvBindMore.visibility = View.VISIBLE
                binding.tvTitle.text =
                    Util.d("")
                binding.tvConfirm.text = Util.d("")
            }
        })
    }

    override fun finish() {
        super.finish()
        // Overrides the transition after super.finish so every close path slides out toward the
        // top.
        overridePendingTransition(R.anim.activity_no_anim, R.anim.exit_from_top)
    }

    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the bind flow started in jumpBindRole reloads app info and
        // roles; any other result leaves the list as it was.
        if (requestCode == GO_BIND_ROLE && resultCode == RESULT_OK) {
            refresh()
        }
    }

    class ChatroomRoleAdapter constructor(dataList: MutableList<RoleEntity>) :
        BaseAdapter<RoleEntity>(dataList) {
        var defaultIcon: String? = null
        var selectRole: RoleEntity? = null

        init {
            setDelegate(object : BaseDelegate<RoleEntity>() {
                // Single view type; every row inflates item_chatroom_role_select.
                override fun getItemViewType(data: RoleEntity?, pos: Int): Int {
                    return 0
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup?,
                    viewType: Int
                ): BaseViewHolder<*> {
                    return RoleHolder(
                        LayoutInflater.from(parent?.context)
                            .inflate(R.layout.item_chatroom_role_select, parent, false)
                    )
                }
            })
        }
    }

    class RoleHolder(itemView: View) : BaseViewHolder<RoleEntity?>(itemView) {
        private var ivAvatar: ImageView? = null
        private var tvName: TextView? = null
        private var ivChecked: ImageView? = null
        private var tvContent: TextView? = null

        override fun findViews() {
            ivAvatar = itemView.findViewById(R.id.iv_avatar)
            tvName = itemView.findViewById(R.id.tv_name)
            tvContent = itemView.findViewById(R.id.tv_content)
            ivChecked = itemView.findViewById(R.id.iv_checked)
        }

        override fun onBindViewHolder(data: RoleEntity?, payloads: MutableList<Any?>?) {
            if (data == null) return
            // Copying the holder's adapter into a local val lets the is-checks below smart-cast it
            // to ChatroomRoleAdapter; any other adapter gives no default icon and no check mark.
            val adapter = adapter
            val defaultIcon = if (adapter is ChatroomRoleAdapter) adapter.defaultIcon else null
            // A role's own icon wins; defaultIcon is used only when icon is null.
            GLImageLoader.build(ivAvatar)
                .displayCircleImage(data.icon ?: defaultIcon)
                .into(ivAvatar)
            tvName?.text = data.nick
            tvContent?.text =
                Sdks.serviceUserSdk.gameUtil().getRoleStringServerAndLevel(data)

            // Kotlin == calls equals, so a row shows as checked when its role equals selectRole,
            // not only when it is the same object.
            ivChecked?.visibility =
                if (data == if (adapter is ChatroomRoleAdapter) adapter.selectRole else null) View.VISIBLE else View.GONE
        }
    }
}
