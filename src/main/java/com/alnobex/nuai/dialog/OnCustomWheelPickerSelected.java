package com.alnobex.nuai.dialog;

/**
 * The same listener under the package some callers import.
 */
public abstract class OnCustomWheelPickerSelected extends com.alnobex.nuai.dialog.interfaces.OnCustomWheelPickerSelected {
}
