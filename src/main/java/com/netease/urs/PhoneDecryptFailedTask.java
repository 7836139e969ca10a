package com.netease.urs;

/**
 * The plain number could not be had: hands the prefetched (masked) phone number to the waiting
 * callback as it is.
 */
class PhoneDecryptFailedTask implements Runnable {
    private final DecryptPhoneCallback source;

    PhoneDecryptFailedTask(DecryptPhoneCallback source) {
        this.source = source;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        if (source.callback != null) {
            source.callback.onSuccess(200, source.phoneNumber);
        }
    }
}
