package com.netease.gl.service.nertc.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.netease.gl.serviceconfig.config.AppConfigEntity;

/** The game of the voice room edit dialog: shows the room's game by name and gives its id back. */
public class VoiceRoomSelectGameWidget extends AppCompatTextView {

    @Nullable
    private AppConfigEntity mGame;

    public VoiceRoomSelectGameWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGame(@Nullable AppConfigEntity game) {
        mGame = game;
        setText(game == null ? null : game.name);
    }

    @Nullable
    public String getSelectedGameId() {
        return mGame == null ? null : mGame.id;
    }
}
