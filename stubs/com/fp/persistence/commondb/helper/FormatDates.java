package com.fp.persistence.commondb.helper;

import java.sql.Date;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.time.LocalDate;

/**
 * Stand-in for the platform's dates helper: today's date and time.
 */
public final class FormatDates {

    private static final FormatDates INSTANCE = new FormatDates();

    public static FormatDates getInstance() {
        return INSTANCE;
    }

    public Date getDataBaseDate() {
        return Date.valueOf(LocalDate.now());
    }

    public Timestamp getDataBaseTimestamp() {
        return new Timestamp(System.currentTimeMillis());
    }

    public SimpleDateFormat getHourSecondsFormat() {
        return new SimpleDateFormat("HH:mm:ss");
    }
}
