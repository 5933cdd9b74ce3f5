package com.obrevo.walk.activity;

/**
 * 扫码入口（应用配置 scanCode 为 1 时使用），与 ZXingActivity 同一扫码与结果处理。
 */
public class HuaWeiScanActivity extends ZXingActivity {
}
