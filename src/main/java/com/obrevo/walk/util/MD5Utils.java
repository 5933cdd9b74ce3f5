/*
 * Declares an empty utility class with no fields or methods.
 */
package com.obrevo.walk.util;

public class MD5Utils {
}
