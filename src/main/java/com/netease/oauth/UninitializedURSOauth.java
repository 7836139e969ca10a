package com.netease.oauth;

/**
 * What {@link URSOauth#obtain} hands out for a product with no SDK instance or no authorisation set
 * up: it has no instance, so every call does nothing.
 */
class UninitializedURSOauth extends URSOauth {

    UninitializedURSOauth(String product) {
        super(product, null);
    }
}
