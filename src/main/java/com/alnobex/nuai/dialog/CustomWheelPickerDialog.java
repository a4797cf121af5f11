package com.alnobex.nuai.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alnobex.nuai.dialog.interfaces.OnCustomWheelPickerSelected;
import com.klfg.tbao.lyuan.R;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.interfaces.OnBindView;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom dialog with one wheel per addWheel call, side by side. Confirm reports the entry each
 * wheel stops on; cancel, or closing the dialog any other way, reports onCancel.
 */
public class CustomWheelPickerDialog {

    private final List<String[]> wheels = new ArrayList<>();
    private String title = "";
    private BottomDialog dialog;

    public static CustomWheelPickerDialog build() {
        return new CustomWheelPickerDialog();
    }

    public CustomWheelPickerDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CustomWheelPickerDialog addWheel(String[] entries) {
        wheels.add(entries == null ? new String[0] : entries);
        return this;
    }

    public BottomDialog getDialog() {
        return dialog;
    }

    public CustomWheelPickerDialog show(OnCustomWheelPickerSelected listener) {
        final boolean[] chosen = {false};
        dialog = new BottomDialog(new OnBindView<BottomDialog>(R.layout.dialog_custom_wheel_picker) {
            @Override
            public void onBind(BottomDialog d, View v) {
                ((TextView) v.findViewById(R.id.tv_title)).setText(title);
                LinearLayout box = v.findViewById(R.id.box_wheels);
                List<NumberPicker> pickers = new ArrayList<>();
                for (String[] entries : wheels) {
                    NumberPicker picker = new NumberPicker(v.getContext());
                    picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                    picker.setWrapSelectorWheel(false);
                    if (entries.length > 0) {
                        picker.setMinValue(0);
                        picker.setMaxValue(entries.length - 1);
                        picker.setDisplayedValues(entries);
                    }
                    box.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                    pickers.add(picker);
                }
                v.findViewById(R.id.tv_cancel).setOnClickListener(view -> d.dismiss());
                v.findViewById(R.id.tv_ok).setOnClickListener(view -> {
                    String[] texts = new String[wheels.size()];
                    int[] indexes = new int[wheels.size()];
                    for (int i = 0; i < texts.length; i++) {
                        String[] entries = wheels.get(i);
                        indexes[i] = pickers.get(i).getValue();
                        texts[i] = entries.length > 0 ? entries[indexes[i]] : "";
                    }
                    chosen[0] = true;
                    d.dismiss();
                    if (listener != null) {
                        listener.onSelected(CustomWheelPickerDialog.this, String.join(" ", texts).trim(), texts, indexes);
                    }
                });
            }
        });
        dialog.setDialogLifecycleCallback(new DialogLifecycleCallback<BottomDialog>() {
            @Override
            public void onDismiss(BottomDialog d) {
                if (!chosen[0] && listener != null) listener.onCancel();
            }
        }).show();
        return this;
    }
}
