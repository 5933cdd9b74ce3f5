package com.obrevo.walk.entity;

/**
 * A row of the one-key travel "you may like" list; the row shows its layout only, so it carries
 * no fields.
 */
public class OneKeyTravelLikeEntity {
}
