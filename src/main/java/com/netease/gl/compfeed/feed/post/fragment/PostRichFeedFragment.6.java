package com.netease.gl.compfeed.feed.post.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.FragmentPostRichFeedBinding;
import com.netease.gl.compfeed.feed.post.tool.PostToolListener;
import com.netease.gl.compfeed.feed.post.tool.PostToolWrapper;
import com.netease.gl.compfeed.feed.post.tool.PostWidgetListener;
import com.netease.gl.compfeed.feed.post.tool.PostWidgetWrapper;
import com.netease.gl.compfeed.feed.post.util.PostLinkHelper;
import com.netease.gl.compfeed.feed.post.view.PostCreatorViewListener;
import com.netease.gl.compfeed.feed.post.view.PostSelectRoleOrUserView;
import com.netease.gl.compfeed.feed.post.vm.PostFeedFragmentVM;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.interfaces.DragListener;
import com.netease.gl.service.base.keyboard.YXEditText;
import com.netease.gl.service.base.keyboard.sub.EmojiMultiPanel;
import com.netease.gl.service.base.ui.helper.TitleWrapper;
import com.netease.gl.servicefeed.feed.bean.PostEnterType;
import com.netease.gl.servicefeed.feed.bean.square.HearthstoneCardPack;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.model.FeedContentBody;
import com.netease.gl.servicefeed.feed.model.FeedExternalData;
import com.netease.gl.servicefeed.feed.model.FeedExternalInfo;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;
import com.netease.gl.serviceuser.bean.CreationTaskInfo;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

