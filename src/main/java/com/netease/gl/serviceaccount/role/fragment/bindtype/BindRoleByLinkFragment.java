/*
 * Shows the link-channel way of binding a game role: it reads the selected game from the shared
 * view model, shows its banners and a numbered list of channel tips, then fetches a bind password
 * and shows it as the link text. Taps on the link or either copy control copy that password, and
 * fetch a new one first if its expiry time has passed. A finished copy either opens a confirm
 * dialog that launches or downloads the game, or shows a toast. The fetch callback and the click
 * handlers share mBindRolePwdEntity, and every step needs mBinding from onCreateView.
 */
package com.netease.gl.serviceaccount.role.fragment.bindtype;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.ClipboardUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.databinding.FragmentLinkBindRoleBinding;
import com.netease.gl.serviceaccount.role.fragment.GameRoleFragmentVM;
import com.netease.gl.serviceaccount.role.helper.ThirdPartyRoleAddHelper;
import com.netease.gl.serviceaccount.role.widget.DialogBindRoleConfirm;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.proto.model.BindRolePwdEntity;
import com.netease.ps.widget.ViewUtils;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 网页渠道绑定方式
 * */
public class BindRoleByLinkFragment extends GameRoleFragmentVM {

    /**
     * Inflated in onCreateView; init, the click handlers and the fetch callback all dereference
     * it, so none of them may run before the view exists.
     */
    private FragmentLinkBindRoleBinding mBinding;
    private AppInfoEntity mAppInfoEntity;
    /**
     * Set only by a fetch that succeeds with a non-empty password, and null until then, so copy
     * taps do nothing before the first such fetch.
     */
    private BindRolePwdEntity mBindRolePwdEntity;
    /**
     * Gap in pixels (27dp) taken off each step item's measured height when sizing its dash line;
     * posted runnables read it later.
     */
    private int dashLineMarginTop;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_link_bind_role,container,false);
        return  mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // init runs here, after onCreateView has set mBinding.
        super.onActivityCreated(savedInstanceState);
        init();
    }



    /**
     * Builds the banners and tip steps, then starts the first password fetch; mAppInfoEntity must
     * be set before queryCmd, which reads its app key.
     */
    private void init(){
        mAppInfoEntity = mViewModel.getSelectGame().getValue();
        // With no selected game, show a toast and finish the host activity, returning before any
        // view setup or request touches the null entity.
        if(mAppInfoEntity == null){
            ToastUtil.showToast(getContext(),Util.d(""));
            finishActivity();
            return;
        }
        dashLineMarginTop = DisplayUtil.dip2px(getContext(),27);
        int lineSpace = DisplayUtil.dip2px(getContext(),8);

        GLImageLoader.build(this)
                .displayImage(mAppInfoEntity.getBanner())
                .setPlaceHolder(R.drawable.img_game_role_default_banner)
                .setUseAnim(false)
                .into(mBinding.ivBanner);

        // The copy text, the copy icon and the link itself all go through onClickToCopy, so each
        // handles expiry the same way.
        mBinding.tvCopy.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            @Override
            public void onUnShiveringClick(View v) {
                onClickToCopy();
            }
        });

        mBinding.ivCopy.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            @Override
            public void onUnShiveringClick(View v) {
                onClickToCopy();
            }
        });

        mBinding.tvLink.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            @Override
            public void onUnShiveringClick(View v) {
                onClickToCopy();
            }
        });

        List<AppInfoEntity.ChannelTips> tips = new ArrayList<>();
        // Tips are gathered only for bind type 2; any other type leaves the list empty, which
        // hides both tip containers below.
        if(mViewModel.getBindType() == 2) {
            List<AppInfoEntity.ChannelTips> list = mAppInfoEntity.getBindRoleConfig().channelBindRoleConfigItem.mChannelTipsList;
            if (list != null) {
                for (AppInfoEntity.ChannelTips channelTips : list) {
                    if (channelTips == null) continue;
                    // A tip is kept if it has an image or text; null entries and entries with
                    // neither are dropped, so step numbers count only shown steps.
                    if (!TextUtils.isEmpty(channelTips.imgUrl) || !TextUtils.isEmpty(channelTips.content)) {
                        tips.add(channelTips);
                    }
                }
            }
        }
        // The third-party banner is shown whether or not there are tips.
        ThirdPartyRoleAddHelper.INSTANCE.showBanner(PageUtils.findPageId(getParentFragment()), mBinding.rivBanner, mViewModel.getBindType(),mAppInfoEntity);
        if(tips.isEmpty()){
            mBinding.llContainerTitle.setVisibility(View.GONE);
            mBinding.llContainerContent.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < tips.size(); i++) {
                AppInfoEntity.ChannelTips temp = tips.get(i);
                // Inflated with no parent, then added to llContainerContent below.
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_bind_role_desc,null,false);

                //设置序号
                TextView tvSeqNum = itemView.findViewById(R.id.tv_step);
                // Steps are numbered from 1: three kept tips show 1, 2 and 3.
                tvSeqNum.setText(String.valueOf(i+1));

                //设置文本
                TextView tvDesc = itemView.findViewById(R.id.tv_desc);
                if(!TextUtils.isEmpty(temp.content)){
                    tvDesc.setVisibility(View.VISIBLE);
                    tvDesc.setText(temp.content);
                    tvDesc.setLineSpacing(lineSpace,1f);
                } else {
                    tvDesc.setVisibility(View.GONE);
                }

                //设置图片
                ImageView ivDesc = itemView.findViewById(R.id.iv_desc);
                if(!TextUtils.isEmpty(temp.imgUrl)) {
                    ivDesc.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ivDesc.setVisibility(View.VISIBLE);
                    GLImageLoader.build(this).displayRoundImage(temp.imgUrl, 8, false).into(ivDesc);
                } else {
                    ivDesc.setVisibility(View.GONE);
                }
                mBinding.llContainerContent.addView(itemView);

                // dash line
                View dashLineView = itemView.findViewById(R.id.dlv);
                // The last step gets no connecting dash line; for the others the height is set in
                // a posted runnable, after the item has been measured.
                if(i == tips.size()-1){
                    dashLineView.setVisibility(View.GONE);
                } else {
                    itemView.post(new Runnable() {
                        @Override
                        public void run() {
                            ViewGroup.LayoutParams params = dashLineView.getLayoutParams();
                            // For example, a 200px item with a 54px gap gives a 146px line.
                            params.height = itemView.getMeasuredHeight() - dashLineMarginTop;
                            dashLineView.setLayoutParams(params);

                            dashLineView.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
            mBinding.llContainerTitle.setVisibility(View.VISIBLE);
            mBinding.llContainerContent.setVisibility(View.VISIBLE);
        }

        // The first fetch passes false, so it only fills the link text and copies nothing.
        queryCmd(false);
    }

    /**
     * Compares the expiry time with the current time in milliseconds; at or past expiry it fetches
     * again with true, so the new password is copied when it arrives.
     */
    private void onClickToCopy(){
        // 如果BindRolePwdEntity有效
        if(mBindRolePwdEntity!=null){
            if(mBindRolePwdEntity.getExpiredTime() <= System.currentTimeMillis()){
                // 过期
                // 请求更新数据
                queryCmd(true);
            } else {
                // 有效
                // 复制
                copy(mBindRolePwdEntity.getPasswd());
            }
        }
    }

    private void copy(String cmd){
        ClipboardUtil.clipboardCopyText(getContext(),cmd);
        // 显示前往启动按钮
        if(mAppInfoEntity != null
                && mAppInfoEntity.getBindRoleConfig() != null
                && mAppInfoEntity.getBindRoleConfig().channelBindRoleConfigItem != null
                &&mAppInfoEntity.getBindRoleConfig().channelBindRoleConfigItem.showStartGameBtn){
            DialogBindRoleConfirm dialogBindRoleConfirm = new DialogBindRoleConfirm(getContext())
                    .setTitle(Util.d(""))
                    .setContent(Util.d(""));
            dialogBindRoleConfirm.setConfirmBtn(Util.d(""), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    // Uses the selected game's app key to launch the game or start its download,
                    // then closes the dialog.
                    ThirdPartyRoleAddHelper.INSTANCE.launchOrDownloadGame(getContext(),mAppInfoEntity.getAppKey());
                    dialogBindRoleConfirm.dismiss();
                }
            }).show();
        } else {
            // 复制成功
            ToastUtil.showToast(getActivity(),ContextProvider.getGlobalContext().getString(R.string.cmd_copy_success_tip));
        }
    }

    /**
     * Shows a loading dialog, runs the request on a new thread and handles results on the main
     * thread; the subscription goes to addDispose.
     */
    private void queryCmd(boolean isEverExpired){
        DialogMaker.showLoadingDialog(getActivity());
        addDispose(mViewModel.getBindRolePwd(mAppInfoEntity.getAppKey())
                .compose(Rx2Schedulers.observableNewThreadToMain())
                .subscribe(new Consumer<GLResult<BindRolePwdEntity>>() {
                    @Override
                    public void accept(GLResult<BindRolePwdEntity> result) throws Exception {
                        // Both callbacks close the loading dialog first, so it is never left
                        // showing.
                        DialogMaker.dismissProgressDialog();

                        // Success needs the success flag, a non-null payload and a non-empty
                        // password; anything else falls through to showErrorTip with the result.
                        if (result.isSuccess() && result.getSpecific() != null) {
                            BindRolePwdEntity entity = result.getSpecific();
                            if (!TextUtils.isEmpty(entity.getPasswd())) {
                                mBindRolePwdEntity = entity;
                                String cmd = entity.getPasswd();
                                mBinding.tvLink.setText(cmd);
                                // Copy only when the fetch came from a tap on an expired password.
                                if (isEverExpired) {
                                    copy(cmd);
                                }
                                return;
                            }
                        }

                        showErrorTip(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        DialogMaker.dismissProgressDialog();

                        // A thrown error passes null, which gives the server-busy toast.
                        showErrorTip(null);
                        t.printStackTrace();
                    }
                }));
    }

    private void showErrorTip(@Nullable GLResult result){
        // Only a result flagged as a network failure gives the network-error toast; any other
        // result, or null, gives the server-busy one.
        if((result != null && result.isNerWorkFail())){
            ToastUtil.showToast(getContext(),R.string.net_error);
        } else {
            ToastUtil.showToast(getContext(),R.string.server_busy);
        }
    }
}
