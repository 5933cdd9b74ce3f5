/*
 * Carries a balance and a valid date, both kept as strings with getters and setters, so any number
 * or date parsing is left to callers.
 */
package com.obrevo.walk.entity;

public class BRScoinSoureEntity {

    private String balance;
    private String validDate;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }
}
