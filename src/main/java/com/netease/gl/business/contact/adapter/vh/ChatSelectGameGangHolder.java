/*
 * Binds one gang entry (a TeamResult) in the chat-select list. The second constructor inflates the
 * item layout and keeps the view model and adapter, findViews caches the child views, and
 * onBindViewHolder fills them. The avatar arrives asynchronously from an app-info lookup keyed by
 * the gang's app key, with the gang drawable as fallback. The pending subscription lives in a
 * field, so each rebind disposes the previous request first.
 */
package com.netease.gl.business.contact.adapter.vh;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.gl.ImSdks;
import com.netease.gl.business.contact.adapter.ChatSelectSearchAdapter;
import com.netease.gl.business.contact.viewmodel.ChatSelectViewModel;
import com.netease.gl.common.ui.NimRecentContactAvatar;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.im.R;
import com.netease.gl.service.base.model.TeamResult;
import com.netease.gl.service.base.util.SearchMatchHelper;
import com.netease.gl.serviceim.business.game.interfaces.IGameGroup;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class ChatSelectGameGangHolder extends BaseViewHolder<TeamResult> {
    private ChatSelectViewModel viewModel;
    protected NimRecentContactAvatar avatar;
    private TextView nickname;
    protected TextView tips;
    private ImageView ivGameType;
    private Disposable avatarDisposable;



    public ChatSelectGameGangHolder(ViewGroup parent, int itemLayoutId) {
        super(parent, itemLayoutId);
    }

    /**
     * The view model must be non-null before binding, because onBindViewHolder reads its search
     * keyword.
     */
    public ChatSelectGameGangHolder(BaseAdapter mAdapter, ViewGroup parent, ChatSelectViewModel viewModel) {
        this(parent, R.layout.item_chat_select_item);
        this.viewModel = viewModel;
        this.mAdapter = mAdapter;
    }

    // In the search adapter, the item is last when it matches the last gang in the list
    private boolean isLastItem(TeamResult teamResult) {
        if (mAdapter instanceof ChatSelectSearchAdapter && teamResult != null) {
            List<TeamResult> gangs = ((ChatSelectSearchAdapter) mAdapter).getGangs();
            // A missing or empty gang list falls back to the base holder's own last-item check.
            if (gangs == null || gangs.isEmpty()) {
                return super.isLastItem();
            }
            TeamResult teamResult1 = gangs.get(gangs.size() - 1);
            // Entries are matched by gid; if either gang is null, control falls through to the
            // base check below.
            if (teamResult1 != null && teamResult1.gang != null && teamResult.gang != null) {
                return teamResult1.gang.getGid().equals(teamResult.gang.getGid());
            }
        }
        return super.isLastItem();
    }

    @Override
    public void findViews() {
        avatar = (NimRecentContactAvatar) itemView.findViewById(R.id.avatar);
        nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
        tips = (TextView) itemView.findViewById(R.id.tv_tips);
        ivGameType = (ImageView) itemView.findViewById(R.id.ic_game_type);
        // A middle ellipsis keeps both the start and the end of a long gang name visible.
        nickname.setEllipsize(TextUtils.TruncateAt.MIDDLE);
    }

    @SuppressLint("CheckResult")
    public void loadAvatar(TeamResult object){
        IGameGroup gang=object.gang;
        // Holders are recycled, so a late result from an earlier binding would otherwise overwrite
        // this item's avatar.
        if (avatarDisposable != null) {
            avatarDisposable.dispose();
            avatarDisposable = null;
        }
        if(gang!=null&&!TextUtils.isEmpty(gang.getAppKey())){
            avatarDisposable = ImSdks.serviceConfigSdk.appInfoManager()
                    .getAppInfoByKeyRx(object.gang.getAppKey())
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(appInfoEntity -> {
                        if (appInfoEntity != null
                                && !TextUtils.isEmpty(appInfoEntity.getIcon())) {
                            avatar.setAvatar(appInfoEntity.getIcon());
                        } else {
                            avatar.setAvatar(R.drawable.ic_gangs);
                        }
                    }, e -> {
                        // Errors also set the fallback, so a failed lookup still replaces the
                        // avatar left from a previous binding.
                        e.printStackTrace();
                        avatar.setAvatar(R.drawable.ic_gangs);
                    });
        }else {
            // With no gang or an empty app key, the fallback is set at once and no request is
            // made.
            avatar.setAvatar(R.drawable.ic_gangs);
        }
    }

    @Override
    public void onBindViewHolder(TeamResult object, List<Object> payloads) {
        loadAvatar(object);
        ivGameType.setVisibility(View.VISIBLE);
        // Unlike loadAvatar, this line requires object.gang to be non-null. Matches of the keyword
        // in the name are highlighted.
        SearchMatchHelper.setHighlightDefault(nickname, object.gang.getName(),
                viewModel.getKeyWord());
        setTipsText(object);
        Drawable background;
        // The last entry gets the bottom-rounded shape and every other entry the center shape, so
        // the group draws as one card.
        if (isLastItem(object)) {
            background = SkinUtils.getDrawable(context, R.drawable.sh_common_item_bottom);
        } else {
            background = SkinUtils.getDrawable(context, R.drawable.sh_common_item_center);
        }
        itemView.setBackground(background);
        ChatSelectSearchAdapter.showLight(mAdapter, getAdapterPosition(), itemView);
    }

    public void setTipsText(TeamResult object) {
        // The format string receives the current role's game first, then its nick, and the result
        // is rendered as HTML; currentRole must be non-null.
        tips.setText(Html.fromHtml(
                context.getString(R.string.gang_tips_format, object.currentRole.getGame(),
                        object.currentRole.getNick())));
        tips.setVisibility(View.VISIBLE);
    }
}
