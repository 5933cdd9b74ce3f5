/*
 * Static checks for form input. isIDCard checks a 15- or 18-character identity number for digits,
 * region prefix, year, month, day and, for 18 characters, the check character. The other methods
 * return "" on success or a fixed error message, except validatePassword, which returns a boolean.
 */
package com.obrevo.walk.util;

import android.text.TextUtils;

import com.jason.feick.util.IDCardUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidInfoUtils {

	/**
	 * Keys are the two-digit region prefixes that isIDCard accepts.
	 */
	final static Map<Integer, String> zoneNum = new HashMap<Integer, String>();
	/**
	 * Indexed by the weighted sum modulo 11. Remainder 0 gives '1' and remainder 2 gives 'X'. The
	 * char codes are stored as ints so they compare directly with a char.
	 */
	final static int[] PARITYBIT = { '1', '0', 'X', '9', '8', '7', '6', '5',
			'4', '3', '2' };
	/**
	 * Seventeen weights, one for each digit before the check character.
	 */
	final static int[] POWER_LIST = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10,
			5, 8, 4, 2 };

	static {
		zoneNum.put(11, "北京");
		zoneNum.put(12, "天津");
		zoneNum.put(13, "河北");
		zoneNum.put(14, "山西");
		zoneNum.put(15, "内蒙古");
		zoneNum.put(21, "辽宁");
		zoneNum.put(22, "吉林");
		zoneNum.put(23, "黑龙江");
		zoneNum.put(31, "上海");
		zoneNum.put(32, "江苏");
		zoneNum.put(33, "浙江");
		zoneNum.put(34, "安徽");
		zoneNum.put(35, "福建");
		zoneNum.put(36, "江西");
		zoneNum.put(37, "山东");
		zoneNum.put(41, "河南");
		zoneNum.put(42, "湖北");
		zoneNum.put(43, "湖南");
		zoneNum.put(44, "广东");
		zoneNum.put(45, "广西");
		zoneNum.put(46, "海南");
		zoneNum.put(50, "重庆");
		zoneNum.put(51, "四川");
		zoneNum.put(52, "贵州");
		zoneNum.put(53, "云南");
		zoneNum.put(54, "西藏");
		zoneNum.put(61, "陕西");
		zoneNum.put(62, "甘肃");
		zoneNum.put(63, "青海");
		zoneNum.put(64, "新疆");
		zoneNum.put(71, "台湾");
		zoneNum.put(81, "香港");
		zoneNum.put(82, "澳门");
		zoneNum.put(91, "外国");
	}

	/**
	 * 验证身份证
	 * 
	 * @param IDStr
	 * @return [true：符合|false：不符合]
	 */
	public static boolean isIDCard(String IDStr) {

		if (IDStr == null)
			return false;
		if (IDStr.length() != 15 && IDStr.length() != 18)
			return false;
		char[] Ai = (IDStr.toUpperCase()).toCharArray();
		int S = 0;
		// 数据格式验证
		int len = Ai.length;
		// Stops before the last character when it is 'X', so only an 18-character number's check
		// position may be a letter. Every other character must lie between '0' (48) and '9' (57).
		for (int i = 0; i < len
				&& !(i == len - 1 && Ai[i] == 'X'); i++) {
			if (Ai[i] < 48 || Ai[i] > 57)
				return false;
			if (i < len - 1) {
				S += (Ai[i] - 48) * POWER_LIST[i];
			}
		}

		// 验证地区
		if (!zoneNum.containsKey(Integer.valueOf(IDStr.substring(0, 2)))) {
			return false;
		}
		// 验证年
		int year = 0;
		if (IDStr.length() == 15) {
			// A 15-character number has a two-digit year, which is read as 19xx.
			String id = "19" + IDStr.substring(6, 8);
			year = Integer.parseInt(id);
		} else {
			year = Integer.parseInt(IDStr.substring(6, 10));
		}
		Calendar calendar = Calendar.getInstance();
		int yearNow = calendar.get(Calendar.YEAR);
		// The upper bound is the device's current year.
		if (year < 1900 || year > yearNow) {
			return false;
		}
		// 验证月
		int month = 0;
		if (IDStr.length() == 15) {
			String id = IDStr.substring(8, 10);
			month = Integer.parseInt(id);
		} else {
			month = Integer.parseInt(IDStr.substring(10, 12));
		}
		if (month < 1 || month > 12) {
			return false;
		}
		// 验证日
		int day = 0;
		if (IDStr.length() == 15) {
			String id = IDStr.substring(10, 12);
			day = Integer.parseInt(id);
		} else {
			day = Integer.parseInt(IDStr.substring(12, 14));
		}
		// Days are checked only against 1–31, not against the length of the month.
		if (day < 1 || day > 31) {
			return false;
		}
		// 判断是否为15位身份证号码
		if (IDStr.length() == 15) {
			// A 15-character number has no check character, so it passes once the date fields are
			// accepted.
			return true;
		}
		// 校验位判断
		return Ai[Ai.length - 1] == PARITYBIT[S % 11];
	}

	/**
	 * 检验手机号是否正确
	 * 
	 * @param phone
	 * @return [String ""表示正确其它字符表示错误信息]
	 */

	public static String validatePhone(String phone) {
		// Accepts 11 digits starting with 13, 15, 17 or 18. After 15 the third digit may be any
		// digit except 4.
		Pattern pattern = Pattern
				.compile("^((13[0-9])|(17[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$");
		Matcher matcher = pattern.matcher(phone);
		if (matcher.matches()) {
			return "";
		} else {
			return "手机号码格式不正确";
		}
	}

	/**
	 * 检验验证码是否正确
	 * 
	 * @param safeCode
	 * @return [String ""表示正确其它字符表示错误信息]
	 */
	public static String validSafeCode(String safeCode) {
		// An empty string counts as digits only, so it reaches the length check and gets the
		// length message. "12a456" gets the format message.
		if (!TextUtils.isDigitsOnly(safeCode)) {// 只能输入数字
			return "验证码格式错误";
		} else {
			if (safeCode.length() != 6) {
				return "验证码长度不足";
			}
		}
		return "";

	}

	/**
	 * 验证邮箱
	 * 
	 * @param email
	 * @return [String ""表示正确其它字符表示错误信息]
	 */
	public static String validateEmail(String email) {
		// Accepts a local part of letters, digits, _, - and ., and a domain made of dotted labels
		// or a bracketed three-octet address. The ending is 2–4 letters or 1–3 digits, with an
		// optional closing bracket.
		String str = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
		Pattern p = Pattern.compile(str);
		Matcher m = p.matcher(email);
		if (m.matches()) {
			return "";
		} else {
			return "您输入的邮箱不正确";
		}
	}

	/**
	 * 验证身份ID
	 * 
	 * @param pid
	 * @return [String ""表示正确其它字符表示错误信息]
	 */
	public static String validatePid(String pid) {
		// Delegates to IDCardUtil.isIDCard rather than this class's isIDCard.
		if (IDCardUtil.isIDCard(pid)) {
			return "";
		} else {
			return "身份证格式不正确";
		}
	}

	/**
	 * 验证密码
	 * 
	 * @param pwd
	 * @return
	 */
	public static boolean validatePassword(String pwd) {
		// Accepts 6–20 characters of word characters and the listed symbols. "%-/" inside the
		// class is a range, so every character from % to / is allowed. Because of the ^ and $
		// anchors, find behaves like a full match.
		Pattern idNumPattern = Pattern.compile("^[\\w.,@#!*$?~%-/]{6,20}$");
		Matcher matcher = idNumPattern.matcher(pwd);
		return matcher.find();
	}

	/**
	 * 验证生日
	 * 
	 * @param birthDay
	 * @return [String ""表示正确其它字符表示错误信息]
	 */
	public static String validateBirthday(String birthDay) {
		return "";
	}

	public static String validateNickName() {
		return "";
	}

	public static String validateRealName(String realName) {
		return "";
	}

}
