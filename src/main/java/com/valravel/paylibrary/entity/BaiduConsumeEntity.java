/*
 * Holds a Baidu wallet payment result with no setters. An amount missing from the reply reads as
 * 0.0 and an orderId as null.
 */
package com.valravel.paylibrary.entity;

/**
 * Result of a Baidu wallet payment: the order id and the amount paid, in cents.
 */
public class BaiduConsumeEntity {

    private double amount;
    private String orderId;

    public double getAmount() {
        return amount;
    }

    public String getOrderId() {
        return orderId;
    }
}
