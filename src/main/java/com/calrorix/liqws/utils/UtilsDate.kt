/*
 * Converts between epoch milliseconds, java.util.Date and date-time text, reading and writing any
 * value that lacks its own zone in Asia/Shanghai time. Formatting runs through formatterFor, which
 * caches one formatter per default locale and pattern. dateToLong tries a fixed chain of parsers
 * and returns the first success, or 0 when none fits. The formatDate overloads return an empty
 * string for null, blank or unusable input. normalize treats blank text and the literal "null" in
 * any case as absent.
 */
package com.calrorix.liqws.utils

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField
import java.time.temporal.TemporalAccessor
import java.time.temporal.TemporalQuery
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

object UtilsDate {

    private val BEIJING_ZONE_ID: ZoneId = ZoneId.of("Asia/Shanghai")
    /**
     * Keyed by locale tag plus pattern, so a change of default locale builds a new formatter;
     * entries are never removed.
     */
    private val formatterCache = ConcurrentHashMap<String, DateTimeFormatter>()

    const val FORMAT_YMD = "yyyy-MM-dd"
    const val FORMAT_YMD_HMS = "yyyy-MM-dd HH:mm:ss"


    /**
     * The text must be all digits and at least 10 long: exactly 10 digits counts as seconds
     * ("1700000000" becomes 1700000000000 ms), longer counts as milliseconds. A blank or invalid
     * pattern throws inside runCatching and yields "".
     */
    @JvmStatic fun formatDate(timestampString: String?, pattern: String): String {
        val millis = parseFormatTimestamp(timestampString) ?: return ""
        return runCatching {
            val formatter = formatterFor(pattern)
            val instant = Instant.ofEpochMilli(millis)
            formatter.format(instant)
        }.getOrDefault("")
    }
    @JvmStatic fun formatDate(date: Date?, pattern: String): String {
        if (date == null) return ""
        return runCatching {
            val formatter = formatterFor(pattern)
            val instant = Instant.ofEpochMilli(date.time)
            formatter.format(instant)
        }.getOrDefault("")
    }

    /**
     * Order matters: the two strict patterns come first, then bare 10- or 13-digit epochs, then
     * the lenient dash and slash forms, then ISO forms, and last a time alone. A failure at any
     * step falls through to the next.
     */
    @JvmStatic fun dateToLong(dateStr: String?): Long {
        val value = normalize(dateStr) ?: return 0L
        runCatching {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            val dateTime = LocalDateTime.parse(value, formatter)
            return dateTime.atZone(BEIJING_ZONE_ID).toInstant().toEpochMilli()
        }.onSuccess { return it }
        runCatching {
            val formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss")
            val dateTime = LocalDateTime.parse(value, formatter)
            return dateTime.atZone(BEIJING_ZONE_ID).toInstant().toEpochMilli()
        }.onSuccess { return it }
        // Digit strings of any other length, such as 8 digits, fall through to the later parsers.
        parseEpochTimestamp(value)?.let { return it }

        parseWithFormatter(
            value,
            flexibleDashDateTimeParser,
            LocalDateTime::from,
            LocalDate::from
        )?.let { return it }

        parseWithFormatter(
            value,
            flexibleSlashDateTimeParser,
            LocalDateTime::from,
            LocalDate::from
        )?.let { return it }

        // parseBest tries Instant (needs an offset or Z), then OffsetDateTime, then LocalDateTime,
        // which is read as Shanghai time.
        parseWithFormatter(
            value,
            DateTimeFormatter.ISO_DATE_TIME,
            Instant::from,
            OffsetDateTime::from,
            LocalDateTime::from
        )?.let { return it }

        parseWithFormatter(value, DateTimeFormatter.ISO_LOCAL_DATE, LocalDate::from)?.let { return it }

        // 仅含时间的情况，按当天日期计算
        parseWithFormatter(value, flexibleTimeParser, LocalTime::from)?.let { return it }

        return 0L
    }

    /**
     * Uses the Shanghai calendar day, not the system zone, so near midnight the result can differ
     * from the host's date.
     */
    @JvmStatic fun getDay(): Int {
        return LocalDate.now(BEIJING_ZONE_ID).dayOfMonth
    }


    /**
     * formatterFor throws only on a blank pattern, and this pattern is fixed, so no exception
     * handling is used here.
     */
    fun formatDateToString(date: Date?): String {
        if (date == null) return ""
        val formatter = formatterFor("yyyy-MM-dd")
        return formatter.format(Instant.ofEpochMilli(date.time))
    }

    /**
     * A blank pattern throws IllegalArgumentException, and a malformed one throws from ofPattern
     * inside computeIfAbsent, so nothing is cached. withZone is what lets the formatter print an
     * Instant.
     */
    private fun formatterFor(pattern: String): DateTimeFormatter {
        val normalizedPattern = pattern.trim()
        require(normalizedPattern.isNotEmpty())
        val locale = Locale.getDefault()
        val cacheKey = buildString {
            append(locale.toLanguageTag())
            append('|')
            append(normalizedPattern)
        }
        return formatterCache.computeIfAbsent(cacheKey) {
            DateTimeFormatter.ofPattern(normalizedPattern, locale).withZone(BEIJING_ZONE_ID)
        }
    }

