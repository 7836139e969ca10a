package com.netease.gl.business.product.utils;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.netease.gl.servicefeed.feed.bean.mall.Product;

import org.junit.Test;

/** A product's price shows whole prices without their decimals and other prices as they are. */
public class ProductUtilsTest {

    private static String shown(float price) {
        Product product = new Gson().fromJson("{\"price\":" + price + "}", Product.class);
        return ProductUtils.priceCompatString(product);
    }

    @Test
    public void wholePricesDropTheirDecimals() {
        assertEquals("12", shown(12f));
        assertEquals("12.5", shown(12.5f));
    }
}
