/*
 * A list row for related users that reuses RecommendUserHolder's view binding but changes what it
 * shows and how it reacts. onClickToFollow is overridden to do nothing, and the fan count is
 * hidden on every bind. The role line and the source label are filled only when the user info is a
 * RecommendRelatedBean. A long press on userLayout opens a one-option sheet. Its delete action
 * passes the row's user to recommendViewModel.delRelatedEntity and then closes the sheet.
 */
package com.netease.gl.compfeed.circle.user;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.search.viewholder.RecommendUserHolder;
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.ui.dialog.OptionSheetDialog;
import com.netease.gl.serviceuser.bean.RecommendRelatedBean;
import com.netease.gl.serviceuser.db.entity.RecommendUserInfo;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;

public class RelatedMeHolder extends RecommendUserHolder {
    /**
     * The action id given to the option sheet and compared again in its click listener. It is the
     * only action the sheet gets.
     */
    private static final int ACTION_DELETE = 1;
    public static ChangeQuickRedirect changeQuickRedirect;

    public RelatedMeHolder(ViewGroup view, RecommendViewModel viewModel, GLFragment fragment) {
        super(view, R.layout.item_recommend_god, viewModel, fragment);
    }

    @Override
    public void onClickToFollow(String tarUid) {
    }

    @Override
    public void setupItemClick() {
        if(PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,18257,new Class[]{},Void.TYPE).isSupported) return;
        super.setupItemClick();
        // The base click setup runs first, and then the long-press handler is added to userLayout.
        userLayout.setOnLongClickListener(longClickListener);
    }

    @Override
    public void displayRoleInfo(@NonNull UserInfo u) {
        if(PatchProxy.proxy(new Object[]{u},this,changeQuickRedirect,false,18255,new Class[]{UserInfo.class},Void.TYPE).isSupported) return;
        // If the nested info is any other type, gameRoleTv is left as it already is.
        if (u.getUinfo() != null && u.getUinfo() instanceof RecommendRelatedBean) {
            if (gameRoleTv.getVisibility() != View.VISIBLE) {
                gameRoleTv.setVisibility(View.VISIBLE);
            }
            RecommendRelatedBean recommendRelatedBean = (RecommendRelatedBean) u.getUinfo();
            // The format string receives the game name first and the role name second.
            gameRoleTv.setText(gameRoleTv.getContext().getString(R.string.related_user_role_name, recommendRelatedBean.getGameName(), recommendRelatedBean.getRoleName()));
        }
    }

    @Override
    public void displayFansCount(@NonNull UserInfo wrapData) {
        if(PatchProxy.proxy(new Object[]{wrapData},this,changeQuickRedirect,false,18256,new Class[]{UserInfo.class},Void.TYPE).isSupported) return;
        // Setting visibility only when it differs just skips a write; the field ends up GONE on
        // every bind.
        if (fansCountTv.getVisibility() != View.GONE) {
            fansCountTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void displayAuthenticInfo(@NonNull UserInfoEntity u) {
        if(PatchProxy.proxy(new Object[]{u},this,changeQuickRedirect,false,18254,new Class[]{UserInfoEntity.class},Void.TYPE).isSupported) return;
        // Only RecommendRelatedBean entities get the source label. The identity data from the
        // entity is applied to the after-name icon, the name text and the authentic icon.
        if (u instanceof RecommendRelatedBean) {
            RecommendRelatedBean recommendRelatedBean = (RecommendRelatedBean) u;
            contentTv.setText(recommendRelatedBean.getSourceTypeName());
            contentTv.setVisibility(View.VISIBLE);
            IdentityUiHelper.updateIdentityUi(RecentContactIdentityAuthHelper.getIdentityData(u), itemView.findViewById(R.id.iv_after_name), nameTv, authenticIv);
        }
    }

    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean onLongClick(View v) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,18260,new Class[]{View.class},Boolean.TYPE);
            if(result.isSupported) return (Boolean) result.result;
            showActionDialog();
            // Returning true reports the long press as consumed, so the view's normal click
            // does not fire on release.
            return true;
        }
    };

    private void showActionDialog() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,18258,new Class[0],Void.TYPE).isSupported) return;
        // A new sheet is built on each long press, so the listener below always refers to the
        // dialog it dismisses.
        OptionSheetDialog dialog = new OptionSheetDialog(itemView.getContext());
        dialog.addAction(ACTION_DELETE, itemView.getResources().getString(R.string.delete), R.color.textColorPrimary);
        dialog.setOnItemClickListener(new DefaultItemClickLister<OptionSheetDialog.ActionItem>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v, int position, OptionSheetDialog.ActionItem data) {
                if(PatchProxy.proxy(new Object[]{v, position, data},this,changeQuickRedirect,false,18261,new Class[]{View.class, int.class, OptionSheetDialog.ActionItem.class},Void.TYPE).isSupported) return;
                // Only the delete action id is acted on. The cast to RecommendUserInfo holds for
                // rows built from the fragment's List of RecommendUserInfo passed to
                // updateUserInfo.
                if(data.action== ACTION_DELETE){
                    recommendViewModel.delRelatedEntity((RecommendUserInfo) wrapData.getUserInfo());
                    // The sheet closes only after the delete request has been handed to the view
                    // model.
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

}
