/*
 * Watches the notification view model's completion counter; once it reaches 3, it detaches itself,
 * resets the counter to 0 and sets exposedIsCompleted to true.
 */
package com.netease.gl.compfeed.circle.viewmodel;

import androidx.lifecycle.Observer;

class CompletedCountObserver implements Observer<Integer> {

    final NotificationListObserver listObserver;

    CompletedCountObserver(NotificationListObserver listObserver) {
        this.listObserver = listObserver;
    }

    @Override
    public void onChanged(Integer count) {
        if (count != null && count >= 3) {
            // Removed before the reset, so the 0 it writes is not delivered back to it.
            listObserver.viewModel.exposedCompletedCount.removeObserver(this);
            listObserver.viewModel.exposedCompletedCount.setValue(Integer.valueOf(0));
            listObserver.viewModel.exposedIsCompleted.setValue(Boolean.TRUE);
        }
    }
}
