/*
 * Binds one honor medal tile: its name, an achievement time text, and an icon. The icon is in full
 * colour when the medal is earned and greyscale when it is not. A medal counts as earned only when
 * its achievement time is non-zero. Tapping the tile logs the tap and opens the medal detail
 * dialog through MedalUserHelper, using the viewer uid, medal id and square id.
 */
package com.netease.gl.compfeed.circle.medal;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.log.MedalLogHelper;
import com.netease.gl.compfeed.circle.medal.helper.MedalUserHelper;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.serviceconfig.game.HonorMedalInfo;
import com.netease.xcrash.Util;

public class GameMedalCardMedalItemVh extends RecyclerView.ViewHolder {
    private ImageView gameMealIv;
    private TextView achievementTimeTv;
    private TextView gameMedalName;

    public GameMedalCardMedalItemVh(@NonNull View itemView) {
        super(itemView);
        gameMedalName = itemView.findViewById(R.id.medal_name_tv);
        achievementTimeTv = itemView.findViewById(R.id.get_time_tv);
        gameMealIv = itemView.findViewById(R.id.game_medal_iv);
    }

    public void initData(HonorMedalInfo honorMedalInfo, String uid,String squareName, FragmentManager fragmentManager) {
        if (honorMedalInfo == null) return;
        // The badge is logged on each bind, and logged again with the same arguments on click.
        MedalLogHelper.logPersonalBadge(Util.d(""), squareName,honorMedalInfo.getId());
        gameMedalName.setText(honorMedalInfo.getName());
        // An unearned medal still gets its text set to a fixed literal, so a recycled tile never
        // keeps an earlier medal's date. An earned one is formatted by TimeUtil with a pattern
        // argument and a literal suffix.
        achievementTimeTv.setText(hasMedal(honorMedalInfo) ? TimeUtil.getDateTimeString(honorMedalInfo.getAchievementTime(), Util.d("")) + Util.d("") : Util.d(""));
        initMedalIcon(hasMedal(honorMedalInfo), honorMedalInfo);
        // A new listener is attached on each bind so the click uses this medal's id and square id,
        // not those of a previously bound medal.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MedalLogHelper.logPersonalBadge(Util.d(""), squareName,honorMedalInfo.getId());
                MedalUserHelper.showHonorMedalDialog(itemView.getContext(), fragmentManager, uid, honorMedalInfo.getId(),honorMedalInfo.getSquareId());
            }
        });
    }

    private boolean hasMedal(HonorMedalInfo honorMedalInfo) {
        if (honorMedalInfo == null) return false;
        // An achievement time of 0 is treated as "not earned".
        if (honorMedalInfo.getAchievementTime() == 0) return false;
        return true;
    }

    private void initMedalIcon(boolean hasMedal, HonorMedalInfo honorMedalInfo) {
        GLImageLoader.build(gameMealIv)
                .displayImage(honorMedalInfo.getIcon())
                .setPlaceHolder(R.drawable.ic_gl_honor_empty_white)
                .into(gameMealIv);
        if (hasMedal) {
            // The filter must be cleared because holders are recycled; otherwise a greyscale
            // filter left by an unearned medal would stay on an earned one.
            gameMealIv.setColorFilter(null);
        } else {
            ColorMatrix matrix = new ColorMatrix();
            // A saturation of 0 maps each pixel to its luminance, so the icon appears grey.
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            gameMealIv.setColorFilter(filter);
        }
    }
}
