/*
 * Plain holder of four String values, each set and read directly with no parsing or checks.
 */
package com.obrevo.walk.entity;

public class UseRecordEntity {

    /**
     * The field name starts with a capital S, but its accessors are getStoreName and setStoreName,
     * so JavaBeans naming gives the property storeName.
     */
    private String StoreName;
    private String dissipate;
    private String monetary;
    private String expiryData;

    public String getExpiryData() {
        return expiryData;
    }

    public void setExpiryData(String expiryData) {
        this.expiryData = expiryData;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String StoreName) {
        this.StoreName = StoreName;
    }

    public String getDissipate() {
        return dissipate;
    }

    public void setDissipate(String dissipate) {
        this.dissipate = dissipate;
    }

    public String getMonetary() {
        return monetary;
    }

    public void setMonetary(String monetary) {
        this.monetary = monetary;
    }
}
