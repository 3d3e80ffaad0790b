package tools;

import android.icu.text.SimpleDateFormat;
import android.icu.util.ULocale;

import java.util.Date;

public class DateUtil {
    /**
     * The date as yyyy/MM/dd text with ASCII digits: Shamsi (Persian calendar) for "fa",
     * Gregorian otherwise.
     */
    public String getDateString(Date date, String language) {
        ULocale locale = new ULocale(language.equals("fa") ? "en@calendar=persian" : "en");
        return new SimpleDateFormat("yyyy/MM/dd", locale).format(date);
    }
}
