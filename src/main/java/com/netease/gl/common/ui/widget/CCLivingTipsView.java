/*
 * Shows a dismissible rolling banner of live-stream notices with a position counter, and opens the
 * tapped stream. show inflates the layout once, then, for a non-empty list, stores it, starts the
 * rolling text and icon animation and registers close, selection and click listeners. The
 * listeners read the list through getMessages(), so after resetViews they index the newer list by
 * the rolling view's position. Closing, each first display of a position and tapping a notice each
 * send a log event.
 */
package com.netease.gl.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.ImSdks;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ChatGroupCcLivingTipsViewBinding;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.runtime.bigscenes.BigScenesManagerSdk;
import com.netease.gl.service.sdk.base.ComponentSdkType;
import com.netease.gl.servicecc.constant.CCLiveMotiveConstant;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.servicecc.entity.CCLiveStatuesEntity;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CCLivingTipsView extends FrameLayout {

    /**
     * The list reference passed in is stored, not copied.
     */
    private List<CCLiveStatuesEntity> messages = new ArrayList<>();
    /**
     * 1-based positions, as strings, already logged; never cleared, so each position is logged at
     * most once per view, even across resetViews.
     */
    private Map<String, Boolean> hasShowPosMap = new HashMap<>();

    private ChatGroupCcLivingTipsViewBinding mBinding;
    private Context context;

    public CCLivingTipsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Needs show to have inflated the binding first; unlike show, it does not skip an empty list.
     */
    public void resetViews(List<CCLiveStatuesEntity> messages) {
        initViews(messages);
    }

    public List<CCLiveStatuesEntity> getMessages() {
        return messages;
    }

    /**
     * Shows the banner only when there are notices; hiding also clears the icon animation.
     */
    public void setVisibility(boolean visible) {
        if (visible && !CollectionUtil.isEmpty(messages)) {
            setVisibility(VISIBLE);
        } else {
            if (mBinding != null) {
                mBinding.ccLiveIconIv.clearAnimation();
            }
            setVisibility(GONE);
        }
    }

    public void show(List<CCLiveStatuesEntity> messages, String from, String pageId) {
        if (mBinding == null) {
            // Inflated without attaching and added by hand, and only on the first call, so
            // repeated show calls reuse one layout.
            mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.chat_group_cc_living_tips_view, this, false);
            addView(mBinding.getRoot());
        }
        // An empty list leaves the view unchanged, with no listeners set and no visibility change.
        if (!CollectionUtil.isEmpty(messages)) {
            initViews(messages);
            initListener(messages, from, pageId);
        }
    }

    private void initViews(List<CCLiveStatuesEntity> messages) {
        this.messages = messages;
        mBinding.tvLiveTipsContent.startWithList(messages);
        setVisibility(VISIBLE);

        // 播放各种动画
        ImSdks.serviceCC.ccRouter().playEntryIconAnim(mBinding.ccLiveIconIv, true);
    }

    private void initListener(List<CCLiveStatuesEntity> messages, String from, String pageId) {
        mBinding.closeIv.setOnClickListener(v -> {
            // Logs the notice on screen, then hides the banner until something makes it visible
            // again.
            CCLiveStatuesEntity current = getMessages().get(mBinding.tvLiveTipsContent.getPosition());

            ImSdks.serviceCC.ccLogHelper().logTeamLiveRemindTips(PageUtils.findPageId(context), Util.d(""), mBinding.indexTv.getText().toString(), current.getFrom(), Util.d(""), current);
            setVisibility(GONE);
        });

        mBinding.tvLiveTipsContent.setOnItemSelectedListener((int position) -> {
            // position is 0-based; the counter and map key use the 1-based value, e.g. position 2
            // of 5 shows 3 and 5.
            String curPosition = (position + 1) + "";
            mBinding.indexTv.setText(Util.d("") + curPosition + Util.d("") + getMessages().size() + Util.d(""));
            if (hasShowPosMap != null && hasShowPosMap.get(curPosition) == null) {
                hasShowPosMap.put(curPosition, true);
                CCLiveStatuesEntity current = getMessages().get(position);
                if (current != null) {
                    ImSdks.serviceCC.ccLogHelper().logTeamLiveRemindTips(PageUtils.findPageId(context), Util.d(""), mBinding.indexTv.getText().toString(), current.getFrom(), "", current);
                }
            }
        });

        mBinding.tvLiveTipsContent.setOnItemClickListener((int position, View itemView) -> {
            // If the CC component is not enabled, the tap only shows a notice and stops.
            if (!ImSdks.serviceBaseSdk.isEnable(ComponentSdkType.CC)) {
                ImSdks.serviceBaseSdk.componentHelper().showCCEmptyTip();
                return;
            }

            // The stream opens only if the scene check lets the flow continue; cancelling does
            // nothing.
            ImSdks.serviceRuntime.bigScenesManager().checkBigScenes(context, Util.d(""), new BigScenesManagerSdk.CheckScenesResult() {
                @Override
                public void hasDisposeOtherScenesAndContinue(boolean hasDisposedOtherScenes) {
                    CCLiveStatuesEntity ccLiveStatuesEntity = getMessages().get(mBinding.tvLiveTipsContent.getPosition());
                    if (ccLiveStatuesEntity != null && RepoHelper.getCCRepo() != null) {
                        LiveData<GLResult<CCLiveEntity>> getCCLiveEntityById = RepoHelper.getCCRepo().getCCLiveInfo(ccLiveStatuesEntity.getCcId());
                        // The observer removes itself on its first result, so this is a one-shot
                        // fetch: a successful, valid result launches the live room, and anything
                        // else shows the offline toast.
                        getCCLiveEntityById.observeForever(new Observer<GLResult<CCLiveEntity>>() {
                            @Override
                            public void onChanged(GLResult<CCLiveEntity> result) {
                                getCCLiveEntityById.removeObserver(this);
                                if (result.isSuccess() && result.getSpecific() != null && ImSdks.serviceCC.businessTransfer().isValidCCLiveData(result.getSpecific())) {
                                    ImSdks.serviceCC.ccRouter().launchCCLiveRoom(context, result.getSpecific(), "", CCLiveMotiveConstant.INSTANCE.getGROUP_ENTRY(), null);
                                } else {
                                    ToastUtil.showToast(context, R.string.cc_live_off_line);
                                }
                            }
                        });
                        // The click is logged as soon as the fetch starts, before its result
                        // arrives.
                        ImSdks.serviceCC.ccLogHelper().logTeamLiveRemindTips(PageUtils.findPageId(context), Util.d(""), mBinding.indexTv.getText().toString(), ccLiveStatuesEntity.getFrom(), Util.d(""), ccLiveStatuesEntity);
                    }
                }

                @Override
                public void hasCancel() {
                }
            });
        });
    }
}
