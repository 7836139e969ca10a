/*
 * Shows a result dialog after gift rewards are applied for: the bags in the first list scroll by
 * as text lines, and the bags in the second list appear as rows with their own actions. When the
 * second list is empty, the success image is shown instead. Construction only stores the inputs.
 * onCreate inflates the data-bound layout and then calls init, which builds the views from those
 * inputs. For beta VIP users with cached VIP data for the app, init hands off to updateVipInfo,
 * which resizes the container, styles the guide text and picks the level icon.
 */
package com.netease.gl.servicegamecenter.giftcenter.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.helper.WebComponentLaunchUtil;
import com.netease.gl.service.base.util.VipGuideCache;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.Sdks;
import com.netease.gl.servicegamecenter.bean.GiftInfo;
import com.netease.gl.servicegamecenter.bean.GiftRewardBag;
import com.netease.gl.servicegamecenter.bean.GiftRewardData;
import com.netease.gl.servicegamecenter.databinding.DialogGiftRewardApplySuccessBinding;
import com.netease.gl.servicegamecenter.giftcenter.adapter.GameRewardBagAdapter;
import com.netease.gl.servicelog.constant.LogMap;
import com.netease.gl.serviceuser.proto.model.NeteaseVipInfoWrapper;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GiftRewardApplySuccessDialog extends SafeAppCompatDialog {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int MAX_COUNT = 5;
    /**
     * Same context given to the super constructor; reused for inflation, layout managers, dp
     * conversion, colors and web launches.
     */
    private Context mContext;
    private GiftInfo mGiftInfo;
    /**
     * Bags rendered as text lines in rewardMv; when null or empty, init builds nothing at all.
     */
    private List<GiftRewardBag> mSuccessList;
    /**
     * Bags listed in giftListRv; when null or empty, the list and the remaining tips are hidden
     * and the success image is shown instead.
     */
    private List<GiftRewardBag> mFailList;
    /**
     * Handed unchanged to GameRewardBagAdapter, which decides what it hides.
     */
    private boolean mHideActionBtn;
    /**
     * Created in onCreate and null until then, so init and updateVipInfo must only run after
     * inflation.
     */
    private DialogGiftRewardApplySuccessBinding mBinding;

    /**
     * Only stores the arguments; no view exists yet, so all rendering waits for onCreate.
     */
    public GiftRewardApplySuccessDialog(Context context, GiftInfo giftInfo, List<GiftRewardBag> successList, List<GiftRewardBag> failList, boolean hideActionBtn) {
        super(context, R.style.GlDialog);
        mContext = context;
        mGiftInfo = giftInfo;
        mSuccessList = successList;
        mFailList = failList;
        mHideActionBtn = hideActionBtn;
    }

    /**
     * Builds one text line: the app name, then the bag's reward title, each followed by the
     * separator, then a fixed trailing text. For app A and title T the result is A, separator, T,
     * separator, trailing text. A missing name or title drops that part and its separator. A null
     * bag yields an empty string, so init still gets one entry per bag.
     */
    private String getBagDesc(GiftRewardBag bagItem) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bagItem}, this, changeQuickRedirect, false, 109703, new Class[]{GiftRewardBag.class}, String.class);
        // When the patch proxy reports the call as handled, its result replaces the whole body.
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (bagItem == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // The same separator follows both the app name and the title.
        String separator = Util.d("");
        if (mGiftInfo != null && mGiftInfo.getAppInfo() != null && !TextUtils.isEmpty(mGiftInfo.getAppInfo().getAppName())) {
            sb.append(mGiftInfo.getAppInfo().getAppName());
            sb.append(separator);
        }
        if (!TextUtils.isEmpty(bagItem.getRewordTitle())) {
            sb.append(bagItem.getRewordTitle());
            sb.append(separator);
        }
        sb.append(Util.d(""));
        return sb.toString();
    }

    /**
     * Needs mBinding inflated. If the gift info, its app info or the first list is missing or
     * empty, it returns without touching any view, so the close button then gets no listener.
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109701, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mGiftInfo != null && mGiftInfo.getAppInfo() != null && !CollectionUtil.isEmpty(mSuccessList)) {
            setCanceledOnTouchOutside(true);
            mBinding.ivClose.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 109704, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dismiss();
            });
            // One text line per bag, in list order, including empty strings for null bags.
            List<String> infoList = new ArrayList<>();
            for (GiftRewardBag giftRewardBag : mSuccessList) {
                infoList.add(getBagDesc(giftRewardBag));
            }
            mBinding.rewardMv.startWithList(infoList);

            if (CollectionUtil.isNoEmpty(mFailList)) {
                mBinding.giftListRv.setLayoutManager(new LinearLayoutManager(mContext));
                // Adds 32dp below every row, converted to pixels with the dialog's context.
                mBinding.giftListRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 109705, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.getItemOffsets(outRect, view, parent, state);
                        outRect.bottom = DisplayUtil.dip2px(mContext, 32f);
                    }
                });

                GameRewardBagAdapter giftAdapter = new GameRewardBagAdapter(mHideActionBtn);
                mBinding.giftListRv.setAdapter(giftAdapter);

                // Every row carries this gift's app key plus the bag's title and id, so the
                // adapter can act on each bag separately.
                List<GiftRewardData> dataList = new ArrayList<>();
                for (GiftRewardBag giftRewardBag : mFailList) {
                    dataList.add(new GiftRewardData(mGiftInfo.getAppInfo().getAppKey(),
                            giftRewardBag.getRewordTitle(), giftRewardBag.getId()));
                }
                giftAdapter.init(dataList);
            } else {
                // With nothing in the second list, the list and its tips are replaced by the
                // success image.
                mBinding.giftListRv.setVisibility(View.GONE);
                mBinding.rewardRemainTips.setVisibility(View.GONE);
                mBinding.giftSuccessImg.setVisibility(View.VISIBLE);
            }
            // Hidden by default; shown only for beta VIP users when the cache holds both a config
            // and VIP info for this app key.
            mBinding.llVipArea.setVisibility(View.GONE);
            if (Sdks.getServiceBaseSdk().netEaseVipBetaHelper().isNetEaseVipBetaUser()) {
                if (mGiftInfo != null && mGiftInfo.getAppInfo() != null && mGiftInfo.getAppInfo().getAppKey() != null) {
                    AppConfigEntity vipConfig = VipGuideCache.INSTANCE.getConfigByAppKey(mGiftInfo.getAppInfo().getAppKey());
                    NeteaseVipInfoWrapper neteaseVipInfoWrapper = VipGuideCache.INSTANCE.getVipInfoWrapper(mGiftInfo.getAppInfo().getAppKey());
                    if (vipConfig != null && neteaseVipInfoWrapper != null) {
                        mBinding.llVipArea.setVisibility(View.VISIBLE);
                        updateVipInfo(neteaseVipInfoWrapper, vipConfig);
                    }
                }
            }
        }
    }

    /**
     * Fills the VIP area: it enlarges the container to 305 by 582 dp, wires the VIP link, styles
     * the guide text and picks the level icon. Without a current level, only the container size
     * changes. The guide text and its impression log also need a config item whose name matches
     * the level ignoring case and whose value is non-null.
     */
    private void updateVipInfo(NeteaseVipInfoWrapper infoWrapper, AppConfigEntity finalVipConfig) {
        if (PatchProxy.proxy(new Object[]{infoWrapper, finalVipConfig}, this, changeQuickRedirect, false, 109702, new Class[]{NeteaseVipInfoWrapper.class, AppConfigEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (infoWrapper == null) {
            return;
        }
        mBinding.rlContainer.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtil.dip2px(305f), ScreenUtil.dip2px(582f)));
        String currentLv = infoWrapper.getCurrentLv();
        if (currentLv != null) {
            AppConfigEntity vipConfig = null;
            if (finalVipConfig != null) {
                // The first item whose name equals the level, ignoring case, wins; items with null
                // names are skipped.
                for (AppConfigEntity configEntity : finalVipConfig.getItemList()) {
                    if (configEntity.name != null && configEntity.name.equalsIgnoreCase(currentLv)) {
                        vipConfig = configEntity;
                        break;
                    }
                }
                // The link opens the outer config's content, not the matched item's, and logs a
                // click that includes the current level.
                mBinding.tvVip.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        ViewClickTracker.trackClick(v);
                        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 109706, new Class[]{View.class}, Void.TYPE).isSupported) {
                            WebComponentLaunchUtil.launch(mContext, finalVipConfig.content);
                            new LogMap().putAttrs(Util.d(""), Util.d(""))
                                    .putAttrs(Util.d(""), Util.d(""))
                                    .putAttrs(Util.d(""), infoWrapper.getCurrentLv())
                                    .putAttrs(Util.d(""), Util.d(""))
                                    .commit(Util.d(""));
                        }
                    }
                });
            }
            if (vipConfig != null) {
                if (vipConfig.getValue() != null) {
                    mBinding.llVipArea.setVisibility(View.VISIBLE);
                    // Logged each time the guide text is built, which happens once per dialog
                    // creation when a matching item exists.
                    new LogMap().putAttrs(Util.d(""), Util.d(""))
                            .putAttrs(Util.d(""), Util.d(""))
                            .putAttrs(Util.d(""), infoWrapper.getCurrentLv())
                            .putAttrs(Util.d(""), Util.d(""))
                            .commit(Util.d(""));
                    // Each regex match is replaced by its first capture group, and that group's
                    // text gets the red text color and 1.25 times the size.
                    SpannableStringBuilder sb = new SpannableStringBuilder(vipConfig.getValue());
                    Pattern pattern = Pattern.compile(Util.d(""));
                    Matcher matcher = pattern.matcher(vipConfig.getValue());
                    while (matcher.find()) {
                        int start = matcher.start();
                        int end = matcher.end();
                        String group = matcher.group(1);
                        sb.replace(start, end, group);
                        sb.setSpan(new ForegroundColorSpan(SkinUtils.getColor(mContext, R.color.gl_color_text_FA4A4A)), start, start + group.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sb.setSpan(new RelativeSizeSpan(1.25f), start, start + group.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    mBinding.tvVipGuide.setText(sb);
                }
            }

            // Seven level strings map in order to icons lv1 through lv7; any other level leaves
            // the icon as the layout set it.
            if (currentLv.equals(Util.d(""))) {
                mBinding.ivVipIcon.setImageResource(R.drawable.ic_heart_ease_lv1);
            } else if (currentLv.equals(Util.d(""))) {
                mBinding.ivVipIcon.setImageResource(R.drawable.ic_heart_ease_lv2);
            } else if (currentLv.equals(Util.d(""))) {
                mBinding.ivVipIcon.setImageResource(R.drawable.ic_heart_ease_lv3);
            } else if (currentLv.equals(Util.d(""))) {
                mBinding.ivVipIcon.setImageResource(R.drawable.ic_heart_ease_lv4);
            } else if (currentLv.equals(Util.d(""))) {
                mBinding.ivVipIcon.setImageResource(R.drawable.ic_heart_ease_lv5);
            } else if (currentLv.equals(Util.d(""))) {
                mBinding.ivVipIcon.setImageResource(R.drawable.ic_heart_ease_lv6);
            } else if (currentLv.equals(Util.d(""))) {
                mBinding.ivVipIcon.setImageResource(R.drawable.ic_heart_ease_lv7);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 109700, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Inflated without a parent so the root can become the dialog content; this must happen
        // before init, which reads mBinding.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_gift_reward_apply_success, null, false);
        setContentView(mBinding.getRoot());
        init();
    }
}
