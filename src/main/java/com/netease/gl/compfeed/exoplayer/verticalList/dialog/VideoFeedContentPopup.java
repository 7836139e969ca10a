/*
 * A full-width popup that shows a video author's avatar, nickname, identity badge, follow button
 * and scrollable post text over the player. The constructor picks a reference height, inflates the
 * layout and sizes the text area to a fixed fraction of that height. setData fills the views and
 * shortens the window by an offset, and show places it at the top of the anchor's window. Tapping
 * the root area or the close text dismisses it. Call setData before show, because PopupWindow
 * applies a new height only on the next show or update.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.dialog;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.IncludeVideoFeedContentPopupBinding;
import com.netease.gl.glbase.dialog.SafePopupWindow;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.util.LinkMovement;
import com.netease.gl.service.base.widget.FollowBtnV2;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;

public class VideoFeedContentPopup extends SafePopupWindow {
    private IncludeVideoFeedContentPopupBinding binding;
    private GLFragment fragment;
    // 文字内容占比屏幕高度
    private final float TEXT_MAX_HEIGHT_PERCENT = 0.45320197044f;

    /**
     * Reference height: the fragment view's measured height, or the display's real height when
     * that is 0 or unavailable. It stays 0 if both lookups fail.
     */
    private int screenSizeY = 0;

    public VideoFeedContentPopup(GLFragment fragment) {
        this.fragment = fragment;
        try {
            // getView() can be null or not yet measured; the catch and the 0 check below cover
            // both cases.
            screenSizeY = fragment.getView().getMeasuredHeight();
        } catch (Exception e) {}
        if( screenSizeY == 0 ) {
            try {
                Point outSize = new Point();
                // getRealSize includes the system bars, so this fallback is the full physical
                // display height.
                fragment.getActivity().getWindowManager().getDefaultDisplay().getRealSize(outSize);
                screenSizeY = outSize.y;
            }catch (Exception e1){}
        }

        binding = DataBindingUtil.inflate(LayoutInflater.from(fragment.getContext()),
                R.layout.include_video_feed_content_popup, null, false);

        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Initial height only; setData replaces it with the height minus its offset.
        setHeight(screenSizeY);
        setFocusable(false);
        setOutsideTouchable(false);  //是否可以点击外部消失。
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.PopupWindowAnimStyle);

        // With clipping off, the window may extend past the screen bounds, for example under the
        // status bar.
        setClippingEnabled(false);

        //内容区默认高度
        ViewGroup.MarginLayoutParams lp1 = (ViewGroup.MarginLayoutParams) binding.layoutContainer.getLayoutParams();
        // Text area is a fixed share of the reference height, e.g. 1920 × 0.4532 ≈ 870 px.
        lp1.height = (int) (screenSizeY * TEXT_MAX_HEIGHT_PERCENT);
        binding.layoutContainer.setLayoutParams(lp1);

        // Outside touches do not dismiss, so tapping the root area or the close text is the way to
        // close it.
        binding.layoutRoot.setOnClickListener(v -> {
            dismiss();
        });
        binding.tvClose.setOnClickListener(v -> {
            dismiss();
        });
        binding.scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public FollowBtnV2 getFollowBtn() {
        return binding.followBtn2;
    }

    public void setData(UserInfoEntity userInfo, @Nullable Boolean isFollow, CharSequence content, CharSequence title, int offset) {
        // For example, a reference height of 1920 with offset 200 gives a 1720 px window.
        setHeight(screenSizeY - offset);

        // The follow button is hidden only when isFollow is TRUE; false and null (unknown) both
        // show it.
        if (isFollow == Boolean.TRUE) {
            binding.followBtn2.setVisibility(View.GONE);
        } else {
            binding.followBtn2.setVisibility(View.VISIBLE);
        }

        // 更新视频作者信息UI
        binding.tvNick.setText(title);
        // A null user or a missing or empty icon URL falls back to the default avatar.
        String iconUrl = userInfo == null ? null : userInfo.getIcon();
        if (iconUrl != null && !iconUrl.isEmpty()) {
            GLImageLoader.build(binding.contentPopupHeadIcon).
                    // 加载小图
                            displayTinyAvatar(iconUrl)
                    .into(binding.contentPopupHeadIcon);
        } else {
            // 默认头像
            binding.contentPopupHeadIcon.setImageResource(R.drawable.avatar_default_head);
        }
        boolean flagBeauty = false;
        //更新用户标签
        RecentContactIdentityAuthHelper.IdentityData identityData = RecentContactIdentityAuthHelper.getIdentityData(userInfo);
        if (identityData != null && identityData.getData() == RecentContactIdentityAuthHelper.IdentityAuth.beauty) {
            flagBeauty = true;
        }
        IdentityUiHelper.updateIdentityUi(identityData, null, binding.tvNick, binding.titleVip, R.color.white);

        // This runs after updateIdentityUi, so white is the last color set on the nickname for the
        // beauty identity.
        if (flagBeauty) {
            binding.tvNick.setTextColor(Color.WHITE);
        }

        binding.tvContent.setOnTouchListener(LinkMovement.getInstance());
        binding.tvContent.setText(content);
    }

    public void show(View anchor) {
        // Gravity.TOP with -1 offsets positions the popup relative to the top of the anchor's
        // window.
        showAtLocation(anchor, Gravity.TOP, -1, -1);
    }
}
