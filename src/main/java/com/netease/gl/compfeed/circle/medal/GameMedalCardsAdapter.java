/*
 * Outer adapter that lists medal cards, one per square entity. Each position inflates the card
 * layout and calls GameMedalCardItemVh.initData with that entity, the shared isSingle flag, the
 * uid and the fragment manager. That holder in turn builds the inner medal adapter. A null or
 * empty list shows no cards.
 */
package com.netease.gl.compfeed.circle.medal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.serviceuser.bean.GameMedalCardEntity;

import java.util.List;

public class GameMedalCardsAdapter extends RecyclerView.Adapter<GameMedalCardItemVh> {
    private List<GameMedalCardEntity> gameMedalCardEntityList;
    private Context context;
    /**
     * When true, every bound card is widened to the window width minus 10dp; when false, card
     * widths are left as the layout defines them.
     */
    private boolean isSingle;
    private FragmentManager fragmentManager;
    /**
     * The uid is passed down to each card and tile; it decides the own-profile or other-user page
     * and goes into the medal dialog.
     */
    private String uid;

    public GameMedalCardsAdapter(Context context, List<GameMedalCardEntity> gameMedalCardEntityList,
                                 boolean isSingle, String uid,FragmentManager fragmentManager) {
        this.context = context;
        this.gameMedalCardEntityList = gameMedalCardEntityList;
        this.isSingle = isSingle;
        this.uid = uid;
        this.fragmentManager = fragmentManager;
    }

    public interface OnItemClickListener {
        public void onItemClick(int i);// 点击事件
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero items, so onBindViewHolder never indexes into it.
        if (CollectionUtil.isNoEmpty(gameMedalCardEntityList)) {
            return gameMedalCardEntityList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull GameMedalCardItemVh holder, int position) {
        // isSingle, uid and fragmentManager are fixed for the adapter's lifetime; only the entity
        // changes with position.
        holder.initData(gameMedalCardEntityList.get(position), isSingle, uid,fragmentManager);
    }

    @NonNull
    @Override
    public GameMedalCardItemVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated against the parent so the card gets RecyclerView.LayoutParams, which
        // GameMedalCardItemVh casts to when isSingle is true.
        View view = inflater.inflate(R.layout.item_home_page_game_medal_card, parent, false);
        return new GameMedalCardItemVh(view);
    }


}
