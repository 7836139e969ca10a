/*
 * Fills SquareLevelUpDialogBase with a data-bound layout for a square level-up dialog and its
 * embedded share card. onCreateView inflates the binding. The overridden initLevelUpView and
 * initShareView hooks set the visible texts and the share card, coloring part of each text with
 * the theme's primary color. getShareLayout, getQrCodeView and getShareBtn hand the base class
 * views from the same binding, so they work only after onCreateView.
 */
package com.netease.gl.compfeed.circle.view;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.DialogSquareLevelUpBinding;
import com.netease.gl.compfeed.databinding.DialogSquareLevelUpShareBinding;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

public class SquareLevelUpDialog extends SquareLevelUpDialogBase {

    private static final String TAG = "SquareLevelUpDialog";

    /**
     * Assigned in onCreateView and dereferenced by every other method, so none of them may run
     * before the view is created.
     */
    private DialogSquareLevelUpBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        binding =  DataBindingUtil.inflate(inflater, R.layout.dialog_square_level_up, container, false);
        return binding.getRoot();
    }

    @Override
    public void initLevelUpView() {
        super.initLevelUpView();
        binding.vClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        int primaryColor = getResources().getColor(R.color.themeColorPrimary);

        String levelText = getString(R.string.square_lv_up_level, String.valueOf(level));
        SpannableString ll = new SpannableString(levelText);
        // The colored part runs from the marker's position to the end of the text. The formatted
        // string must contain the marker: if indexOf returns -1, setSpan throws
        // IndexOutOfBoundsException.
        ll.setSpan(new ForegroundColorSpan(primaryColor), levelText.indexOf(Util.d("")), levelText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvLevel.setText(ll);

        String titleText = getString(R.string.square_lv_up_lv_title, levelTitle);
        SpannableString ls = new SpannableString(titleText);
        // Same rule as the level text, except coloring starts two characters after the marker.
        ls.setSpan(new ForegroundColorSpan(primaryColor), titleText.indexOf(Util.d("")) + 2, titleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvTitle.setText(ls);

        binding.tvSquareName.setText(getString(R.string.square_lv_up_square_name, squareName));

        // Level 12 and above get one button text; all lower levels, including 0, get the other.
        if (level >= 12) {
            binding.tvShareBtn.setText(Util.d(""));
        } else {
            binding.tvShareBtn.setText(Util.d(""));
        }
    }

    @Override
    public void initShareView() {
        super.initShareView();
        // layoutShare is the share card's binding. Its root is what getShareLayout returns and its
        // QR image is what getQrCodeView returns, so texts set here show up in whatever the base
        // class does with that layout.
        DialogSquareLevelUpShareBinding shareBinding = binding.layoutShare;

        // Avatar and nickname are filled only when the cached user entity exists; otherwise those
        // views keep their layout defaults.
        UserInfoEntity user = getUserInfo();
        if (user != null) {
            GLImageLoader.build(shareBinding.ivShareHead).displayAvatar(user.getIcon()).into(shareBinding.ivShareHead);
            shareBinding.tvShareNick.setText(user.getNick());
        }

        int primaryColor = getResources().getColor(R.color.themeColorPrimary);

        String sltitle = getString(R.string.square_lv_up_lv_title, levelTitle);
        SpannableString ls = new SpannableString(sltitle);
        ls.setSpan(new ForegroundColorSpan(primaryColor), sltitle.indexOf(Util.d("")) + 2, sltitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);



        shareBinding.tvShareLevelTitle.setText(ls);

        String title = getString(R.string.square_lv_up_share_content, squareName, String.valueOf(level), levelTitle);
        SpannableString ts = new SpannableString(title);
        // Colors the text between two marker positions. Both markers must occur, with the first at
        // or before the second, or setSpan throws.
        ts.setSpan(new ForegroundColorSpan(primaryColor), title.indexOf(Util.d("")), title.indexOf(Util.d("")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        shareBinding.tvShareContent.setText(ts);
    }

    @Override
    public View getShareLayout() {
        return binding.layoutShare.getRoot();
    }

    @Override
    public ImageView getQrCodeView() {
        return binding.layoutShare.ivQrCode;
    }

    @Override
    public View getShareBtn() {
        return binding.tvShareBtn;
    }
}
