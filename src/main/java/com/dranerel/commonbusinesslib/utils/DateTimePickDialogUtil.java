/*
 * Shows a date picker that starts from a date parsed once in the constructor, and writes the
 * picked day back into the given EditText in yyyy-MM-dd form.
 */
package com.dranerel.commonbusinesslib.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 选日期：从给定的日期（yyyy-MM-dd，空或不合法时为今天）开始选，选定后写回输入框。
 */
public class DateTimePickDialogUtil {

    private final Activity activity;
    /**
     * Starts as the current time and keeps it when the given date is empty or cannot be parsed.
     */
    private final Calendar initial = Calendar.getInstance();
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public DateTimePickDialogUtil(Activity activity, String initDate) {
        this.activity = activity;
        if (initDate != null && !initDate.trim().isEmpty()) {
            try {
                // SimpleDateFormat is lenient by default, so input such as 2020-13-01 rolls over
                // to 2021-01-01 instead of failing.
                initial.setTime(format.parse(initDate.trim()));
            } catch (ParseException e) {
                // 从今天开始
            }
        }
    }

    public void showDialog(final EditText input) {
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar c = Calendar.getInstance();
                // Calendar months are zero-based, matching what the picker passes in, so no
                // adjustment is needed.
                c.set(year, month, dayOfMonth);
                input.setText(format.format(c.getTime()));
            }
        }, initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH)).show();
    }
}
