package ir.welrovio.game.util

/**
 * Server timestamps ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd") as Persian calendar dates, e.g.
 * "2026-12-16 14:05:00" gives "1405/09/25 14:05". Anything else is returned unchanged.
 */
object JalaliDate {

    /**
     * Groups 1 to 3 take year, month and day. Groups 4 and 5 take hour and minute only when a time
     * follows, and seconds are matched but dropped.
     */
    private val pattern = Regex("""(\d{4})-(\d{1,2})-(\d{1,2})(?:[ T](\d{1,2}):(\d{2})(?::\d{2})?)?""")
    private val monthStart = intArrayOf(0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334)

    fun format(timestamp: String): String {
        val m = pattern.matchEntire(timestamp.trim()) ?: return timestamp
        val g = m.groupValues
        val gm = g[2].toInt()
        val gd = g[3].toInt()
        // This guards the monthStart[gm - 1] lookup, so 2024-13-01 comes back unchanged. Unmatched
        // optional groups come back as empty strings, which is how a date-only input is told apart
        // below.
        if (gm !in 1..12 || gd !in 1..31) return timestamp
        val (jy, jm, jd) = toJalali(g[1].toInt(), gm, gd)
        val date = "$jy/${pad(jm)}/${pad(jd)}"
        return if (g[4].isEmpty()) date else "$date ${pad(g[4].toInt())}:${g[5]}"
    }

    private fun pad(n: Int) = n.toString().padStart(2, '0')

    /** Days since a fixed epoch, then the 33-year cycles of the Jalali calendar. */
    private fun toJalali(gy: Int, gm: Int, gd: Int): Triple<Int, Int, Int> {
        val gy2 = if (gm > 2) gy + 1 else gy
        var days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 +
            gd + monthStart[gm - 1]
        var jy = -1595 + 33 * (days / 12053)
        days %= 12053
        jy += 4 * (days / 1461)
        days %= 1461
        if (days > 365) {
            jy += (days - 1) / 365
            days = (days - 1) % 365
        }
        // At this point days is the zero-based day of the year. Below 186 it falls in the 31-day
        // months, so 185 gives month 06 day 31 and 186 gives month 07 day 01; from there on,
        // months have 30 days.
        return if (days < 186) Triple(jy, 1 + days / 31, 1 + days % 31)
        else Triple(jy, 7 + (days - 186) / 30, 1 + (days - 186) % 30)
    }
}
