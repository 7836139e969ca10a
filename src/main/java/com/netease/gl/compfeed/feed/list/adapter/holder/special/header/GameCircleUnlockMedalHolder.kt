/*
 * Binds a feed header card for a newly unlocked circle medal. The bound entity's circle config and
 * medal record go into two fields that every other method reads. setCircleConfig fills the views
 * and logs one exposure. It then raises the medal's exposure count and either saves it through the
 * user repository or deletes the circle's medal rows once the count reaches three. Closing logs a
 * click, hides the card and deletes the rows. The button does the same after opening the medal
 * page, starts login when signed out, and shows a toast when the circle has no id.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.special.header

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.event.FreshFragmentEvent
import com.netease.gl.compfeed.circle.medal.view.CircleMedalActivity
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentGameCircleUnlockMedalViewBinding
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedSpecialBaseViewHolder
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.proto.model.GameCircleUnlockMedalEntity
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.gl.service.base.repo.UserRepo
import com.netease.gl.serviceuser.db.entity.NewUnlockMedalEntity
import com.netease.xcrash.Util

class GameCircleUnlockMedalHolder(val parent: ViewGroup, val mFragment: GLFragment) : FeedSpecialBaseViewHolder<FragmentGameCircleUnlockMedalViewBinding, GameCircleUnlockMedalEntity>(
    parent,
    R.layout.fragment_game_circle_unlock_medal_view, mFragment
) {
    private var mCircle: AppConfigEntity?=null
    private var mMedalEntity:NewUnlockMedalEntity?=null
    /**
     * The fields are overwritten on each bind, and the click handlers read them, so a click always
     * uses the entity bound last.
     */
    override fun onBindViewHolder(data: GameCircleUnlockMedalEntity?, payloads: MutableList<Any>?) {
        mCircle = data?.config
        mMedalEntity = data?.medalEntity
        binding.ivClose.setOnClickListener {
            logCardClick(false)
            hide()
            deleteMedalFromDB()
        }

        binding.tvButton.setOnClickListener {
            logCardClick(true)
            // When signed out, the card is not hidden and no rows are deleted, so it stays
            // available after login.
            if (!RepoHelper.isLogined()) {
                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(mFragment.requireContext()))
            } else {
                // The medal page and the row deletion both key on the circle id, so an empty id
                // stops both.
                if (mCircle!=null&&!TextUtils.isEmpty(mCircle?.id)){
                    CircleMedalActivity.start(context,mCircle?.id?:"",mMedalEntity?.id?:"",false)
                    hide()
                    deleteMedalFromDB()
                }else{
                    ToastUtil.showToast(context,Util.d(""))
                }
            }
        }

        setCircleConfig()

    }

    /**
     * 删除数据库数据
     */
    private fun deleteMedalFromDB() {
        val uInfoRepo = RepoHelper.getUInfoRepo()
        // Only a UserRepo offers the executors and the lookup, so other repository types skip
        // deletion.
        if (uInfoRepo is UserRepo) {
            // Runs on the database IO executor, off the calling thread. Nothing runs if the
            // executors are null.
            uInfoRepo.executors?.databaseIO()?.execute {
                // Removes every unlocked medal stored for this circle, not just the bound one.
                ListUtils.foreach(uInfoRepo.getUnlockMedalBySquareId(mCircle?.id?:"")) { entity: NewUnlockMedalEntity? ->
                    if (entity != null) {
                        RepoHelper.getUInfoRepo()?.deleteUnlockMedal(entity)
                    }
                }
            }
        }
    }

    private fun logCardClick(isDetailBtn: Boolean) {
        val builder = IEventTracker.MapBuilder()
        val defaultValue = Util.d("")
        builder.put(Util.d(""),mCircle?.id?:defaultValue)
        builder.put(Util.d(""),mCircle?.name?:defaultValue)
        builder.put(Util.d(""),mMedalEntity?.id?:defaultValue)
        // A single event covers both the close click and the detail click, told apart by this
        // value.
        builder.put(Util.d(""),if (isDetailBtn) Util.d("") else Util.d(""))
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    private fun logCardExposure() {
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""),mCircle!!.id)
        builder.put(Util.d(""),mCircle!!.name)
        builder.put(Util.d(""),mMedalEntity!!.id)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    private fun setCircleConfig() {
        // A binding without a medal asks the host to hide the card instead of showing empty views.
        if (mMedalEntity == null) {
            hide()
        } else {
            GLImageLoader.build(binding.ivMedal).displayImage(mMedalEntity?.icon).setPlaceHolder(R.drawable.ic_gl_honor_empty_white)
                .into(binding.ivMedal)
            // The extra line appears only for one subtype with non-empty text. Otherwise it is
            // GONE, so a reused view drops old text.
            if (TextUtils.equals(mMedalEntity?.medalSubType, Util.d(""))&&!TextUtils.isEmpty(mMedalEntity?.extraDesc)) {
                binding.tvExtra.text = mMedalEntity?.extraDesc
                binding.tvExtra.visibility = View.VISIBLE
            }else{
                binding.tvExtra.visibility = View.GONE
            }
            binding.tvMedalUnlock.text = mMedalEntity?.blessingDesc
            binding.root.visibility = View.VISIBLE
            logCardExposure()
            // 如果曝光次数大于等于3, 就从数据库删除当前解锁的勋章
            mMedalEntity!!.exposureTime++
            if (mMedalEntity!!.exposureTime >= 3) {
                // For example, a stored count of 2 becomes 3 here and the rows are deleted.
                deleteMedalFromDB()
            } else {
                // Below the limit, the raised count is saved, for example 0 becomes 1, so the next
                // bind continues from it.
                RepoHelper.getUInfoRepo()?.insertUnlockMedal(mMedalEntity)
            }
        }
    }

    fun hide() {
        // Hiding is left to the host through the event bus. This holder never sets its own root to
        // GONE.
        EventbusUtil.post(FreshFragmentEvent(6, false))
    }


}
