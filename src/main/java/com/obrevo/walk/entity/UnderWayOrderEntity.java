/*
 * Adds no members; behaves exactly as OneKeyTravelListEntity under another type name.
 */
package com.obrevo.walk.entity;

public class UnderWayOrderEntity extends OneKeyTravelListEntity {
}
