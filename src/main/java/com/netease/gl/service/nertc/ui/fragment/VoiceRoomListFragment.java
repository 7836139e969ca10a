package com.netease.gl.service.nertc.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.service.nertc.R;
import com.netease.gl.service.nertc.ui.adapter.VoiceRoomCardAdapter;
import com.netease.gl.service.nertc.ui.viewmodel.VoiceRoomHomeViewModel;

/** The recommended voice rooms of a game square (or of all squares), as room cards. */
public class VoiceRoomListFragment extends Fragment {

    private static final String ARG_SQUARE_ID = "square_id";

    private VoiceRoomCardAdapter mAdapter;

    public static VoiceRoomListFragment newInstance(@Nullable String squareId) {
        VoiceRoomListFragment fragment = new VoiceRoomListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SQUARE_ID, squareId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_voice_room_list_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View emptyView = view.findViewById(R.id.empty_view);
        emptyView.setVisibility(View.GONE);
        RecyclerView rv = view.findViewById(R.id.rv_room);
        rv.setLayoutManager(new LinearLayoutManager(view.getContext()));
        mAdapter = new VoiceRoomCardAdapter(this);
        rv.setAdapter(mAdapter);
        String squareId = getArguments() == null ? null : getArguments().getString(ARG_SQUARE_ID);
        new ViewModelProvider(this).get(VoiceRoomHomeViewModel.class)
                .getRecommendRoom(0, squareId)
                .observe(getViewLifecycleOwner(), result -> {
                    if (result != null && result.isSuccess()) {
                        mAdapter.fillInitial(result.getSpecific());
                    }
                });
    }
}
