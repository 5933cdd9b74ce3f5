package com.obrevo.walk.activity;

/**
 * 补录房产资料：与 IntoTheRealEstateDetailActivity 同一页面与提交（applyType "2"，带原记录 id 与
 * ownerId），视图由它自己的 ViewBinding 绑定。
 */
public class IntoTheRealEstateBuluDetailActivity extends IntoTheRealEstateDetailActivity {
}
