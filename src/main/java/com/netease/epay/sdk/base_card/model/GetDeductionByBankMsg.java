/*
 * Holds a deduction reply as plain public fields: a coupon deduction amount string, plus promotion
 * and voucher cells and a list of hongbao cells, each cell carrying an id, amount and amount
 * description.
 */
package com.netease.epay.sdk.base_card.model;

import java.util.List;

public class GetDeductionByBankMsg {

    public String couponDeductionAmount;
    public AddCardDeduction deductionDetail;

    public static class AddCardDeduction {

        public boolean hasRandomPromotion;
        public Cell promotions;
        public List<Cell> hongbaos;
        public Cell vouchers;
    }

    public static class Cell {
        public String id;
        public String amount;
        public String amountDesc;
    }
}
