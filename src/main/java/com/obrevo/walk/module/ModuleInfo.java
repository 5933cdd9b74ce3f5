package com.obrevo.walk.module;

public class ModuleInfo {

	/*--------------------入参 start--------------------*/
	// TabCode
	public static final String TAB_HOLIDAY = "1";// 度假路亚频道
	public static final String TAB_SOJOURN = "2";// 居住频道

	// ModuleCode
	public static final String MODULE_RECOMMEND = "3";// 模块三：今日推荐
	public static final String MODULE_LIVE = "4";// 模块四：去秋田住一夜
	public static final String MODULE_ACTIVITY = "5";// 模块五：来秋田参加活动
	public static final String MODULE_PROPERTY = "6";// 模块六：秋田物产
	/**
	 * Shares "5" with MODULE_ACTIVITY, so this code alone does not identify one module.
	 */
	public static final String MODULE_EVERYONE_SEE = "5";// 模块七：人人都在看
	/**
	 * Shares "6" with MODULE_PROPERTY, so this code alone does not identify one module.
	 */
	public static final String MODULE_TOUR = "6";// 模块八：体验实巡
	public static final String MODULE_DESTINATION = "7";// 模块九：热门目的地
	public static final String MODULE_FOOD = "8";// 模块十：热点美食
	public static final String MODULE_PLAY = "9";// 模块十一：玩在秋田
	public static final String MODULE_ROUTE = "10";// 模块十：精选旅伴
	/*--------------------入参 end--------------------*/

	/*--------------------拆线板块 start-------------------*/
	public static final String MODULE_COMMUNITY_ACTIVITY = "169";// 拆线板块：社区活动
	/*--------------------拆线板块 end-------------------*/

}
