package com.netease.gl.business.recent.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * The view model of a recent-contact list screen (GroupArchiveActivity), handed to its
 * RecentContactAdapter; the screen reads its sessions from GroupArchiveCache itself.
 */
public class RecentContactViewModel extends ViewModel {
}
