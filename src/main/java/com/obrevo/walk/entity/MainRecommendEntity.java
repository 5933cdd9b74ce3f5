/*
 * Every field has both a getter and a setter, so an instance can be filled by the reply parser or
 * field by field in code. Unset strings read null and category reads 0.
 */
package com.obrevo.walk.entity;

/**
 * One recommended product or special topic as the home page lists it. The recommend replies parse
 * into subclasses of it, and the home page copies both kinds into this one list type.
 */
public class MainRecommendEntity {

    private String appRedirectUrl;
    /**
     * category is the only int field. A missing value reads 0, which a caller cannot tell apart
     * from a real category 0.
     */
    private int category;
    private String id;
    private String img;
    private String kind;
    private String name;
    /**
     * The price is kept as the received text, so any sum or comparison needs parsing first.
     */
    private String price;
    private String productId;

    public String getAppRedirectUrl() {
        return appRedirectUrl;
    }

    public void setAppRedirectUrl(String appRedirectUrl) {
        this.appRedirectUrl = appRedirectUrl;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
