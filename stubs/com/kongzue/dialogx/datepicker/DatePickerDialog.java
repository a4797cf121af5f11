package com.kongzue.dialogx.datepicker;

import android.app.Activity;

import com.kongzue.dialogx.datepicker.interfaces.OnDateSelected;
import com.kongzue.dialogx.interfaces.BaseDialog;

import java.util.Calendar;
import java.util.Locale;

/**
 * Replacement for DialogX's date-picker add-on (not served): a date dialog on the top activity, months
 * counted from 1, the chosen date handed on as "yyyy-MM-dd" with its parts.
 */
public class DatePickerDialog {
    private String title;
    private android.app.DatePickerDialog dialog;
    private final int[] min = {1900, 1, 1}, max = {2100, 12, 31}, select = new int[3];

    public static DatePickerDialog build() {
        return new DatePickerDialog();
    }

    public DatePickerDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public DatePickerDialog setMinTime(int year, int month, int day) {
        min[0] = year; min[1] = month; min[2] = day;
        return this;
    }

    public DatePickerDialog setMaxTime(int year, int month, int day) {
        max[0] = year; max[1] = month; max[2] = day;
        return this;
    }

    public DatePickerDialog setDefaultSelect(int year, int month, int day) {
        select[0] = year; select[1] = month; select[2] = day;
        return this;
    }

    public DatePickerDialog show(OnDateSelected listener) {
        Activity activity = BaseDialog.getTopActivity();
        Calendar now = Calendar.getInstance();
        int year = select[0] > 0 ? select[0] : now.get(Calendar.YEAR), month = select[1] > 0 ? select[1] : 1, day = select[2] > 0 ? select[2] : 1;
        dialog = new android.app.DatePickerDialog(activity, (view, y, m, d) ->
                listener.onSelect(String.format(Locale.ROOT, "%04d-%02d-%02d", y, m + 1, d), y, m + 1, d), year, month - 1, day);
        dialog.getDatePicker().setMinDate(millis(min));
        dialog.getDatePicker().setMaxDate(millis(max));
        dialog.setTitle(title);
        dialog.setOnCancelListener(d -> listener.onCancel());
        dialog.show();
        return this;
    }

    /** The picker itself, as DialogX hands out its dialog: asked whether it shows. */
    public DatePickerDialog getDialog() {
        return this;
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    private static long millis(int[] date) {
        Calendar c = Calendar.getInstance();
        c.set(date[0], date[1] - 1, date[2], 0, 0, 0);
        return c.getTimeInMillis();
    }
}
