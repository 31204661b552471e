package com.calrorix.liqws.template.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 文件描述：日期格式化工具类
 */
public class DateFormatUtils {

	/** 日期格式类型 */
	public enum DateFormatType {
		/** yyyy.MM.dd */
		YYYYMMdd,
		/** yyyy-MM-dd */
		YYYY_MM_dd,
		/** yyyy-MM-dd HH:mm:ss */
		YYYY_MM_dd_HH_mm_ss,
	}

	/** 转换日期字符串
	 * @param dateString 日期字符串
	 * @param wantType 期望
	 * @return String 返回日期字符串（类型：wantType）*/
	public static String convertDateString(String dateString, DateFormatType wantType) {
		// The input must be in "yyyy-MM-dd HH:mm:ss" form.
		return convertDateFormat(dateString, DateFormatType.YYYY_MM_dd_HH_mm_ss, wantType);
	}

	/** 转换日期格式类型
	 * @param dateString 日期字符串
	 * @param dateType 日期字符串类型
	 * @param wantType 期望
	 * @return String 返回日期字符串（类型：wantType）*/
	public static String convertDateFormat(String dateString, DateFormatType dateType, DateFormatType wantType) {
		Date date = parseDate(dateString, dateType);
		return formatDate(date, wantType);
	}

    /** 格式化日期
	 * @param date {@link Date}
	 * @param dateType String 日期字符串类型 {@link DateFormatType}
	 * @return 返回日期字符串（类型：dateType）*/
	public static String formatDate(Date date, DateFormatType dateType) {
		SimpleDateFormat sdf = null;
		String pattern = getPattern(dateType);
		// A new SimpleDateFormat is built on each call with the default locale and time zone,
		// because SimpleDateFormat instances are not thread-safe to share.
		sdf = new SimpleDateFormat(pattern);
		return date == null ? "" : sdf.format(date);
	}

	/** 解析日期
	 * @param dateString 字符串
	 * @param dateType 日期字符串类型 {@link DateFormatType}
	 * @return {@link Date}*/
	public static Date parseDate(String dateString, DateFormatType dateType) {
		SimpleDateFormat sdf = null;
		String pattern = getPattern(dateType);
		sdf = new SimpleDateFormat(pattern);
		Date date = null;
		try {
			// On a parse failure this returns null. formatDate then gives "", getElapsedMillis and
			// parseTimeMillis give 0.
			date = sdf.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/** 获取规则
	 * @param dateType {@link DateFormatType} 日期字符串类型
	 * @return String 返回规则 */
	private static String getPattern(DateFormatType dateType) {
		String pattern = "";
		// A null dateType throws NullPointerException here.
		switch (dateType) {
		case YYYYMMdd:
			pattern = "yyyy.MM.dd";
			break;
		case YYYY_MM_dd:
			pattern = "yyyy-MM-dd";
			break;
		case YYYY_MM_dd_HH_mm_ss:
			pattern = "yyyy-MM-dd HH:mm:ss";
			break;
		default:
			break;
		}
		return pattern;
	}

	/** 获取距离现在几秒/分钟/小时/天前的描述
	 * @param dateString String
	 * @return String */
	public static String getTimeAgo(String dateString) {
		// This value is in seconds. For example, 3,700 s gives "1小时前". At 30 days or more the count
		// stays in days. A future or unparsable time counts as 0 seconds.
		long ms = Math.max(0, getElapsedMillis(dateString) / 1000);
		String deltaValue = "";
		if (ms < 60) {
			deltaValue = ms + "秒钟";
		} else if (ms < 60 * 60) {
			deltaValue = ms / 60 + "分钟";
		} else if (ms < 60 * 60 * 24 ) {
			deltaValue = ms / 60 / 60 + "小时";
		} else {
			deltaValue = ms / 60 / 60 / 24 + "天";
		}
		return deltaValue + "前";
	}

	/** 获取距离现在多少毫秒过了的时间
	 * @param sqlLongTime 字符串
	 * @return long 时长毫秒*/
	public static long getElapsedMillis(String sqlLongTime) {
		Date nowDate = new Date();
		Date sqlDate = parseDate(sqlLongTime, DateFormatType.YYYY_MM_dd_HH_mm_ss);
		return sqlDate == null ? 0 : nowDate.getTime() - sqlDate.getTime();
	}

	/** 将标准格式的时间转成毫秒数
	 * @param timeString 例如：2015-01-01 11:11:11
	 * @return long */
	public static long parseTimeMillis(String timeString) {
		Date date = parseDate(timeString, DateFormatType.YYYY_MM_dd_HH_mm_ss);
		return date == null ? 0 : date.getTime();
	}

    /** 将标准格式的时间转成毫秒数
     * @param timeString 例如：2015-01-01 11:11:11
     * @param type 日期字符串类型 {@link DateFormatType}
     * @return long */
    public static long parseTimeMillis(String timeString,DateFormatType type) {
        Date date = parseDate(timeString, type);
        return date == null ? 0 : date.getTime();
    }

}
