package com.netease.urs;

/**
 * Hands the prefetched phone number, now with its plain number, to the waiting callback.
 */
class PhoneDecryptedTask implements Runnable {
    private final DecryptPhoneCallback source;

    PhoneDecryptedTask(DecryptPhoneCallback source) {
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
