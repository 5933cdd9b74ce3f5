/*
 * Holds a single read-only type name.
 */
package com.obrevo.walk.entity;

/**
 * One broadcast type of the type list.
 */
public class BroadcastTypeEntity {

    private String typeName;

    public String getTypeName() {
        return typeName;
    }
}
