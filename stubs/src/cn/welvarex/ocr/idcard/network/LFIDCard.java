/*
 * Stand-in for the LinkFace ID-card OCR SDK's result bean (cn.welvarex.ocr.idcard.network), which
 * no registry serves: the fields recognised on the front side of a Chinese ID card.
 */
package cn.welvarex.ocr.idcard.network;

import java.io.Serializable;

public class LFIDCard implements Serializable {

    private final String name;
    private final String number;
    private final String address;
    private final String sex;
    private final String nation;

    public LFIDCard(String name, String number, String address, String sex, String nation) {
        this.name = name;
        this.number = number;
        this.address = address;
        this.sex = sex;
        this.nation = nation;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getAddress() {
        return address;
    }

    public String getSex() {
        return sex;
    }

    public String getNation() {
        return nation;
    }
}
