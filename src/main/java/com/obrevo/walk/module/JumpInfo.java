/*
 * Holds a string parameter value used to request a jump to a page.
 */
package com.obrevo.walk.module;

/**
 * 页面跳转
 */
public class JumpInfo {

    public static final String JUMP_CITY = "9";// 跳转参数：目的地页

}
