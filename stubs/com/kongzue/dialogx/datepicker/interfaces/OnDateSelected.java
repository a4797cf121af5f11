package com.kongzue.dialogx.datepicker.interfaces;

/** Replacement for DialogX's date-picker add-on: hears the chosen date, months counted from 1. */
public abstract class OnDateSelected {
    public abstract void onSelect(String text, int year, int month, int day);

    public void onCancel() {
    }
}
