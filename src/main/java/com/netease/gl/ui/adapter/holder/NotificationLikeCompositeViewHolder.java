/*
 * Binds a notification-list row that sums up likes; a click opens the like screen through
 * NotificationFragment. refresh reads the like-unread count once to toggle the unread dot and
 * hides the content view. It then fills the avatar, name span, time and feed image, either from
 * the latest like entry's user (loaded through a one-shot LiveData observer) or with blank
 * placeholders. The views and notificationRepo come from NotificationViewHolder. Each overridden
 * method first lets a Robust patch take its place.
 */
package com.netease.gl.ui.adapter.holder;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;
import com.netease.gl.ui.fragment.NotificationFragment;

import java.util.ArrayList;
import java.util.List;

import tracking.ViewClickTracker;

@Deprecated
public class NotificationLikeCompositeViewHolder extends NotificationViewHolder {
	public static ChangeQuickRedirect changeQuickRedirect;

	public NotificationLikeCompositeViewHolder(View itemView, GLFragment fragment) {
		super(itemView, fragment);
	}

	@Override
	public void onClick(View v) {
		// The empty branch only skips navigation when a patch handles the click;
		// ViewClickTracker.track below still runs in both cases.
		if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 116995,
				                                new Class[]{View.class}, Void.TYPE).isSupported) {
		}
		else  {
			if (fragment instanceof NotificationFragment) {
				((NotificationFragment) fragment).gotoLikeActivity();
			}
		}
		ViewClickTracker.track(v);
	}

	@Override
	public void refresh(final GLNotificationEntity data) {
		if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 116996, new Class[]{GLNotificationEntity.class}, Void.TYPE).isSupported) {
			return;
		}
		// getValue reads the current count without observing it, so the dot changes only on the
		// next refresh call.
		final Integer size = notificationRepo.observeLikeUnreadCount().getValue();
		if (size != null && size > 0) {
			unread.setVisibility(View.VISIBLE);
		} else {
			unread.setVisibility(View.GONE);
		}
		content.setVisibility(View.GONE);
		List<GLNotificationEntity> list = new ArrayList<>();

		if (list.size() > 0) {
			final GLNotificationEntity latest = list.get(0);
			String uid = latest.getUid();
			final LiveData<UserInfoEntity> userInfoEntityLd = getUserInfoEntity(uid);
			// observeForever has no lifecycle owner, so onChanged removes the observer on its
			// first value; the row is filled once and the observer does not outlive it.
			userInfoEntityLd.observeForever(new Observer<UserInfoEntity>() {
				@Override
				public void onChanged(UserInfoEntity userInfoEntity) {
					if (!PatchProxy.proxy(new Object[]{userInfoEntity}, this, changeQuickRedirect, false, 116997, new Class[]{UserInfoEntity.class}, Void.TYPE).isSupported) {
						userInfoEntityLd.removeObserver(this);
						String name = "";
						String description;
						// A null user still gets a time, feed image and name span, but with a
						// blank avatar, an empty name and the like_you text instead of
						// and_like_you.
						if (userInfoEntity != null) {
							GLImageLoader.build(head).displayAvatar(userInfoEntity.getIcon()).into(head);
							name = userInfoEntity.getNick();
							description = String.format(ContextProvider.getGlobalContext().getString(R.string.and_like_you), 0);
						} else {
							GLImageLoader.build(head).displayAvatar("").into(head);
							description = String.format(ContextProvider.getGlobalContext().getString(R.string.like_you), 0);
						}
						time.setText(TimeUtil.getTimeShowString(latest.getTime(), TimeUtil.Style.ADAPTIVE));
						showFeedImage(latest);
						// The qualified field reference is needed because the local String name
						// shadows the holder's name view.
						setNameSpan(fragment.getContext(), NotificationLikeCompositeViewHolder.this.name, name, description);
					}
				}
			});
		} else {
			// Placeholder row: blank avatar, empty time, hidden feed image and the like_you text
			// with no name.
			GLImageLoader.build(fragment).displayAvatar("").into(head);
			String name = "";
			String description = String.format(ContextProvider.getGlobalContext().getString(R.string.like_you), 0);
			time.setText("");
			feedImage.setVisibility(View.GONE);
			setNameSpan(fragment.getContext(), this.name, name, description);
		}

	}
}