public class PostRichFeedFragment extends PostFeedFragmentVM<FragmentPostRichFeedBinding> implements DragListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	private boolean isStartWithImageOrVideo = false;

	@Override
	public String getOriginContentBodyText() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52569, new Class[0], String.class)) {
			return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52569, new Class[0], String.class);
		}
		return getPostContent();
	}

	@Override
	@NonNull
	public String getPostContent() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52601, new Class[0], String.class)) {
			return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52601, new Class[0], String.class);
		}
		String content = super.getPostContent();
		if (hasLink() && TextUtils.isEmpty(content)) {
			boolean shareCCVideo = false;
			if (feedDraftEntity != null) {
				shareCCVideo = feedDraftEntity.draftLink != null && PostLinkHelper.isCCVideo(feedDraftEntity.draftLink.linkUrl);
			}
			content = getString(shareCCVideo ? R.string.share_video : R.string.share_link);
		} else if (hasVerticalComic() && TextUtils.isEmpty(content)) {
			content = getString(R.string.post_vertical_comic_empty_content);
		} else if (hasFeedVote() && TextUtils.isEmpty(content)) {
			content = getString(R.string.post_vote_empty_content);
		}
		return content;
	}

	@SuppressLint("ClickableViewAccessibility")
	public void initContentEdittext() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52533, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52533, new Class[0], Void.TYPE);
			return;
		}
		getTXEditText().setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (PatchProxy.isSupport(new Object[]{v, event}, this, changeQuickRedirect, false, 52679, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
					return (Boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, changeQuickRedirect, false, 52679, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
				}
				boolean b = false;
				try {
					// keep the parent from intercepting touches while the focused editor scrolls
					if (getTXEditText() != null && getTXEditText().hasFocus()) {
						v.getParent().requestDisallowInterceptTouchEvent(true);
						if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
							v.getParent().requestDisallowInterceptTouchEvent(false);
							return true;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return b;
			}
		});
	}

	@ImagePickerOption.FromType
	public int getFromType() {
		if (isStartWithImageOrVideo) {
			return 2;
		}
		return 1;
	}

	@Override
	public int getContentType() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52544, new Class[0], Integer.TYPE)) {
			return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52544, new Class[0], Integer.TYPE);
		}

		if (feedDraftEntity.needAddVote()) {//投票
			return 10;
		} else if (feedDraftEntity.needUploadVerticalComicData()) {
			return 8;
		} else {
			FeedDraftEntity.DraftLink draftLink = feedDraftEntity.draftLink;
			if (draftLink != null && !TextUtils.isEmpty(draftLink.linkUrl)) {
				return 7;
			} else if (feedDraftEntity.getDraftMedias() == null || feedDraftEntity.getDraftMedias().size() == 0) {//文字
				return 1;
			} else {//多图贴
				if (feedDraftEntity.getDraftMedias().get(0).isVideo()) {
					return 3;
				}
				return 2;
			}
		}
	}

	@Override
	public boolean hasSquareWidget() {
		return true;
	}

	@Override
	public FeedContentBody getContentBody() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52568, new Class[0], FeedContentBody.class)) {
			return (FeedContentBody) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52568, new Class[0], FeedContentBody.class);
		}
		feedDraftEntity.getDraftBody().setText(getPostContent());
		String title = ((FragmentPostRichFeedBinding) dataBinding).feedContentEditTitle.getText().toString();
		if (!TextUtils.isEmpty(title)) {
			feedDraftEntity.getDraftBody().setTitle(title);
		}
		feedDraftEntity.getDraftBody().setLink(feedDraftEntity.draftLink);
		return feedDraftEntity.getDraftBody();
	}

	@Override
	public YXEditText getTXEditText() {
		return ((FragmentPostRichFeedBinding) dataBinding).feedContentEditText;
	}

	@Override
	public TitleWrapper getTitleWrapper() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52511, new Class[0], TitleWrapper.class)) {
			return (TitleWrapper) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52511, new Class[0], TitleWrapper.class);
		}
		return new TitleWrapper(((FragmentPostRichFeedBinding) dataBinding).titleLayout.getRoot());
	}

	@Override
	public TextView getBottomPostBtn() {
		return ((FragmentPostRichFeedBinding) dataBinding).tvPost;
	}

	@Override
	public void initFeedClassifyData() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52527, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52527, new Class[0], Void.TYPE);
			return;
		}
		super.initFeedClassifyData();
		UserInfoEntity entity = Sdks.serviceUserSdk.userInfoCache().getUserInfoEntity(Sdks.serviceUserSdk.userInfoCache().getMyUid());
		if (entity == null || TextUtils.isEmpty(entity.getIdentityType())) {
			return;
		}
		addDispose(viewModel.getFeedClassifyList().compose(Rx2Schedulers.flowableIoToMain())
				   .subscribe(result -> onFeedClassifyLoaded(result), e -> onFeedClassifyLoadFailed(e)));
	}

	@Override
	public String getPageTitle() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52542, new Class[0], String.class)) {
			return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52542, new Class[0], String.class);
		}
		return getString(R.string.post_feed_edit);
	}

	public void initCreatorEntry() {

		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52599, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52599, new Class[0], Void.TYPE);
			return;
		}
		if (feedDraftEntity == null) {
			return;
		}
		if (feedDraftEntity.getFeedExternalInfoToFeedContent() != null && feedDraftEntity.getFeedExternalInfoToFeedContent().isGroupType()) {
			((FragmentPostRichFeedBinding) dataBinding).postCreatorWidget.setVisibility(View.GONE);
			removeCreatorCenterTask();
			return;
		}
		String realSquareId = TextUtils.isEmpty(circleId) ? feedDraftEntity.getDraftContent().squareId : circleId;
		((FragmentPostRichFeedBinding) dataBinding).postCreatorWidget.setSquareId(realSquareId);
		((FragmentPostRichFeedBinding) dataBinding).postCreatorWidget.setListener(new PostCreatorViewListener() {

			@Override
			public void onJoin(CreationTaskInfo creationTaskInfo) {
				if (PatchProxy.isSupport(new Object[]{creationTaskInfo}, this, changeQuickRedirect, false, 52667, new Class[]{CreationTaskInfo.class}, Void.TYPE)) {
					PatchProxy.accessDispatch(new Object[]{creationTaskInfo}, this, changeQuickRedirect, false, 52667, new Class[]{CreationTaskInfo.class}, Void.TYPE);
					return;
				}
				PostRichFeedFragment.this.onJoin(creationTaskInfo);
			}

			@Override
			public void onCancel(CreationTaskInfo creationTaskInfo) {
				if (PatchProxy.isSupport(new Object[]{creationTaskInfo}, this, changeQuickRedirect, false, 52668, new Class[]{CreationTaskInfo.class}, Void.TYPE)) {
					PatchProxy.accessDispatch(new Object[]{creationTaskInfo}, this, changeQuickRedirect, false, 52668, new Class[]{CreationTaskInfo.class}, Void.TYPE);
					return;
				}
				onCancelJoin(creationTaskInfo);
			}
		});
		addDispose(viewModel.getCreationTaskInfoList(realSquareId, feedDraftEntity, fromDraft || from == PostEnterType.POST_SYNC_CREATED_WORK.ordinal())
				   .compose(Rx2Schedulers.observableIoToMain())
				   .subscribe(pair -> onCreationTaskInfoLoaded(pair), e -> onCreationTaskInfoLoadFailed(e)));
	}

	@Override
	public void initData() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52518, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52518, new Class[0], Void.TYPE);
			return;
		}
		super.initData();
		addFeedParam();
		initFeedMusicDto();
		updateFeedStatementType();
	}

	public void initHandpickOption() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52522, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52522, new Class[0], Void.TYPE);
			return;
		}
		((FragmentPostRichFeedBinding) dataBinding).commentHandpick.setOnClickListener(view -> onHandpickClick(view));
		viewModel.getUserInfo().observe(getViewLifecycleOwner(), info -> onUserInfoChanged(info));
	}

	public void initHearthStoneMapInfo() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52598, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52598, new Class[0], Void.TYPE);
			return;
		}
		if (hasHearthstoneInfo()) {
			FeedExternalInfo feedExternalInfoToFeedContent = feedDraftEntity.getFeedExternalInfoToFeedContent();
			if (feedExternalInfoToFeedContent == null) {
				return;
			}
			FeedExternalData externalData = feedExternalInfoToFeedContent.getExternalData();
			if (externalData == null) {
				return;
			}
			HearthstoneCardPack hearthstoneCard = externalData.ld2Card;
			if (hearthstoneCard == null) {
				return;
			}
			((FragmentPostRichFeedBinding) dataBinding).postSelectHearthstone.setData(PostRichFeedFragment.this, hearthstoneCard, () -> onHearthstoneCardClose());
		}
	}

	public void initImportQrCode() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52517, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52517, new Class[0], Void.TYPE);
			return;
		}
		((FragmentPostRichFeedBinding) dataBinding).postImportQrcode.setOnCloseListener(() -> onImportQrCodeClose());
	}

	@Override
	public PostWidgetWrapper getPostWidgetWrapper(PostWidgetListener listener) {
		if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 52524, new Class[]{PostWidgetListener.class}, PostWidgetWrapper.class)) {
			return (PostWidgetWrapper) PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 52524, new Class[]{PostWidgetListener.class}, PostWidgetWrapper.class);
		}
		return new PostWidgetWrapper(((FragmentPostRichFeedBinding) dataBinding).postSelectU5Map,
				((FragmentPostRichFeedBinding) dataBinding).postSelectPromote,
				((FragmentPostRichFeedBinding) dataBinding).postSelectMerchandise,
				((FragmentPostRichFeedBinding) dataBinding).postSelectHearthstone,
				((FragmentPostRichFeedBinding) dataBinding).postImportQrcode,
				((FragmentPostRichFeedBinding) dataBinding).postSelectProduct,
				listener
		);
	}

	@Override
	public PostToolWrapper getPostToolWrapper(PostToolListener listener) {
		if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 52523, new Class[]{PostToolListener.class}, PostToolWrapper.class)) {
			return (PostToolWrapper) PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 52523, new Class[]{PostToolListener.class}, PostToolWrapper.class);
		}
		return new PostToolWrapper(((FragmentPostRichFeedBinding) dataBinding).postOptionView, ((FragmentPostRichFeedBinding) dataBinding).postInputBar, listener);
	}

	@Override
	public EmojiMultiPanel getEmojiPanel() {
		return ((FragmentPostRichFeedBinding) dataBinding).emojiPanel;
	}

	@Nullable
	@Override
	public TextView getContentCountTextView() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52512, new Class[0], TextView.class)) {
			return (TextView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52512, new Class[0], TextView.class);
		}
		return ((FragmentPostRichFeedBinding) dataBinding).postInputBar.getContentCountTextView();
	}

	@Override
	public PostSelectRoleOrUserView getPostSelectRoleView() {
		return ((FragmentPostRichFeedBinding) dataBinding).titleLayout.llRoleOrUserinfo;
	}

	public void handleVideoCoverData(int requestCode, Intent data) {
		if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), data}, this, changeQuickRedirect, false, 52581, new Class[]{Integer.TYPE, Intent.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), data}, this, changeQuickRedirect, false, 52581, new Class[]{Integer.TYPE, Intent.class}, Void.TYPE);
			return;
		}
		if (requestCode == Activity.RESULT_CANCELED) {
			return;
		}
		if (data == null) {
			ToastUtil.showToast(getContext(), getString(R.string.photo_choose_fail));
		} else {
			Bundle extras = data.getExtras();
			updateDraftVideoCoverInfo(extras);
			if (!TextUtils.isEmpty(feedDraftEntity != null ? feedDraftEntity.getCoverImg() : null)) {
				GLImageLoader.build(PostRichFeedFragment.this).options().setRadius(8, false).load(feedDraftEntity.getCoverImg()).into(getVideoCoverTarget());
			}
		}
	}

	public void handleMerchandiseEnable() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52595, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52595, new Class[0], Void.TYPE);
			return;
		}
		final boolean enable;
		if (postWidgetWrapper == null || feedDraftEntity == null) {
			return;
		}
		enable = !hasLink() && !hasU5MapInfo() && !hasVideoWidget() && !hasHearthstoneInfo();
		postWidgetWrapper.setMerchandiseIconEnable(enable, Util.d(""));
	}

	public void handlePickMediaIconEnable() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52592, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52592, new Class[0], Void.TYPE);
			return;
		}
		if (feedDraftEntity == null) {
			return;
		}
		if (hasLink() || hasFeedVote()) {
			((FragmentPostRichFeedBinding) dataBinding).postFeedPictureView.getPictureAdapter().setAddButtonVisibility(View.GONE);
		}
	}

	public void handleVoteIconEnable() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52593, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52593, new Class[0], Void.TYPE);
			return;
		}
		final boolean enable;
		if (postToolWrapper == null || feedDraftEntity == null) {
			return;
		}
		enable = hasMedia() || hasFeedVote();
		postToolWrapper.setVoteIconEnable(!enable);
	}

	public void handlePromoteEnable() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52594, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52594, new Class[0], Void.TYPE);
			return;
		}
		final boolean enable;
		if (postWidgetWrapper == null || feedDraftEntity == null) {
			return;
		}
		enable = !hasLink() && !hasCbgVideoWidget() && !hasU5MapInfo() && !hasHearthstoneInfo();
		postWidgetWrapper.setPromoteIconEnable(enable, Util.d(""));

	}

	public void handleU5MapEnable() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52596, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52596, new Class[0], Void.TYPE);
			return;
		}
		final boolean enable;
		if (postWidgetWrapper == null || feedDraftEntity == null) {
			return;
		}

		enable = !hasLink() && !hasVideoWidget() && !hasCbgVideoWidget();
		postWidgetWrapper.setMapIconEnable(enable, Util.d(""));
	}

	@Override
	public boolean hasContent() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52572, new Class[0], Boolean.TYPE)) {
			return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52572, new Class[0], Boolean.TYPE);
		}
		boolean hasContent = false;
		if (feedDraftEntity != null) {
			if (feedDraftEntity.getDraftMedias() != null
				&& feedDraftEntity.getDraftMedias().size() >= 1
				|| !TextUtils.isEmpty(getPostContent())
				|| feedDraftEntity.feedVoteCard != null) {
				hasContent = true;
			}
		}
		return hasContent;
	}


}
