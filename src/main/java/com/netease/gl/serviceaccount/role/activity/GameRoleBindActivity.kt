/*
 * Shows a bottom-sheet style list of game roles the user can pick from and switch to, loading it
 * one of two ways depending on whether an app key came in the launch intent. With no key, it takes
 * the first value of the view model's active roles and keeps those whose role card is active for
 * their app. With a key, it loads that app's info, checks that binding is supported and the card
 * is active, then queries the user's roles and keeps those of that app. Both paths fill
 * RoleAdapter, preselect the bound role, size the list container and finally call updateView to
 * wire the confirm button. Returning from the bind-more screen with RESULT_OK reloads the data,
 * and confirming a choice switches the role through the view model and closes the screen.
 */
package com.netease.gl.serviceaccount.role.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceaccount.databinding.ActivityGameRoleCardBindBinding
import com.netease.gl.serviceaccount.role.viewmodel.GameRoleViewModel
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import de.MainThreadPoster
import java.util.Locale

class GameRoleBindActivity : GLActivity() {

    companion object {

        private const val EXTRA_APP_KEY = ""

        private const val EXTRA_GAME_NAME = ""

        /**
         * Request code for the select-game screen; onActivityResult matches it to reload roles.
         */
        const val GO_BIND_ROLE = 1911

        @JvmStatic
        fun start(
            context: Context?,
            appKey: String?,
            gameName: String?
        ) {
            // A null context makes the call do nothing.
            if (null != context) {
                val intent = Intent(context, GameRoleBindActivity::class.java)
                intent.putExtra(Util.d(""), appKey)
                intent.putExtra(Util.d(""), gameName)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Read once on first access; a missing extra gives an empty key, which makes initData list
     * active roles across apps instead of loading one app.
     */
    private val appKey by lazy { intent?.getStringExtra(Util.d("")) ?: "" }

    /**
     * Empty when the extra is missing, in which case initView hides the subtitle.
     */
    private val gameName by lazy { intent?.getStringExtra(Util.d("")) ?: "" }

    private lateinit var binding: ActivityGameRoleCardBindBinding

    private val viewModel by lazy { ViewModelProvider(this)[GameRoleViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.activity_open_from_bottom, R.anim.activity_no_anim)
        // binding must be assigned before initView and initData, which both touch its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_game_role_card_bind)
        initView()
        initData()
    }

    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }

    override fun supportSwipeBack(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the flow started with GO_BIND_ROLE triggers a reload;
        // other results leave the list as it is.
        if (requestCode == GO_BIND_ROLE && resultCode == Activity.RESULT_OK) {
            initData()
        }
    }

    private fun initData() {
        if (appKey.isEmpty()) {
            // When this is null, nothing is loaded and updateView is never called.
            val liveData = viewModel.myActiveRoles
            liveData?.observe(
                this,
                object : androidx.lifecycle.Observer<List<RoleEntity?>?> {
                    override fun onChanged(list: List<RoleEntity?>?) {
                        // The observer removes itself on its first value, so the list is built
                        // once per initData call even if the LiveData emits again.
                        liveData.removeObserver(this)
                        // A null list leaves the adapter and buttons untouched.
                        if (list != null) {
                            adapter.clear()
                            // Keeps only roles whose role card is active for their own app key.
                            val roleList =
                                list.filter {
                                    Sdks.serviceBaseSdk.gameCardBackGroundHelper()
                                        .isRoleCardActiveByAppKey(it?.appKey)
                                }
                            roleList.forEach {
                                // Null entries are skipped. Each role is inserted at position 0,
                                // so [A, B, C] displays as C, B, A; if several roles are bound,
                                // the last one met stays selected.
                                it ?: return@forEach
                                if (it.isBinding) {
                                    adapter.selectRole = it
                                }
                                adapter.add(0, it)
                            }
                            // With three or more roles the container gets a fixed 238dp height so
                            // the list scrolls inside it; with two or fewer it keeps the layout's
                            // own height.
                            if (roleList.size > 2) {
                                val layoutParams = binding.flContent.layoutParams
                                layoutParams.height = DisplayUtil.dip2px(
                                    this@GameRoleBindActivity, 238f
                                )
                                binding.flContent.layoutParams = layoutParams
                            }
                            adapter.notifyDataSetChanged()
                            // The empty view follows the filtered list, not the raw one.
                            binding.llEmpty.visibility =
                                if (roleList.isEmpty()) View.VISIBLE else View.GONE
                            updateView()
                        }
                    }
                }
            )
        } else {
            val observable = Sdks.serviceConfigSdk.appInfoManager()
                .getAppInfoByKeyRx(appKey.lowercase(Locale.ROOT))
                .compose(Rx2Schedulers.observableIoToMain())
            addDispose(
                observable.subscribe(
                    {
                        // The app icon becomes the fallback avatar for roles that have no icon of
                        // their own.
                        adapter.defaultIcon = it!!.icon
                        checkUserBindRole(it)
                    },
                    {
                        // Any failure to load the app info shows a toast and closes the screen.
                        ToastUtil.showToast(this, Util.d(""))
                        finish()
                    }
                )
            )
        }
    }

    /**
     * Created with the activity, so it exists before initView attaches it and before any data
     * callback fills it.
     */
    private val adapter = RoleAdapter()

    private fun initView() {
        binding.rvRoleList.layoutManager = LinearLayoutManager(this)
        binding.rvRoleList.adapter = adapter
        // Adds an 8dp gap below every row except the last; with three rows, positions 0 and 1 get
        // the gap and position 2 does not.
        binding.rvRoleList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                if (parent.getChildAdapterPosition(view) != adapter.itemCount - 1) {
                    outRect.bottom = DisplayUtil.dip2px(this@GameRoleBindActivity, 8f)
                }
            }
        })

