/*
 * Holds one int, which reads 0 when the reply omits it.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.hasFollowBroadcast; data 1 shows the follow point.
 */
public class HasFollowBroadcastEntity {

    private int data;

    public int getData() {
        return data;
    }
}
