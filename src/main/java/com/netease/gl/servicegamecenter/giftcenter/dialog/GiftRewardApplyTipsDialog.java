/*
 * Shows a tips dialog with an optional message and a list of gift reward bags, with each row built
 * by GameRewardBagAdapter. The constructor only stores the inputs. onCreate inflates the
 * data-bound layout and then calls init. init fills the views only when the gift info, its app
 * info and the bag list are all present.
 */
package com.netease.gl.servicegamecenter.giftcenter.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.bean.GiftInfo;
import com.netease.gl.servicegamecenter.bean.GiftRewardBag;
import com.netease.gl.servicegamecenter.bean.GiftRewardData;
import com.netease.gl.servicegamecenter.databinding.DialogGiftRewardApplyTipsBinding;
import com.netease.gl.servicegamecenter.giftcenter.adapter.GameRewardBagAdapter;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

public class GiftRewardApplyTipsDialog extends SafeAppCompatDialog {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private String mContent;
    private GiftInfo mGiftInfo;
    private List<GiftRewardBag> mList;
    /**
     * Handed unchanged to GameRewardBagAdapter.
     */
    private boolean mHideActionBtn;
    private DialogGiftRewardApplyTipsBinding mBinding;

    /**
     * Stores the arguments only; nothing is drawn until onCreate.
     */
    public GiftRewardApplyTipsDialog(Context context, String content, GiftInfo giftInfo, List<GiftRewardBag> list, boolean hideActionBtn) {
        super(context, R.style.GlDialog);
        mContext = context;
        mContent = content;
        mGiftInfo = giftInfo;
        mList = list;
        mHideActionBtn = hideActionBtn;
    }

    /**
     * Needs mBinding inflated. When the gift info, its app info or the list is missing or empty,
     * no view is changed and the close button gets no listener.
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109708, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mGiftInfo != null && mGiftInfo.getAppInfo() != null && !CollectionUtil.isEmpty(mList)) {
            setCanceledOnTouchOutside(true);
            mBinding.ivClose.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 109709, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dismiss();
            });
            // A null or empty message keeps whatever text the layout already has.
            if (!TextUtils.isEmpty(mContent)) {
                mBinding.contentTv.setText(mContent);
            }

            if (CollectionUtil.isNoEmpty(mList)) {
                mBinding.giftListRv.setLayoutManager(new LinearLayoutManager(mContext));
                // Puts 32dp of space below each row, converted to pixels with the dialog's
                // context.
                mBinding.giftListRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 109710, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.getItemOffsets(outRect, view, parent, state);
                        outRect.bottom = DisplayUtil.dip2px(mContext, 32f);
                    }
                });

                GameRewardBagAdapter giftAdapter = new GameRewardBagAdapter(mHideActionBtn);
                mBinding.giftListRv.setAdapter(giftAdapter);

                // Each row pairs this gift's app key with one bag's title and id, in list order.
                List<GiftRewardData> dataList = new ArrayList<>();
                for (GiftRewardBag giftRewardBag : mList) {
                    dataList.add(new GiftRewardData(mGiftInfo.getAppInfo().getAppKey(),
                            giftRewardBag.getRewordTitle(), giftRewardBag.getId()));
                }
                giftAdapter.init(dataList);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 109707, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Inflated before init, because init reads mBinding; the root becomes the dialog content.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_gift_reward_apply_tips, null, false);
        setContentView(mBinding.getRoot());
        init();
    }
}
