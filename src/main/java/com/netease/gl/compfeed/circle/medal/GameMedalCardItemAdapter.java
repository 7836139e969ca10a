/*
 * Feeds one square's honor medals to a horizontal list. Each position inflates a medal tile and
 * passes that medal to GameMedalCardMedalItemVh.initData, along with the viewer uid, square name
 * and fragment manager. Those three values are the same for every tile in this adapter.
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
import com.netease.gl.serviceconfig.game.HonorMedalInfo;

import java.util.List;

public class GameMedalCardItemAdapter extends RecyclerView.Adapter<GameMedalCardMedalItemVh> {
    private List<HonorMedalInfo>  honorMedalInfoList;
    private Context mContext;
    private String uid;
    private String squareName;
    private FragmentManager fragmentManager;

    public GameMedalCardItemAdapter(Context context, List<HonorMedalInfo> honorMedalInfoList, String uid, String squareName, FragmentManager fragmentManager) {
        this.honorMedalInfoList = honorMedalInfoList;
        this.mContext = context;
        this.uid = uid;
        this.squareName = squareName;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero items, so onBindViewHolder never indexes into it.
        if(CollectionUtil.isNoEmpty(honorMedalInfoList)){
            return  honorMedalInfoList.size();
        }
        return  0;
    }

    @Override
    public void onBindViewHolder(@NonNull GameMedalCardMedalItemVh holder, int position) {
        // Only the medal varies with position; the uid, square name and fragment manager come from
        // the card that built this adapter.
        holder.initData(honorMedalInfoList.get(position), uid, squareName, fragmentManager);
    }

    @NonNull
    @Override
    public GameMedalCardMedalItemVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The view is not attached here because RecyclerView adds it itself, but the parent is
        // still passed so the layout's root params are applied.
        View view = inflater.inflate(R.layout.item_home_page_game_medal_item, parent, false);
        return new GameMedalCardMedalItemVh(view);
    }

}
