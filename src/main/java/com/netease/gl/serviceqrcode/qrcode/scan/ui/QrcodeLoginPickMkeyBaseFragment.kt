/*
 * Shows the accounts bound to the mkey SDK as a selectable list for QR-code login, and lets the
 * user manage that list: display mode, manual ordering, unbinding and bind-time lookup. initView
 * shows the SDK's cached list at once, and checkLoadData refreshes it on an IO thread when needed;
 * every list goes through updateMkeyUrsList, which switches between the empty state and the list
 * and feeds a sorted copy to MkeyUrsAdapter. The flags mInEditMode and mShowAliasFirst are shared
 * with MkeyUrsHolder, which reads them on every bind. Rows dragged through mItemTouchHelper
 * reorder the adapter's data, and finishing edit mode saves that order so sortUrsList can apply it
 * to later lists. Subclasses decide single or multi selection and which rows are picked.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.dialog.ActionSheetDialog
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.mkey.core.BoundUrsInfo
import com.netease.gl.mkey.core.StInfo
import com.netease.gl.mkey.entity.BindTimeQueryResult
import com.netease.gl.mkey.helper.IMkeyLoginHelper
import com.netease.gl.mkey.util.SharedPrefStorage
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceqrcode.R
import com.netease.gl.serviceqrcode.component.Sdks
import com.netease.gl.serviceqrcode.databinding.FragmentQrcodeLoginPickMkeyBinding
import com.netease.gl.serviceqrcode.databinding.ItemQrcodeUrsMixBinding
import com.netease.gl.serviceqrcode.qrcode.scan.config.QrCodeMixedLoginConfigHelper
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer
import java.util.Collections
import java.util.HashMap

@SuppressLint("NotifyDataSetChanged")
abstract class QrcodeLoginPickMkeyBaseFragment : GLFragment() {

    /**
     * Action codes used as ActionSheetDialog tags; values only need to differ within one dialog,
     * since the manage menu compares only ACTION_SHOW_ALIAS_FIRST, ACTION_SHOW_URS_FIRST,
     * ACTION_SORT and ACTION_CANCEL, while the item menu uses the unbind, alias and bind-time
     * codes.
     */
    companion object {
        const val SHOW_ALIAS_FIRST = ""
        const val ACTION_CANCEL = 0
        const val ACTION_UNBIND_OTP = 1
        const val ACTION_UNBIND_OTP_LESS = 2
        const val ACTION_SORT = 3
        const val ACTION_QUERY_BIND_TIME = 3
        const val ACTION_SHOW_URS_FIRST = 1
        const val ACTION_SHOW_ALIAS_FIRST = 2
        const val ACTION_EDIT_ALIAS = 4

        /**
         * Picks the multi-select subclass only when isSupportMulti is exactly true; a null
         * isFromNtesLogin is stored as false. The argument keys must match the ones read by the
         * lazy properties below.
         */
        fun getInstance(qrcode: String?, product: String?, statusBarHeight: Int, isFromNtesLogin: Boolean?, isSupportMulti: Boolean?): QrcodeLoginPickMkeyBaseFragment {
            val fragment = if (isSupportMulti == true) QrcodeLoginPickMkeyMultiFragment() else QrcodeLoginPickMkeySingleFragment()
            val args = Bundle()
            args.putInt(Util.d(""), statusBarHeight)
            args.putString(Util.d(""), qrcode)
            args.putString(Util.d(""), product)
            args.putBoolean(Util.d(""), isFromNtesLogin == true)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Lazy reads happen on first access, so arguments must already be set; missing arguments yield
     * "", 0 or false.
     */
    val mQrCode: String by lazy {
        arguments?.getString(Util.d("")) ?: ""
    }
    val mProduct: String by lazy {
        arguments?.getString(Util.d("")) ?: ""
    }
    val mStatusBarHeight: Int by lazy {
        arguments?.getInt(Util.d("")) ?: 0
    }
    val mIsFromNtesLogin: Boolean by lazy {
        arguments?.getBoolean(Util.d("")) ?: false
    }
    val mStorage = SharedPrefStorage(context)
    /**
     * Drives vertical drag reordering; attached to the RecyclerView in initView.
     */
    val mTouchCallback = UrsItemTouchHelperCallback()
    val mItemTouchHelper = ItemTouchHelper(mTouchCallback)


    lateinit var mBinding: FragmentQrcodeLoginPickMkeyBinding
    var mMkeyUrsAdapter: MkeyUrsAdapter? = null
    /**
     * Last list handed to updateMkeyUrsList; null means no list has been loaded yet, which makes
     * checkLoadData query the server.
     */
    var mUrsList: List<BoundUrsInfo>? = null
    /**
     * When true, the holder puts the alias in the main text and the display name underneath;
     * persisted through mStorage by the manage menu.
     */
    var mShowAliasFirst: Boolean = false
    /**
     * While true, rows show drag handles instead of the selection and more controls; leaving it
     * through finishManageUrsList saves the order.
     */
    var mInEditMode: Boolean = false

    /**
     * Returns the Util.d value only when opened from the ntes login path, otherwise an empty
     * string.
     */
    val queryType: String
        get() {
            if (mIsFromNtesLogin) return Util.d("")
            return ""
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentQrcodeLoginPickMkeyBinding.inflate(LayoutInflater.from(context), container, false)
        return mBinding.root
    }

    /**
     * Returns before wiring anything if the fragment has no activity, leaving the views without
     * listeners or adapter.
     */
    override fun initView() {
        val context: Context? = activity
        if (context == null) {
            return
        }

        // The manage button acts as a toggle: in edit mode it restores its label and finishes
        // editing, which saves the order; otherwise it opens the manage menu, whose sort action
        // switches the label to complete.
        mBinding.tvMkeyManager.setOnClickListener { view ->
            (activity as? QrCodeLoginPickUrsMixedMultiActivity)?.logClk(Util.d(""))
            if (mInEditMode) {
                mBinding.tvMkeyManager.setText(AppProfile.getContext().getString(R.string.qrcode_administration))
                finishManageUrsList()
            } else {
                showManageClickPopupMenu()
            }
        }

        mBinding.layoutBind.setOnClickListener {
            (activity as? QrCodeLoginPickUrsMixedMultiActivity)?.logClk(Util.d(""))
            goBindUrs()
        }
        //加粗绑定文案
        mBinding.tvBind.paint?.isFakeBoldText = true
        mBinding.tvMkeyManager.paint?.isFakeBoldText = true

        mMkeyUrsAdapter = MkeyUrsAdapter(context)
        mBinding.mkeyBoundUrsList.layoutManager = LinearLayoutManager(context)
        mBinding.mkeyBoundUrsList.adapter = mMkeyUrsAdapter
        // Long-press drag is disabled in UrsItemTouchHelperCallback, so a drag begins only when
        // code calls startDrag on this helper.
        mItemTouchHelper.attachToRecyclerView(mBinding.mkeyBoundUrsList)


        //加粗按钮文案
        mBinding.tvMkeyListEmptyAction.paint.isFakeBoldText = true
        mBinding.tvMkeyListEmptyAction.setOnClickListener {
            (activity as? QrCodeLoginPickUrsMixedMultiActivity)?.logClk(Util.d(""))
            goBindUrs()
        }

        //初始化说明文字
        mBinding.layoutTip.post(LayoutHeightRunnable(requireActivity(), this))
        // Shows the SDK's cached list right away; a server refresh happens only through
        // checkLoadData.
        mUrsList = Sdks.compMKeySdk.getBoundInfoList()
        updateMkeyUrsList(mUrsList)

        // A missing stored value is treated as false, meaning the account is shown first.
        mShowAliasFirst = mStorage.getBoolean(Util.d("")) ?: false
    }

    abstract fun isSupportMulti(): Boolean

    /**
     * Sets the flag and rebinds every row so all holders switch to drag-handle layout together.
     */
    open fun beginManageUrsList() {
        mInEditMode = true
        mMkeyUrsAdapter?.notifyDataSetChanged()
    }

    /**
     * Rebinds first so rows leave edit layout, then persists the order the user dragged into.
     */
    open fun finishManageUrsList() {
        mInEditMode = false
        mMkeyUrsAdapter?.notifyDataSetChanged()
        saveUrsListOrder()
    }

    /**
     * Does nothing unless the key is activated; queries only when no list has been loaded yet or
     * the SDK flags a change in bound accounts, otherwise the current list stays.
     */
    fun checkLoadData() {
        if (Sdks.compMKeySdk.isKeyActivation()) {
            if (mUrsList == null || Sdks.compMKeySdk.isBoundChange()) {
                queryBoundUrs()
            }
        }
    }

    /**
     * Runs QueryBoundUrsCallable on the IO scheduler and handles the result on the main thread;
     * the subscription is registered with addDispose.
     */
    private fun queryBoundUrs() {
        val context = activity
        if (context != null) {
            val disposable = Rx2Creator.createObservable(QueryBoundUrsCallable(context))
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(Consumer<StInfo<List<BoundUrsInfo>?>?> { t ->
                        if (!t!!.success) {
                            //failed
                            if (t.st.toInt() == 65537) {
                                Sdks.compMKeySdk.reactivationShowPrompt(true, context, t.err_msg)
                            } else {
                                showError(t.err_msg)
                            }
                            return@Consumer
                        }
                        // Clears the change flag only on success, so a failed query leaves it set
                        // and the next checkLoadData retries.
                        Sdks.compMKeySdk.setBoundChange(false)
                        updateMkeyUrsList(t.data as List<BoundUrsInfo>?)
                    }, Consumer<Throwable> { t ->
                        showError()
                    })
            addDispose(disposable)
        }
    }

    /**
     * Records the list, then picks the empty state or the list. The empty-state text depends on
     * activation: an unactivated key offers activation, an activated one offers binding.
     */
    private fun updateMkeyUrsList(ursList: List<BoundUrsInfo>?) {
        mUrsList = ursList
        if (ursList == null || ursList.isEmpty()) {
            //展示空态
            mBinding.layoutMkeyListEmptyContainer.visibility = View.VISIBLE
            mBinding.mkeyBoundUrsList.visibility = View.GONE
            mBinding.tvMkeyManager.visibility = View.GONE
            if (!Sdks.compMKeySdk.isKeyActivation()) {
                mBinding.tvMkeyListEmptyAction.text = getMkeyActivateBtnTitle()

                mBinding.tvMkeyListEmptyTip.text = getMkeyActivateTip()
            } else {
                mBinding.tvMkeyListEmptyAction.text = getMkeyBindBtnTitle()

                mBinding.tvMkeyListEmptyTip.text = getMkeyBindTip()
            }
        } else {
            //展示列表
            mBinding.mkeyBoundUrsList.visibility = View.VISIBLE
            mBinding.layoutMkeyListEmptyContainer.visibility = View.GONE
            //显示管理按钮
            mBinding.tvMkeyManager.visibility = View.VISIBLE
        }
        // Always called, even for an empty list, so stale rows are cleared; sortUrsList also
        // returns an empty list when the key is not activated.
        mMkeyUrsAdapter?.updateData(sortUrsList(ursList))
        (activity as? QrCodeLoginPickUrsMixedMultiActivity)?.updateLogPageStatus()
    }

    /**
     * Returns a new ArrayList holding the same BoundUrsInfo objects, so setting clientOrder here
     * also changes the entries in mUrsList. The result is empty for null or empty input or an
     * unactivated key.
     */
    private fun sortUrsList(ursList: List<BoundUrsInfo>?): java.util.ArrayList<BoundUrsInfo> {
        val result = java.util.ArrayList<BoundUrsInfo>()
        if (ursList == null || ursList.isEmpty()) {
            return result
        }

        if (!Sdks.compMKeySdk.isKeyActivation()) {
            return result
        }
        result.addAll(ursList)
        //根据保存的排序信息更新clientOrder，没有记录的保持不变
        val map: HashMap<String, Int> = Sdks.compMKeySdk.getBoundInfoListOrder() ?: HashMap()
        result.forEach { boundUrsInfo ->
            val order = map[boundUrsInfo.clientOrderKey]
            if (order != null) {
                boundUrsInfo.clientOrder = order
            }
        }
        Collections.sort(result, SortUrsListComparator())
        return result
    }

    /**
     * Open so subclasses can replace the config-driven text shown in the empty state.
     */
    open fun getMkeyActivateBtnTitle(): String? = QrCodeMixedLoginConfigHelper.getMkeyActivateBtnTitle()

    open fun getMkeyActivateTip(): String? = QrCodeMixedLoginConfigHelper.getMkeyActivateTip()

    open fun getMkeyBindBtnTitle(): String? = QrCodeMixedLoginConfigHelper.getMkeyBindBtnTitle()

    open fun getMkeyBindTip(): String? = QrCodeMixedLoginConfigHelper.getMkeyBindTip()

    /**获取当前选中的账号的pos值（从0开始记），没有选中返回-1*/
    abstract fun getPickedPosition(ursInfo: BoundUrsInfo?): Int

    abstract fun onMkeyItemClick(ursInfo: BoundUrsInfo)

    abstract fun onPickedUrsLoginSuccess(devId: String, ursInfo: BoundUrsInfo, token: String)

    abstract fun onPickedUrsLoginCancel(ursInfo: BoundUrsInfo)

    /**
     * Binding needs an activated key, so an unactivated key starts activation with request code
     * 1000 instead. When OTP is disabled, only an alert is shown; otherwise the SDK's bind flow
     * starts.
     */
    private fun goBindUrs() {
        val activity = this.activity ?: return
        if (!Sdks.compMKeySdk.isKeyActivation()) {
            //先激活
            Sdks.compMKeySdk.startToActivationForResult(activity, 1000)
            return
        }

        if (Sdks.compMKeySdk.isOtpDisabled()) {
            CommonDialog(activity).apply {
                this.buildAsAlerter(Util.d(""), AppProfile.getContext().getString(R.string.qrcode_determine), true)
                show()
            }
            return
        }
        Sdks.compMKeySdk.startToBind(activity)
    }

    /**
     * Uses a single view type; the delegate receives both this adapter and the fragment so it can
     * create holders that reach the fragment's state.
     */
    inner class MkeyUrsAdapter(val context: Context) : AdvancedAdapter() {
        val TYPE_ITEM = 1

        init {
            setDelegate(MkeyUrsAdapterDelegate(this, this@QrcodeLoginPickMkeyBaseFragment))
        }

        /**
         * A null list is ignored and the old rows stay; otherwise every row is replaced and the
         * whole list refreshed.
         */
        fun updateData(data: List<BoundUrsInfo>?) {
            if (data == null) {
                return
            }
            clear()
            for (i in data.indices) {
                add(TYPE_ITEM, data[i])
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Drag lifecycle hooks that UrsItemTouchHelperCallback calls on holders when a drag starts and
     * when it ends.
     */
    interface ItemTouchHelperViewHolder {
        fun onItemClear()

        fun onItemSelected()
    }

    inner class MkeyUrsHolder(val binding: ItemQrcodeUrsMixBinding) : BaseViewHolder<BoundUrsInfo>(binding.root), ItemTouchHelperViewHolder {
        override fun findViews() {
        }

        @SuppressLint("ClickableViewAccessibility", "")
        override fun onBindViewHolder(data: BoundUrsInfo?, payloads: List<Any?>) {
            if (data == null) {
                return
            }

            //绑定数据
            val mainActivity = this@QrcodeLoginPickMkeyBaseFragment
            val ursInfo = data
            binding.more.setOnClickListener(ShowMenuClickListener(this@QrcodeLoginPickMkeyBaseFragment, ursInfo))

            itemView.setOnClickListener(MkeyItemClickListener(this@QrcodeLoginPickMkeyBaseFragment, ursInfo))
            itemView.setOnLongClickListener(MkeyItemLongClickListener(this@QrcodeLoginPickMkeyBaseFragment, ursInfo, this))
            binding.dragHandle.setOnTouchListener(MkeyItemTouchListener(this@QrcodeLoginPickMkeyBaseFragment, this))
            val alias = Sdks.compMKeySdk.getBoundInfoAlias(ursInfo.urs)
            // Any alias that is not empty puts the row in two-line mode; an alias of only spaces
            // still counts and is shown trimmed.
            if (alias != null && alias.length > 0) {
                binding.ursAlias.visibility = View.VISIBLE
                if (mainActivity.mShowAliasFirst) {
                    binding.urs.text = alias.trim()
                    binding.ursAlias.text = data.display_name
                } else {
                    binding.urs.text = data.display_name
                    binding.ursAlias.text = alias.trim()
                }
            } else {
                binding.ursAlias.visibility = View.GONE
                binding.urs.text = data.display_name
            }
            if (mainActivity.mInEditMode) {
                binding.dragHandle.visibility = View.VISIBLE
                binding.moreContainer.visibility = View.GONE
                // INVISIBLE rather than GONE keeps the selection control's space, so row text does
                // not shift when edit mode toggles.
                binding.layoutSelect.visibility = View.INVISIBLE
            } else {
                binding.dragHandle.visibility = View.GONE
                binding.moreContainer.visibility = View.VISIBLE
                binding.layoutSelect.visibility = View.VISIBLE
            }

            // The subclass gives the picked index or -1. In multi mode the badge is 1-based: index
            // 0 shows "1", index 2 shows "3".
            val position = mainActivity.getPickedPosition(data)
            if (position == -1) {
                binding.layoutSelect.setBackgroundResource(R.drawable.ic_btn_choose1)
                binding.tvSelectedPosition.visibility = View.GONE
            } else {
                //被选中的
                if (mainActivity.isSupportMulti()) {
                    //多选,显示选中序号
                    binding.layoutSelect.setBackgroundResource(R.drawable.ic_btn_choose_bg_red)
                    binding.tvSelectedPosition.text = (position + 1).toString()
                    binding.tvSelectedPosition.visibility = View.VISIBLE
                } else {
                    //单选,显示勾勾
                    binding.layoutSelect.setBackgroundResource(R.drawable.ic_btn_choose4)
                    binding.tvSelectedPosition.visibility = View.GONE
                }
            }
            // Stores the bound item on the row view for code that later reads it from the view.
            itemView.tag = data

            // Hides the divider under the last row only; isLastItem comes from BaseViewHolder.
            if (isLastItem) {
                binding.vDivider.visibility = View.GONE
            } else {
                binding.vDivider.visibility = View.VISIBLE
            }
        }

        override fun onItemSelected() {
            //do nothing
        }

        /**
         * A full refresh after a drag ends lets every row recompute isLastItem and its divider
         * after the swaps.
         */
        override fun onItemClear() {
            mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Rebuilds rows from mUrsList so alias changes show; any drag order not yet saved is replaced
     * by the saved sort.
     */
    fun notifyAliasChange() {
        mMkeyUrsAdapter?.updateData(sortUrsList(mUrsList))
    }

    inner class UrsItemTouchHelperCallback : ItemTouchHelper.Callback() {
        override fun isLongPressDragEnabled(): Boolean {
            return false
        }

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // Allows dragging up and down only; the zero swipe flags turn swiping off, which
            // leaves onSwiped unused.
            return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        }

        /**
         * Swaps the two rows in the adapter's data and reports the move so the view follows.
         * Example: dragging row 0 over row 1 swaps them, and dragging on over row 2 swaps again.
         * It returns true, so every move is accepted.
         */
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            if (mMkeyUrsAdapter != null) {
                Collections.swap(mMkeyUrsAdapter!!.dataList, viewHolder.adapterPosition, target.adapterPosition)
                mMkeyUrsAdapter?.notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
            }
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            //do nothing
        }

        /**
         * Notifies the holder only when a drag or swipe starts; the idle state arrives with a null
         * holder and is skipped.
         */
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                if (viewHolder is ItemTouchHelperViewHolder) {
                    val itemViewHolder = viewHolder as ItemTouchHelperViewHolder
                    itemViewHolder.onItemSelected()
                }
            }
            super.onSelectedChanged(viewHolder, actionState)
        }

        /**
         * Runs after a drop or cancel, so each drag ends in a full refresh through onItemClear.
         */
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            if (viewHolder is ItemTouchHelperViewHolder) {
                val itemViewHolder = viewHolder as ItemTouchHelperViewHolder
                itemViewHolder.onItemClear()
            }
            super.clearView(recyclerView, viewHolder)
        }
    }

    /**
     * The menu depends on the account type: type 1 offers unbind, alias editing and bind time,
     * type 2 offers OTP-less unbind and alias editing, and any other type only cancel.
     * ItemClickPopupMenuListener handles the choice.
     */
    fun showItemClickPopupMenu(ursInfo: BoundUrsInfo) {
        val context = this.activity ?: return

        ActionSheetDialog(context).apply {
            when (ursInfo.type) {
                1 -> {
                    this.addAction(ACTION_UNBIND_OTP, AppProfile.getContext().getString(R.string.qrcode_unbind))
                    this.addAction(ACTION_EDIT_ALIAS, AppProfile.getContext().getString(R.string.qrcode_editing_account_notes))
                    this.addAction(ACTION_QUERY_BIND_TIME, AppProfile.getContext().getString(R.string.qrcode_query_binding_time))
                }
                2 -> {
                    this.addAction(ACTION_UNBIND_OTP_LESS, AppProfile.getContext().getString(R.string.qrcode_unbind))
                    this.addAction(ACTION_EDIT_ALIAS, AppProfile.getContext().getString(R.string.qrcode_editing_account_notes))
                }
            }
            this.addAction(ACTION_CANCEL, AppProfile.getContext().getString(R.string.qrcode_cancel))
            this.setOnItemClickListener(ItemClickPopupMenuListener(context, this, this@QrcodeLoginPickMkeyBaseFragment, ursInfo))
        }.show()
    }

    /**
     * Offers alias-first, account-first, manual sort and cancel.
     */
    private fun showManageClickPopupMenu() {
        val context = this.activity ?: return

        ActionSheetDialog(context).apply {
            this.addAction(ACTION_SHOW_ALIAS_FIRST, AppProfile.getContext().getString(R.string.qrcode_show_comments_first))
            this.addAction(ACTION_SHOW_URS_FIRST, AppProfile.getContext().getString(R.string.qrcode_priority_account_display))
            this.addAction(ACTION_SORT, AppProfile.getContext().getString(R.string.qrcode_manual_sorting))
            this.addAction(ACTION_CANCEL, AppProfile.getContext().getString(R.string.qrcode_cancel))
            this.setOnItemClickListener(object : OnItemClickListener<ActionSheetDialog.ActionItem> {
                override fun onClick(view: View, pos: Int, data: ActionSheetDialog.ActionItem) {
                    val actionTag = data.action
                    // This storage key must match the one read in initView, or the chosen display
                    // mode would not be restored.
                    val showAliasFirst: String = Util.d("")
                    // The two display choices update the flag, persist it and rebind rows. Sort
                    // relabels the manage button and enters edit mode. Cancel only dismisses, and
                    // the dialog closes after every choice.
                    if (actionTag == ACTION_SHOW_ALIAS_FIRST) {
                        mShowAliasFirst = true
                        mStorage.putBoolean(showAliasFirst, true)
                        mMkeyUrsAdapter?.notifyDataSetChanged()
                    } else if (actionTag == ACTION_SHOW_URS_FIRST) {
                        mShowAliasFirst = false
                        mStorage.putBoolean(showAliasFirst, false)
                        mMkeyUrsAdapter?.notifyDataSetChanged()
                    } else if (actionTag == ACTION_SORT) {
                        mBinding.tvMkeyManager.text = AppProfile.getContext().getString(R.string.qrcode_complete)
                        beginManageUrsList()
                    }
                    this@apply.dismiss()
                }

                override fun onLongClick(view: View, pos: Int, data: ActionSheetDialog.ActionItem): Boolean {
                    return false
                }
            })
        }.show()
    }

    /**
     * Shows a loading dialog and runs UnbindDisposableCallable off the main thread. On failure it
     * hands the account to the SDK's unbind activity instead of showing an error; only a thrown
     * error shows the generic dialog.
     */
    fun unbind(urs: String) {
        val context = activity ?: return
        DialogMaker.showLoadingDialog(context)
        val disposable = Rx2Creator.createObservable(UnbindDisposableCallable(context, urs))
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(Consumer<StInfo<String>?> { t ->
                    DialogMaker.dismissProgressDialog()
                    if (!t!!.success) {
                        //failed
                        Sdks.compMKeySdk.startUnBindActivity(context, urs)
                        return@Consumer
                    }
                    // Setting the change flag before re-querying means that if queryBoundUrs
                    // fails, the next checkLoadData still reloads. The stored login token for the
                    // account is also dropped.
                    Sdks.compMKeySdk.setBoundChange(true)
                    Sdks.compMKeySdk.delLoginToken(urs)
                    Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                            Util.d(""),
                            Util.d(""),
                            urs,
                            Util.d(""),
                            Util.d(""),
                            Util.d(""),
                            Util.d(""))
                    queryBoundUrs()
                }, Consumer<Throwable> { t ->
                    DialogMaker.dismissProgressDialog()
                    showError()
                })
        addDispose(disposable)
    }

    /**
     * Same flow as unbind, except a failed result shows the server message rather than opening the
     * unbind activity.
     */
    fun otpLessUnbind(urs: String) {
        val context = activity ?: return
        DialogMaker.showLoadingDialog(context)
        val disposable = Rx2Creator.createObservable(OtpLessUnbindCallable(context, urs))
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(Consumer<StInfo<String?>?> { t ->
                    DialogMaker.dismissProgressDialog()
                    if (!t!!.success) {
                        //failed
                        showError(t.err_msg)
                        return@Consumer
                    }
                    Sdks.compMKeySdk.setBoundChange(true)
                    Sdks.compMKeySdk.delLoginToken(urs)
                    Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                            Util.d(""),
                            Util.d(""),
                            urs,
                            Util.d(""),
                            Util.d(""),
                            Util.d(""),
                            Util.d(""))
                    queryBoundUrs()
                }, Consumer<Throwable> { t ->
                    DialogMaker.dismissProgressDialog()
                    showError()
                })
        addDispose(disposable)
    }

    /**
     * On success it shows an alert with the blurred account, bind date and number of bound days;
     * failures show the server message or the generic error.
     */
    fun queryBindTime(urs: String) {
        val context = activity ?: return
        DialogMaker.showLoadingDialog(context)
        val disposable = Rx2Creator.createObservable(QueryBindTimeCallable(context, urs))
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(Consumer<StInfo<BindTimeQueryResult?>?> { t ->
                    DialogMaker.dismissProgressDialog()
                    if (!t!!.success) {
                        //failed
                        showError(t.err_msg)
                        return@Consumer
                    }
                    val data: BindTimeQueryResult = t.data as BindTimeQueryResult
                    CommonDialog(context).apply {
                        this.buildAsAlerter(AppProfile.getContext().getString(R.string.qrcode_account_number_) + Utils.blurUrs(urs)
                                + "\n" + AppProfile.getContext().getString(R.string.qrcode_binding_time_) + data.bindDate
                                + "\n" + AppProfile.getContext().getString(R.string.qrcode_binding_days_) + data.bindDays + AppProfile.getContext().getString(R.string.qrcode_day),
                                AppProfile.getContext().getString(R.string.qrcode_i_got_it_), true)
                        this.show()
                    }
                }, Consumer<Throwable> { t ->
                    DialogMaker.dismissProgressDialog()
                    showError()
                })
        addDispose(disposable)
    }

    /**
     * Bridges SDK login callbacks for one picked account to the fragment's abstract success and
     * cancel hooks.
     */
    inner class MkeyLoginHandler(key: Any?, private val ursInfo: BoundUrsInfo) : IMkeyLoginHelper.SimpleCallback(key) {
        override fun onLoginSuccess(devId: String, masterUrs: String, token: String, isNewLogin: Boolean) {
            //更新urs为真实urs
            ursInfo.urs = masterUrs
            this@QrcodeLoginPickMkeyBaseFragment.onPickedUrsLoginSuccess(devId, ursInfo, token)
        }

        override fun onLoginCancel() {
            this@QrcodeLoginPickMkeyBaseFragment.onPickedUrsLoginCancel(ursInfo)
        }
    }

    /**
     * A null message falls back to the server-busy text; the confirm button is handled by
     * ShowQrCodeTipDialogClickListener.
     */
    fun showQrCodeTipDialog(msg: String?) {
        val context = activity ?: return
        val reasonTemp = msg ?: getString(R.string.qrcode_server_busy)
        CommonDialog(context).apply {
            this.buildAsAlerter(AppProfile.getContext().getString(R.string.qrcode_login_confirm_activity_error_prompt),
                    reasonTemp,
                    AppProfile.getContext().getString(R.string.qrcode_login_confirm_activity_determine),
                    ShowQrCodeTipDialogClickListener(this, this@QrcodeLoginPickMkeyBaseFragment, context),
                    false)
        }.show()
    }

    /**
     * A null or empty message becomes the server-busy text. Only handleCallbackIfNeed == true
     * attaches ShowErrorClickListener to the button; null or false gives a plain alert.
     */
    fun showError(msg: String? = null, handleCallbackIfNeed: Boolean? = false) {
        val context = activity ?: return
        val dialogMsg: String = if (TextUtils.isEmpty(msg)) {
            AppProfile.getContext().getString(R.string.qrcode_server_busy)
        } else {
            msg!!
        }

        CommonDialog(context).apply {
            if (handleCallbackIfNeed == true) {
                this.buildAsAlerter(AppProfile.getContext().getString(R.string.qrcode_error_prompt),
                        dialogMsg,
                        AppProfile.getContext().getString(R.string.qrcode_determine),
                        ShowErrorClickListener(this, this@QrcodeLoginPickMkeyBaseFragment, context),
                        false)
            } else {
                this.buildAsAlerter(AppProfile.getContext().getString(R.string.qrcode_error_prompt),
                        dialogMsg,
                        AppProfile.getContext().getString(R.string.qrcode_determine),
                        false)
            }

        }.show()
    }

    /**  保存list的顺序*/
    private fun saveUrsListOrder() {
        // Without an adapter nothing is saved and the previous order stays in effect.
        if (mMkeyUrsAdapter == null || mMkeyUrsAdapter!!.dataList == null) {
            return
        }
        val mkeyDataList = mMkeyUrsAdapter!!.dataList
        //过滤出来是mkey的data
        val currentList = mkeyDataList.filter { (it.data as? BoundUrsInfo) != null }
        //根据新的顺序，重新生成新的列表
        val boundUrsInfoList = currentList.mapTo(java.util.ArrayList<BoundUrsInfo>(currentList.size)) {
            it.data as BoundUrsInfo
        }
        //key为: clientOrderKey  value为: size - index
        val newOrderMap = HashMap<String, Int>()
        // The first row gets the highest value. Example: three rows a, b, c map to a=3, b=2, c=1.
        // If two rows share a clientOrderKey, the later row's smaller value wins.
        for (i in boundUrsInfoList.indices) {
            //更新order,为了可以直接用sort 方法， order为倒序,从大到小为先后顺序
            newOrderMap[boundUrsInfoList[i].clientOrderKey] = boundUrsInfoList.size - i
        }
        Sdks.compMKeySdk.setBoundInfoListOrder(newOrderMap)
    }
}
