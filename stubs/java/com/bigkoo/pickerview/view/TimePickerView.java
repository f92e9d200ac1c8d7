// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which no registry serves: the
// platform's date picker dialog, opened on the given date within the given range, which reports
// the picked day to the builder's listener.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final Calendar date;
    private final Calendar startDate;
    private final Calendar endDate;
    private final boolean outSideCancelable;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date,
                          Calendar startDate, Calendar endDate, boolean outSideCancelable) {
        this.context = context;
        this.listener = listener;
        this.date = date != null ? date : Calendar.getInstance();
        this.startDate = startDate;
        this.endDate = endDate;
        this.outSideCancelable = outSideCancelable;
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(context, (picker, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            // clear() zeroes the time, so the Date is midnight local time of the picked day; the
            // library can also give hours, minutes and seconds.
            picked.set(year, month, day);
            listener.onTimeSelect(picked.getTime(), picker);
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        if (startDate != null) {
            dialog.getDatePicker().setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            dialog.getDatePicker().setMaxDate(endDate.getTimeInMillis());
        }
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.show();
    }
}
