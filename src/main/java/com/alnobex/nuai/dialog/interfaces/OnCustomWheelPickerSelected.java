package com.alnobex.nuai.dialog.interfaces;

import com.alnobex.nuai.dialog.CustomWheelPickerDialog;

/**
 * Result of a CustomWheelPickerDialog: text is the chosen entries joined with spaces,
 * selectedTexts and selectedIndex hold one entry per wheel.
 */
public abstract class OnCustomWheelPickerSelected {

    public abstract void onSelected(CustomWheelPickerDialog picker, String text, String[] selectedTexts, int[] selectedIndex);

    /** The dialog was closed without a choice. */
    public void onCancel() {
    }
}
