/*
 * Binds one recommended user's avatar and follow button inside a list item. initData stores the
 * user and fragment, creates the SVGA parser on first use, decodes the follow animation from
 * assets, loads the avatar, and reads the follow state once to decide whether the follow button
 * shows. Tapping the avatar opens that user's home page. Tapping the follow button plays the
 * animation, sends a follow request, and then hides the button or shows it again depending on the
 * result. Both click listeners read commandUserEntity and glFragment, so they act on whichever
 * user was bound last.
 */
package com.netease.gl.servicegamecenter.giftcenter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.cc.svgaplayer.SVGADrawable;
import com.netease.cc.svgaplayer.SVGADynamicEntity;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.cc.svgaplayer.SVGAParser;
import com.netease.cc.svgaplayer.SVGAVideoEntity;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.helper.VoiceRoomLogHelper;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.ServiceGameCenterSdkImp;
import com.netease.gl.servicegamecenter.giftcenter.activity.GiftCenterActivity;
import com.netease.gl.servicegamecenter.giftcenter.adapter.RecommendUserModuleAdapter;
import com.netease.gl.servicegamecenter.giftcenter.fragment.AllGiftFragment;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.serviceuser.db.entity.FollowEntity;
import com.netease.gl.serviceuser.proto.model.RecommendUserEntity;
import com.netease.xcrash.Util;

public class HeadViewHolder extends RecyclerView.ViewHolder {
    protected View itemView;
    protected GLFragment glFragment;

    protected ImageView headIv;
    protected ImageView followIv;
    protected SVGAImageView followIvSvga;
    /**
     * Last user passed to initData with a non-null userInfo; it stays null until then, which the
     * avatar click checks before routing.
     */
    protected RecommendUserEntity commandUserEntity;
    protected SVGAParser parser;

    public HeadViewHolder(@NonNull View itemView) {
        super(itemView);

        headIv = itemView.findViewById(R.id.head_iv);
        followIv = itemView.findViewById(R.id.follow_iv);
        followIvSvga = itemView.findViewById(R.id.svga_follow);
        headIv.setOnClickListener(v -> {

            if (commandUserEntity == null || commandUserEntity.userInfo == null) {
                return;
            }
            ServiceGameCenterSdkImp.router.startHomePageActivity(headIv.getContext(), commandUserEntity.userInfo.getUid());
        });

        // mOnItemFollowClick is set by its field initializer, which runs before this constructor
        // body, so it already exists when this listener is registered.
        followIv.setOnClickListener(v -> {
            if (mOnItemFollowClick != null) {
                mOnItemFollowClick.onFollowClick(followIvSvga, followIv, commandUserEntity);
            }
        });
    }

    /**
     * Decoding runs asynchronously, and the SVGA view gets its drawable only on completion; if
     * decoding fails and no drawable was set earlier, showFollowAnim skips the animation.
     */
    private void parseSVGA() {
        parser.decodeFromAssets(Util.d(""), new SVGAParser.ParseCompletion(){
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                followIvSvga.setImageDrawable(new SVGADrawable(videoItem, new SVGADynamicEntity()));
            }
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void initData(RecommendUserEntity userEntity, GLFragment fragment) {
        // A null user or userInfo leaves the holder as it was, including the previously bound user
        // and fragment.
        if (userEntity == null || userEntity.userInfo == null) {
            return;
        }

        this.glFragment = fragment;
        commandUserEntity = userEntity;
        // One parser per holder, reused when the holder is bound again.
        if (parser == null) {
            parser = new SVGAParser(headIv.getContext());
        }
        parseSVGA();
        GLImageLoader.build(fragment)
                .displayTinyAvatar(userEntity.userInfo.getIcon())
                .into(headIv);

        // Without a follow repository, the follow button keeps whatever visibility it had before.
        if(RepoHelper.getFollowRepo() != null) {
            var live = RepoHelper.getFollowRepo().queryFollowed(userEntity.userInfo.getUid());
            // observeForever is not tied to a lifecycle, so the observer removes itself on the
            // first emission; an existing FollowEntity hides the button and a null one shows it.
            live.observeForever(new Observer<FollowEntity>() {
                @Override
                public void onChanged(FollowEntity followEntity) {
                    live.removeObserver(this);
                    followIv.setVisibility(followEntity != null ? View.GONE : View.VISIBLE);
                }
            });
        }
    }

    private RecommendUserModuleAdapter.OnItemFollowClick mOnItemFollowClick = new RecommendUserModuleAdapter.OnItemFollowClick() {
        @Override
        public void onFollowClick(SVGAImageView followIvSvga, ImageView followIv, RecommendUserEntity userEntity) {
            if (RepoHelper.getFollowRepo() != null) {
                // The animation starts before the request is sent, so it plays even when the
                // follow later fails.
                showFollowAnim(followIvSvga);
                var live = RepoHelper.getFollowRepo().follow(userEntity.userInfo.getUid());
                live.observeForever(new Observer<GLProtoResult>() {
                    @Override
                    public void onChanged(GLProtoResult result) {
                        live.removeObserver(this);
                        // A null or unsuccessful result makes the button visible again.
                        if (result != null && result.isSuccess()) {
                            followIv.setVisibility(View.GONE);
                            // The click is logged only when the bound fragment is an
                            // AllGiftFragment hosted in a GiftCenterActivity.
                            if (glFragment != null && glFragment instanceof AllGiftFragment && glFragment.getActivity() != null && glFragment.getActivity() instanceof GiftCenterActivity) {
                                VoiceRoomLogHelper.INSTANCE.clkFollowVip(PageUtils.findPageId(glFragment.getActivity()), Util.d(""), userEntity.recommendReason, userEntity.getUid(), "", "");
                            }
                        } else {
                            followIv.setVisibility(View.VISIBLE);
                        }

                    }
                });
            }
        }
    };

    /**
     * Plays only once a drawable has been decoded; otherwise the SVGA view's visibility is left
     * unchanged.
     */
    public void showFollowAnim(SVGAImageView followIv) {
        if (followIv.getDrawable() != null) {
            followIv.setVisibility(View.VISIBLE);
            followIv.startAnimation();
        }
    }
}
