/*
 * type is set only by the constructor and has no setter. data and the three strings are set
 * afterwards and stay null if left unset. Receivers branch on type and then cast data to the kind
 * that type implies. Sender and receiver must agree on that kind, or the cast fails.
 */
package com.obrevo.walk.entity;

/**
 * EventBus event passed between screens. type says what happened (login, city chosen, head image
 * changed and so on); data carries an object of the kind that type implies (an entity, a list, a
 * Boolean or an Integer), and param1 to param3 carry strings such as ids, names and dates.
 */
public class MessageNotice {

    private int type;
    private Object data;
    private String param1;
    private String param2;
    private String param3;
    /**
     * Read by the old home page for type 4 as the unread flag; nothing sets it, so it reads false.
     */
    private boolean param3Flag;

    public MessageNotice(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getParam1() {
        return param1;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public String getParam2() {
        return param2;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public String getParam3() {
        return param3;
    }

    public void setParam3(String param3) {
        this.param3 = param3;
    }

    /**
     * Returns param3Flag, not the param3 string.
     */
    public boolean isParam3() {
        return param3Flag;
    }
}