        binding.ivClose.setOnClickListener {
            finish()
        }
        binding.tvBindMore.setOnClickListener {
            onClickBindMore()
        }
        binding.tvConfirm.setOnClickListener {
            // updateView replaces this listener once data has loaded.
            onSwitchRole(adapter.selectRole)
        }
        if (gameName.isNotEmpty()) {
            binding.tvSubTitle.text = Util.d("") + gameName
        } else {
            binding.tvSubTitle.visibility = View.GONE
        }
    }

    private fun checkUserBindRole(appInfoEntity: AppInfoEntity) {
        // A false result from supportBindRole, or a role card that is not active for this
        // activity's appKey, throws, which routes to the error handler below.
        val observable = Rx2Creator.createObservable {
            Sdks.serviceConfigSdk.appInfoManager().supportBindRole(appInfoEntity)
        }
            .flatMap {
                if (it) {
                    if (Sdks.serviceBaseSdk.gameCardBackGroundHelper()
                            .isRoleCardActiveByAppKey(appKey)
                    ) {
                        // Queries all of the current user's roles; the success handler narrows
                        // them to this app.
                        return@flatMap RepoHelper.getUInfoRepo()?.queryRoleRx(RepoHelper.getUid())
                    } else {
                        throw IllegalStateException(Util.d(""))
                    }
                } else {
                    throw IllegalStateException(Util.d(""))
                }
            }
            .compose(Rx2Schedulers.observableIoToMain())
        addDispose(
            observable.subscribe(
                {
                    // Only roles whose appKey equals the loaded app's key are kept.
                    val list = it.getSpecific().filter { role ->
                        role.appKey == appInfoEntity.appKey
                    }
                    adapter.clear()
                    // Filled the same way as the no-key path: null entries skipped, each role put
                    // at the front, last bound role preselected.
                    list.forEach { it ->
                        it ?: return@forEach
                        if (it.isBinding) {
                            adapter.selectRole = it
                        }
                        adapter.add(0, it)
                    }
                    adapter.notifyDataSetChanged()
                    val dataSize = list.size
                    if (dataSize > 2) {
                        val layoutParams = binding.flContent.layoutParams
                        layoutParams.height = DisplayUtil.dip2px(
                            this@GameRoleBindActivity, 238f
                        )
                        binding.flContent.layoutParams = layoutParams
                    }
                    binding.llEmpty.visibility =
                        if (list.isEmpty()) View.VISIBLE else View.GONE
                    updateView()
                },
                {
                    // On failure, including the unsupported or inactive checks, the list is left
                    // as it was and only the buttons are refreshed, so with no roles the confirm
                    // button leads to bind more.
                    updateView()
                }
            )
        )
    }

    private fun onClickBindMore() {
        // Passing GO_BIND_ROLE lets a successful result reload roles via onActivityResult.
        Sdks.serviceAccountSdk.ui()
            .startSelectGameActivityWithAppKey(this, appKey, Util.d(""), GO_BIND_ROLE)
    }

    private fun onSwitchRole(roleEntity: RoleEntity?) {
        // Does nothing when no role is selected.
        roleEntity ?: return
        val liveData = viewModel.switchRole(roleEntity)
        // When switchRole returns null, no outcome is observed and the screen stays open.
        liveData?.observe(this, androidx.lifecycle.Observer {
            if (it.isSuccess) {
                // On success the selection is recorded and redrawn before the screen closes; on
                // failure a toast is shown and the screen stays open for another try.
                adapter.selectRole = roleEntity
                adapter.notifyDataSetChanged()
                finish()
            } else {
                ToastUtil.showToast(this, Util.d(""))
            }
        })
    }

    // Switches the confirm button between "bind more" and "switch role" on the main thread
    fun updateView() {
        MainThreadPoster.getInstance().post {
            // The size is read when the posted block runs, not when updateView is called.
            val dataSize = adapter.dataList.size
            if (dataSize == 0) {
                // INVISIBLE keeps the hidden button's space so the layout does not shift.
                binding.tvBindMore.visibility = View.INVISIBLE
                binding.tvConfirm.text = Util.d("")
                binding.tvConfirm.setOnClickListener {
                    onClickBindMore()
                }
            } else {
                binding.tvBindMore.visibility = View.VISIBLE
                binding.tvConfirm.text = Util.d("")
                binding.tvConfirm.setOnClickListener {
                    onSwitchRole(adapter.selectRole)
                }
            }
        }
    }

    /**
     * Holds the selection state shared by all rows; RoleHolder reaches it through getAdapter.
     */
    inner class RoleAdapter : AdvancedAdapter() {

        /**
         * The single selected role; rows compare against it with == (equals) to show the check
         * mark, and a row tap or a successful switch replaces it.
         */
        var selectRole: RoleEntity? = null

        /**
         * Set only in the app-key path, from the app info icon; stays null otherwise.
         */
        var defaultIcon: String? = null

        init {
            // Every row uses the same layout and RoleHolder, whatever the view type.
            delegate = object : AdvancedDelegate() {
                override fun onCreateViewHolder(
                    parent: ViewGroup?,
                    viewType: Int
                ): BaseViewHolder<*> {
                    val view =
                        LayoutInflater.from(parent?.context)
                            .inflate(R.layout.item_game_role_card_select, parent, false)
                    return RoleHolder(view)
                }
            }
        }
    }

    inner class RoleHolder(view: View) : BaseViewHolder<RoleEntity>(view) {

        private var ivAvatar: ImageView? = null
        private var tvName: TextView? = null
        private var tvContent: TextView? = null
        private var ivChecked: ImageView? = null

        override fun findViews() {
            // Fields stay null if an id is missing, and the ?. calls in onBindViewHolder then skip
            // that view.
            ivAvatar = itemView.findViewById(R.id.iv_avatar)
            tvName = itemView.findViewById(R.id.tv_name)
            tvContent = itemView.findViewById(R.id.tv_content)
            ivChecked = itemView.findViewById(R.id.iv_checked)
        }

        override fun onBindViewHolder(data: RoleEntity?, payloads: MutableList<Any>?) {
            data ?: return
            // If the holder's adapter is not a RoleAdapter, there is no fallback icon and the
            // check mark stays hidden.
            val delegate = getAdapter() as? RoleAdapter
            tvName?.text = data.nick
            tvContent?.text = Sdks.serviceUserSdk.gameUtil().getRoleStringServerAndLevel(data)
            GLImageLoader.build(ivAvatar)
                .displayCircleImage(data.icon ?: delegate?.defaultIcon)
                .into(ivAvatar)
            ivChecked?.visibility =
                if (data == delegate?.selectRole) View.VISIBLE else View.GONE
            // Tapping a row only changes the selection and redraws all rows; nothing is switched
            // until confirm is pressed.
            itemView.setOnClickListener {
                delegate?.selectRole = data
                delegate?.notifyDataSetChanged()
            }
        }
    }

}
