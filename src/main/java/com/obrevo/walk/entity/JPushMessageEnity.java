/*
 * Plain holder for three strings, sx_orderNo, sx_type and url, each null until set; the class
 * reads or checks none of them, so it attaches no meaning to any sx_type value.
 */
package com.obrevo.walk.entity;

public class JPushMessageEnity {

    private String sx_orderNo;
    private String sx_type;
    private String url;

    public String getSx_orderNo() {
        return sx_orderNo;
    }

    public void setSx_orderNo(String sx_orderNo) {
        this.sx_orderNo = sx_orderNo;
    }

    public String getSx_type() {
        return sx_type;
    }

    public void setSx_type(String sx_type) {
        this.sx_type = sx_type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
