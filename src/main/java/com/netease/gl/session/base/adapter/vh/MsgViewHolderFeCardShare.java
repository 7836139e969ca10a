/*
 * Binds a shared card message: an image, a title with an optional short title label, a
 * description, wrapping labels and a bottom bar with left and right texts. Each section is hidden
 * when its data is empty. Views are looked up once in inflateContentView and then filled by
 * bindContentView, which also logs an exposure event for non-chatroom sessions. A tap logs a click
 * event and opens the card's link through the web launcher. isVersion2 selects both the layout and
 * the bubble backgrounds.
 */
package com.netease.gl.session.base.adapter.vh;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.ImSdks;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.im.R;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.widget.FlexBoxLayoutMaxLines;
import com.netease.gl.serviceim.business.cbg.attach.FeCardShareAttachment;
import com.netease.xcrash.Util;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MsgViewHolderFeCardShare extends MsgViewHolderBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 标题标签最多显示6个字符
    static final int SP_MAX_LENGTH = 6;

    private RelativeLayout mRootLayout;
    private ImageView mCardIv;
    private TextView mTitleTv;
    private LinearLayout mSubTitleLayout;
    private TextView mSubTitleTv;
    private TextView mDescTv;
    private FlexBoxLayoutMaxLines mLabelLayout;
    private View mDivider2V;
    private TextView mBottomLeftTv;
    private TextView mBottomRightTv;
    private LinearLayout mBottomLayout;

    @Keep
    public MsgViewHolderFeCardShare(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 126517, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 126517, new Class[0], Void.TYPE);
            return;
        }
        mRootLayout = (RelativeLayout) findViewById(R.id.layout_root);
        mCardIv = (ImageView) findViewById(R.id.iv_card);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mSubTitleLayout = (LinearLayout) findViewById(R.id.layout_sub_title);
        mSubTitleTv = (TextView) findViewById(R.id.tv_sub_title);
        mDescTv = (TextView) findViewById(R.id.tv_desc);
        mLabelLayout = (FlexBoxLayoutMaxLines) findViewById(R.id.layout_label);
        mDivider2V = findViewById(R.id.v_divider2);
        mBottomLeftTv = (TextView) findViewById(R.id.tv_bottom_left);
        mBottomRightTv = (TextView) findViewById(R.id.tv_bottom_right);
        mBottomLayout = (LinearLayout) findViewById(R.id.layout_bottom);
    }

    @Override
    public void bindContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 126518, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 126518, new Class[0], Void.TYPE);
            return;
        }
        MsgAttachment attachment = message.getAttachment();
        // Any other attachment type returns before touching the views, leaving them as they were.
        if (!(attachment instanceof FeCardShareAttachment)) {
            return;
        }

        // The card image that follows is loaded with 8dp rounded corners on all sides and shows a
        // placeholder drawable while it loads.
        FeCardShareAttachment cardShareAttachment = (FeCardShareAttachment) attachment;
        // 卡片
        GLImageLoader.build(mCardIv)
                .displayRoundedImage(cardShareAttachment.getImgUrl(), DisplayUtil.dip2px(context, 8), RoundedCornersTransformation.CornerType.ALL)
                .setPlaceHolder(ContextCompat.getDrawable(context, R.drawable.placeholder_pic_round_rectangle))
                .into(mCardIv);

        // 标题
        mTitleTv.setText(cardShareAttachment.getTitle());
        if (TextUtils.isEmpty(cardShareAttachment.getTitleLabel())) {
            mSubTitleLayout.setVisibility(View.GONE);
        } else {
            mSubTitleLayout.setVisibility(View.VISIBLE);
            // The label is cut to SP_MAX_LENGTH characters; for example, a 9-character label shows
            // only its first 6.
            mSubTitleTv.setText(getSafeSubstring(cardShareAttachment.getTitleLabel(), SP_MAX_LENGTH));
            // 按剩余宽度限制标题的最大宽度
            mSubTitleTv.post(new Runnable() {
                @Override
                public void run() {
                    // Posted so it runs after layout, when the measured widths are real. The title
                    // may use the root width minus 52dp, the card image and the label block. For
                    // example, a 1080px root at 3x density (52dp is 156px), a 300px image and a
                    // 180px label leave 444px.
                    int maxWidth = mRootLayout.getMeasuredWidth() - DisplayUtil.dip2px(context, 52) - mCardIv.getMeasuredWidth() - mSubTitleLayout.getMeasuredWidth();
                    // A zero or negative result, as before layout or on a narrow row, leaves the
                    // title's max width unchanged.
                    if (maxWidth > 0) {
                        mTitleTv.setMaxWidth(maxWidth);
                    }
                }
            });
        }
        // 副标题
        if (TextUtils.isEmpty(cardShareAttachment.getDesc())) {
            mDescTv.setVisibility(View.GONE);
        } else {
            mDescTv.setVisibility(View.VISIBLE);
            mDescTv.setText(cardShareAttachment.getDesc());
        }
        // 标签
        List<String> labelList = cardShareAttachment.getLabels();
        if (CollectionUtil.isNoEmpty(labelList)) {
            // Old label views are cleared first, so labels do not pile up across binds; at most
            // two rows are laid out.
            mLabelLayout.removeAllViews();
            mLabelLayout.setVisibility(View.VISIBLE);
            mLabelLayout.setMaxLine(2);
            for (int i = 0; i < labelList.size(); i++) {
                String labelTxt = labelList.get(i);
                // Empty or null entries are skipped, so fewer labels can appear than the list
                // holds.
                if (TextUtils.isEmpty(labelTxt)) {
                    continue;
                }
                TextView labelTv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_cbg_share_card_label, mLabelLayout, false);
                labelTv.setText(labelList.get(i));
                mLabelLayout.addView(labelTv);
            }
        } else {
            mLabelLayout.setVisibility(View.GONE);
        }
        // 底部标签
        if (TextUtils.isEmpty(cardShareAttachment.getLeftBar()) && TextUtils.isEmpty(cardShareAttachment.getRightBar())) {
            mDivider2V.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.GONE);
        } else {
            mDivider2V.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.VISIBLE);
            // 左侧标签
            if (!TextUtils.isEmpty(cardShareAttachment.getLeftBar())) {
                mBottomLeftTv.setVisibility(View.VISIBLE);
                mBottomLeftTv.setText(cardShareAttachment.getLeftBar());
            } else {
                mBottomLeftTv.setVisibility(View.GONE);
            }
            // 右侧标签
            if (!TextUtils.isEmpty(cardShareAttachment.getRightBar())) {
                mBottomRightTv.setVisibility(View.VISIBLE);
                mBottomRightTv.setText(cardShareAttachment.getRightBar());
            } else {
                mBottomRightTv.setVisibility(View.GONE);
            }
        }

        try {
            // Exposure is tracked on every bind except in chatroom sessions. Any exception from
            // building or sending the event is printed and swallowed, so it cannot break the bind.
            if (message.getSessionType() != SessionTypeEnum.Chatroom) {
                ImSdks.serviceLogSdk
                        .eventTracker().trackEventWithAttributes(Util.d(""),
                        Util.d(""), PageUtils.findPageId(context),
                                Util.d("") , message.getFromAccount(),
                                Util.d(""), cardShareAttachment.getFromUrl(),
                                Util.d(""), cardShareAttachment.getLink()
                        );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Trims cs to its first maxLength characters only when it is longer than that; null, empty or
     * short strings come back unchanged. For example, ("abcdefghi", 6) gives "abcdef" and ("abc",
     * 6) gives "abc". A negative maxLength is clamped to zero, and any exception returns cs as
     * passed.
     */
    public static String getSafeSubstring(String cs, int maxLength) {
        if (PatchProxy.isSupport(new Object[]{cs, maxLength}, null, changeQuickRedirect, true, 126519, new Class[]{String.class, Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{cs, Integer.valueOf(maxLength)}, null, changeQuickRedirect, true, 126519, new Class[]{String.class, Integer.TYPE}, String.class);
        }
        try {
            if (!TextUtils.isEmpty(cs) && cs.length() != maxLength && cs.length() > maxLength) {
                cs = cs.substring(0, Math.max(maxLength, 0));
            }
            return cs;
        } catch (Exception e) {
            e.printStackTrace();
            return cs;
        }
    }

    @Override
    public int getContentResId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 126515, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 126515, new Class[0], Integer.TYPE)).intValue();
        } else if (isVersion2()) {
            return R.layout.nim_message_item_fe_card_share_v2;
        } else {
            return R.layout.nim_message_item_fe_card_share;
        }
    }

    @Override
    public void onItemClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 126516, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 126516, new Class[0], Void.TYPE);
            return;
        }
        // 埋点
        MsgAttachment attachment = message.getAttachment();
        // Taps on other attachment types do nothing.
        if (attachment instanceof FeCardShareAttachment) {
            // Tracking failures are caught so the link still opens; unlike the exposure event,
            // this click event is also sent in chatroom sessions.
            try {
                ImSdks.serviceLogSdk
                        .eventTracker().trackEventWithAttributes(Util.d(""),
                        Util.d(""), PageUtils.findPageId(context),
                                Util.d("") , message.getFromAccount(),
                                Util.d(""), ((FeCardShareAttachment)attachment).getFromUrl(),
                                Util.d(""), ((FeCardShareAttachment) attachment).getLink()
                        );
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 跳转
            ImSdks.serviceH5
                    .webLaunchUtil()
                    .launch(context, ((FeCardShareAttachment) attachment).getLink());
        }
    }

    @Override
    public int leftBackground() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 126520, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 126520, new Class[0], Integer.TYPE)).intValue();
        } else if (isVersion2()) {
            return R.drawable.bg_round_f7f7f7_12;
        } else {
            return R.drawable.nim_message_item_left_selector;
        }
    }

    @Override
    public int rightBackground() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 126521, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 126521, new Class[0], Integer.TYPE)).intValue();
        } else if (isVersion2()) {
            return R.drawable.bg_round_f7f7f7_12;
        } else {
            return R.drawable.nim_message_item_right_2_selector;
        }
    }

}
