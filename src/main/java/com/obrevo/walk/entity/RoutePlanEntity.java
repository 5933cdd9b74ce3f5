/*
 * Holds a map type as an int and the destination's latitude, longitude and name as text. The
 * coordinates need parsing before they can be used as numbers.
 */
package com.obrevo.walk.entity;

/**
 * Route request from the web page: the map type and the destination name and coordinates.
 */
public class RoutePlanEntity {

    private int type;
    private String dLatitude;
    private String dLongitude;
    private String dName;

    public int getType() {
        return type;
    }

    /**
     * The getters keep the field's lower-case d after get, so getdLatitude, not getDLatitude.
     */
    public String getdLatitude() {
        return dLatitude;
    }

    public String getdLongitude() {
        return dLongitude;
    }

    public String getdName() {
        return dName;
    }
}
