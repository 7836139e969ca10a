/*
 * Shows a level-up dialog that compares the user's previous and new square level with owl
 * pictures, and fills a share card with the user's avatar, nickname, level badge and owl.
 * onCreateView inflates the layout into binding, which every other method reads, so those methods
 * work only after the view exists. Level numbers and titles come from inherited fields, and
 * getOwlResId turns a level into one of three owl drawables. Most methods first ask PatchProxy and
 * return its result when the call is supported.
 */
package com.netease.gl.compfeed.circle.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.DialogSquareLevelUpHarryPotterBinding;
import com.netease.gl.compfeed.databinding.DialogSquareLevelUpShareBinding;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class SquareLevelUpDialogHarryPotter extends SquareLevelUpDialogBase {

    /**
     * Redirect passed to every PatchProxy.proxy call here; when a call reports isSupported, the
     * method returns the patch result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = SquareLevelUpDialogHarryPotter.class.getSimpleName();

    /**
     * Assigned only in onCreateView and null before it, so initLevelUpView, initShareView and the
     * view getters must run after the view is created.
     */
    private DialogSquareLevelUpHarryPotterBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, false, 18539, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class},
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The view is not attached here; the fragment attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_square_level_up_harry_potter, container,
                false);
        return binding.getRoot();
    }

    @Override
    public void initLevelUpView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18541, new Class[0], void.class).isSupported) {
            return;
        }
        super.initLevelUpView();

        binding.vClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClick(v);
            }
        });

        String contentLv = getString(R.string.owl_square_lv_up_level, String.valueOf(level));
        binding.tvContentLv.setText(contentLv);

        String contentLvTitle = getString(R.string.owl_square_lv_up_lv_title, levelTitle);
        binding.tvLvTitle.setText(contentLvTitle);

        binding.tvFromSquare.setText(getString(R.string.square_lv_up_square_name, squareName));

        // The new level uses the effect variant and the previous level the plain one; going from 6
        // to 7 shows owl_3_1 after and owl_2 before.
        binding.ivCharacAfter.setImageResource(getOwlResId(level, true));
        binding.ivCharacBefore.setImageResource(getOwlResId(preLevel, false));

        binding.vLvAfter.setData(level, levelTitle, false);
        binding.vLvBefore.setData(preLevel, preLvTitle, false);

        // Level 12 and above gets btn_owl_post_feed and anything lower gets btn_owl_view_h5;
        // getShareBtn returns this same view.
        if (level >= 12){
            binding.ivPostFeedBtn.setImageResource(R.drawable.btn_owl_post_feed);
        }else{
            binding.ivPostFeedBtn.setImageResource(R.drawable.btn_owl_view_h5);
        }
    }

    // Click handler of the close button; the click is reported to the tracker in every case
    private void onCloseClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18543, new Class[]{View.class},
                void.class).isSupported) {
            // On the patched path the click is tracked but dismissAllowingStateLoss is not called
            // here.
            ViewClickTracker.trackClick(view);
            return;
        }
        // dismissAllowingStateLoss does not throw when the host state is already saved, so a late
        // click cannot crash the dialog.
        dismissAllowingStateLoss();
        ViewClickTracker.trackClick(view);
    }

    @Override
    public void initShareView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18540, new Class[0], void.class).isSupported) {
            return;
        }
        super.initShareView();

        DialogSquareLevelUpShareBinding shareBinding = binding.layoutShare;

        // When getUserInfo returns null, the avatar and nickname keep their layout defaults and
        // the medal flag below becomes false.
        UserInfoEntity userInfoEntity = getUserInfo();
        if (userInfoEntity != null) {
            String icon = userInfoEntity.getIcon();
            GLImageLoader.build(shareBinding.ivShareHead)
                    .displayAvatar(icon)
                    .into(shareBinding.ivShareHead);

            shareBinding.tvShareNick.setText(Util.d("") + userInfoEntity.getNick());
        }

        // The flag needs a user, a non-null medal list and at least three medals; a list of two
        // gives false.
        boolean hasMedals = userInfoEntity != null && userInfoEntity.getSquareMedals() != null && userInfoEntity.getSquareMedals().size() >= 3;
        shareBinding.vLvIcon.setData(level, levelTitle, hasMedals);

        // The share card always shows the plain owl for the new level, never the effect variant.
        shareBinding.ivOwl.setImageResource(getOwlResId(level, false));
    }

    @Override
    public ImageView getQrCodeView() {
        return binding.layoutShare.ivQrCode;
    }

    @Override
    public View getShareLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18542, new Class[0],
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return binding.layoutShare.getRoot();
    }

    @Override
    public View getShareBtn() {
        return binding.ivPostFeedBtn;
    }

    @DrawableRes
    private int getOwlResId(int level, boolean needLvUpEffect) {
        // Three tiers: 5 and below, including zero or negative values, map to owl_1; exactly 6
        // maps to owl_2; 7 and up map to owl_3. needLvUpEffect picks the _1 variant, so level 3
        // with the effect gives owl_1_1.
        if (level <= 5) {
            return needLvUpEffect ? R.drawable.owl_1_1 : R.drawable.owl_1;
        } else if (level == 6){
            return needLvUpEffect ? R.drawable.owl_2_1 : R.drawable.owl_2;
        } else {
            return needLvUpEffect ? R.drawable.owl_3_1 : R.drawable.owl_3;
        }
    }
}
