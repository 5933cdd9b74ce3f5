/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.obrevo.walk.entity;

public class GrowTaskEntity {
}