    private fun parseFormatTimestamp(value: String?): Long? {
        val trimmed = normalize(value) ?: return null
        // Digit runs of 19 or more that exceed Long range make toLong throw; runCatching turns
        // that into null.
        if (trimmed.length >= 10) {
            return trimmed.all { it.isDigit() }.takeIf { it }?.let {
                runCatching {
                    if (trimmed.length == 10) trimmed.toLong() * 1000L else trimmed.toLong()
                }.getOrNull()
            }
        }
        return null
    }

    /**
     * Stricter than parseFormatTimestamp: only exactly 10 or 13 digits are accepted.
     */
    private fun parseEpochTimestamp(value: String): Long? {
        if (value.any { !it.isDigit() }) return null
        return when (value.length) {
            10 -> value.toLongOrNull()?.times(1000)
            13 -> value.toLongOrNull()
            else -> null
        }
    }

    /**
     * Accepts one- or two-digit month, day, hour and minute, with optional seconds and a 1–3 digit
     * fraction after a decimal point. With no time part, parseBest falls back to LocalDate and the
     * value becomes midnight in Shanghai.
     */
    private val flexibleDashDateTimeParser: DateTimeFormatter =
        DateTimeFormatterBuilder()
            .parseCaseInsensitive()
            .appendPattern("yyyy-M-d")
            .optionalStart()
            .appendLiteral(' ')
            .appendPattern("H:m")
            .optionalStart()
            .appendPattern(":s")
            .optionalStart()
            .appendFraction(ChronoField.MILLI_OF_SECOND, 1, 3, true)
            .optionalEnd()
            .optionalEnd()
            .optionalEnd()
            .toFormatter(Locale.ROOT)

    // 处理分隔日期，允许分隔符
    private val flexibleSlashDateTimeParser: DateTimeFormatter =
        DateTimeFormatterBuilder()
            .parseCaseInsensitive()
            .appendPattern("yyyy/M/d")
            .optionalStart()
            .appendLiteral(' ')
            .appendPattern("H:m")
            .optionalStart()
            .appendPattern(":s")
            .optionalStart()
            .appendFraction(ChronoField.MILLI_OF_SECOND, 1, 3, true)
            .optionalEnd()
            .optionalEnd()
            .optionalEnd()
            .toFormatter(Locale.ROOT)

    // 仅含时间的格式
    private val flexibleTimeParser: DateTimeFormatter =
        DateTimeFormatterBuilder()
            .parseCaseInsensitive()
            .appendPattern("H:mm")
            .optionalStart()
            .appendPattern(":ss")
            .optionalStart()
            .appendFraction(ChronoField.MILLI_OF_SECOND, 1, 3, true)
            .optionalEnd()
            .optionalEnd()
            .toFormatter(Locale.ROOT)

    /**
     * Returns the trimmed text, or null for null, blank or "null".
     */
    private fun normalize(value: String?): String? {
        val trimmed = value?.trim().orEmpty()
        if (trimmed.isEmpty()) return null
        if (trimmed.equals("null", ignoreCase = true)) return null
        return trimmed
    }

    /**
     * Null when no query is given. One query uses parse, several use parseBest, which keeps the
     * first query that succeeds in argument order. Any parse exception becomes null, so the caller
     * can move on to its next format.
     */
    private fun parseWithFormatter(
        value: String,
        formatter: DateTimeFormatter,
        vararg queries: TemporalQuery<out TemporalAccessor>
    ): Long? {
        // 尝试解析日期和时间，如果解析失败则忽略解析函数中的异常
        val temporal = queries.takeIf { it.isNotEmpty() }?.let { queriesArray ->
            runCatching {
                when {
                    queriesArray.size == 1 -> formatter.parse(value, queriesArray.first())
                    else -> formatter.parseBest(value, *queriesArray)
                }
            }.getOrNull()
        }
        return temporal?.let(::toEpochMillis)
    }

    /**
     * A LocalTime is placed on today's Shanghai date, so the same input gives different results on
     * different days; types not listed map to null.
     */
    private fun toEpochMillis(temporal: TemporalAccessor): Long? {
        return when (temporal) {
            // 如果解析成功，将解析的时间戳和日期转换为毫秒数
            is Instant -> temporal.toEpochMilli()
            is LocalDateTime -> temporal.atZone(BEIJING_ZONE_ID).toInstant().toEpochMilli()
            is LocalDate -> temporal.atStartOfDay(BEIJING_ZONE_ID).toInstant().toEpochMilli()
            is LocalTime ->
                LocalDate.now(BEIJING_ZONE_ID).atTime(temporal).atZone(BEIJING_ZONE_ID).toInstant().toEpochMilli()

            is OffsetDateTime -> temporal.toInstant().toEpochMilli()
            // 无法解析时间戳和日期
            else -> null
        }
    }

}
