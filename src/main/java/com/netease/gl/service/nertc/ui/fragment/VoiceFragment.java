package com.netease.gl.service.nertc.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.netease.gl.service.base.base.ui.GLFragment;

import com.netease.gl.service.nertc.R;
import com.netease.gl.service.nertc.ui.activity.VoiceRoomCreateActivity;

/** The voice room home: an entry that creates a room, above the square's recommended rooms. */
public class VoiceFragment extends GLFragment {

    private static final String ARG_SQUARE_ID = "square_id";

    public static VoiceFragment newInstance(@Nullable String squareId) {
        VoiceFragment fragment = new VoiceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SQUARE_ID, squareId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        String squareId = getArguments() == null ? null : getArguments().getString(ARG_SQUARE_ID);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView create = new TextView(inflater.getContext());
        create.setText(R.string.nertc_create_room);
        create.setPadding(48, 36, 48, 36);
        create.setOnClickListener(v -> VoiceRoomCreateActivity.start(v.getContext(), squareId));
        root.addView(create);
        FrameLayout list = new FrameLayout(inflater.getContext());
        list.setId(R.id.nertc_voice_room_list);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.nertc_voice_room_list, VoiceRoomListFragment.newInstance(squareId))
                    .commit();
        }
        return root;
    }
}
