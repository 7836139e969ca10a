package com.netease.urs.model;

/**
 * The answer of a token check: whose token it is, for which product.
 */
public class CheckTokenResult extends LoginResult {
    private String product;
    private long verifyTime;

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public long getVerifyTime() {
        return verifyTime;
    }

    public void setVerifyTime(long verifyTime) {
        this.verifyTime = verifyTime;
    }
}
