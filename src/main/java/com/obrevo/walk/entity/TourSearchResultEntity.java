/*
 * Reuses the product-list result shape unchanged, inheriting every field and accessor.
 */
package com.obrevo.walk.entity;

public class TourSearchResultEntity extends TourMainProductListEntity {

}
