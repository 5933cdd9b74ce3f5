/*
 * Both fields start as 0 and null until set. Nothing ties mapId to mapName except that the caller
 * sets them together.
 */
package com.obrevo.walk.entity;

/**
 * A map app installed on the device that can plan a route: its id and its display name.
 */
public class MapEntity {

    private int mapId;
    private String mapName;

    public int getMapId() {
        return mapId;
    }

    public String getMapName() {
        return mapName;
    }

    public void setMapId(int mapId) {
        this.mapId = mapId;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }
}
