/*
 * Stand-in for the Persian date picker library's PersianCalendar, which is not served: only the
 * members that PreviewBillsActivity calls. The Gregorian to Persian (Shamsi) conversion is
 * android.icu's Persian calendar.
 */
package ir.smartlab.persiandatepicker.util;

import android.icu.text.SimpleDateFormat;
import android.icu.util.ULocale;

import java.util.Date;

public class PersianCalendar {
    private Date time = new Date();

    public void setTime(Date time) {
        this.time = time;
    }

    /** Week day, day, month name and year in Persian, e.g. for 2024-03-20 "چهارشنبه ۱ فروردین ۱۴۰۳". */
    public String getPersianLongDate() {
        return new SimpleDateFormat("EEEE d MMMM y", new ULocale("fa_IR@calendar=persian")).format(time);
    }
}
