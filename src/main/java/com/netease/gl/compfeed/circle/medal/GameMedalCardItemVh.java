/*
 * Binds one square's medal card: a title, a count of medals achieved out of the total, a nested
 * horizontal list of medals, and a "more" view. initData logs the card's exposure and, for a
 * single card, stretches it to almost the full window width. It then builds a fresh
 * GameMedalCardItemAdapter for the entity's medals. Tapping "more" posts a
 * SquareMedalCardClickMoreEvent and then opens CircleMedalActivity. The own-profile variant is
 * used when the given uid is the logged-in user.
 */
package com.netease.gl.compfeed.circle.medal;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.log.MedalLogHelper;
import com.netease.gl.compfeed.circle.medal.view.CircleMedalActivity;
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceuser.bean.GameMedalCardEntity;
import com.netease.xcrash.Util;

public class GameMedalCardItemVh extends RecyclerView.ViewHolder {
    private TextView squareNameTv;
    private TextView countTv;
    private RecyclerView medalsRv;
    private GameMedalCardItemAdapter gameMedalCardItemAdapter;
    private View moreView;

    public GameMedalCardItemVh(@NonNull View itemView) {
        super(itemView);
        squareNameTv = itemView.findViewById(R.id.tv_square_name);
        countTv = itemView.findViewById(R.id.num_tv);
        medalsRv = itemView.findViewById(R.id.medal_item_rv);
        moreView = itemView.findViewById(R.id.more_view);
    }

    public void initData(GameMedalCardEntity entity, boolean isSingle, String uid,FragmentManager fragmentManager) {
        // A null entity returns before any view is touched, so a recycled holder keeps whatever it
        // showed last.
        if (entity == null) return;
        // Exposure is logged on every bind, so scrolling a card out of view and back logs it
        // again.
        MedalLogHelper.logExposurePersonalBadgeCard(entity.squareName);
        if(isSingle) {
            // The cast relies on the item view having been inflated against its RecyclerView
            // parent, which gives it RecyclerView.LayoutParams.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // The card is the window width minus 5dp on each side; for example, a 1080px window at
            // density 3 gives 1080 - 15 * 2 = 1050px.
            layoutParams.width = DisplayUtil.getWindowWidth(itemView.getContext()) - DisplayUtil.dip2px(itemView.getContext(), 5) * 2;
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(layoutParams);
        }
        squareNameTv.setText(entity.squareName);
        StringBuilder stringBuilder = new StringBuilder();
        // The text joins achieveCount, then count, with fixed literal text before, between and
        // after them.
        stringBuilder.append(Util.d("E0B0\n")).append(entity.achieveCount).append(Util.d("0w==\n")).append(entity.count).append(Util.d("E0B1\n"));
        countTv.setText(stringBuilder.toString());
        // A new inner adapter is created on each bind, so the nested list always shows the current
        // entity's medals rather than those of the card this holder showed before.
        gameMedalCardItemAdapter = new GameMedalCardItemAdapter(itemView.getContext(), entity.honorMedalInfoList, uid, entity.squareName,fragmentManager);
        medalsRv.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Without this check, each rebind of a recycled holder would stack another decoration on
        // the same RecyclerView.
        if (medalsRv.getItemDecorationCount() == 0) {
            ListSpacesItemDecoration listSpacesItemDecoration = new ListSpacesItemDecoration(DisplayUtil.dip2px(itemView.getContext(), 0), true, false);
            medalsRv.addItemDecoration(listSpacesItemDecoration);
        }
        medalsRv.setAdapter(gameMedalCardItemAdapter);
        // The listener is replaced on each bind so it captures this entity's square and the
        // current uid.
        moreView.setOnClickListener(v -> {
            EventbusUtil.post(new SquareMedalCardClickMoreEvent(entity.squareName));
            jumpToCircleMedalActivity(uid,entity.squareId);
        });
    }

    private void jumpToCircleMedalActivity(String uid,String sqaureId) {
        // A non-empty uid equal to the logged-in uid opens the own-profile variant. Any other uid,
        // including null or empty, is passed on as the profile to show.
        if(!TextUtils.isEmpty(uid) && uid.equals(RepoHelper.getUid())) {
            CircleMedalActivity.start(itemView.getContext(), sqaureId,false);
        }else {
            CircleMedalActivity.start(itemView.getContext(), sqaureId,uid);
        }
    }
}
