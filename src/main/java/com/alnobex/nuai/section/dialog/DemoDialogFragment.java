package com.alnobex.nuai.section.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** A dialog with a title, a confirm button (with its listener) and, if asked, a cancel button. */
public class DemoDialogFragment extends DialogFragment {
    public interface OnConfirmClickListener {
        void onConfirmClick(View view);
    }

    private static final String KEY_TITLE = "title";
    private static final String KEY_CONFIRM_TEXT = "confirmText";
    private static final String KEY_SHOW_CANCEL = "showCancel";

    int title, confirmText;
    boolean showCancel;
    OnConfirmClickListener confirmListener;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_TITLE, title);
        outState.putInt(KEY_CONFIRM_TEXT, confirmText);
        outState.putBoolean(KEY_SHOW_CANCEL, showCancel);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            title = savedInstanceState.getInt(KEY_TITLE, title);
            confirmText = savedInstanceState.getInt(KEY_CONFIRM_TEXT, confirmText);
            showCancel = savedInstanceState.getBoolean(KEY_SHOW_CANCEL, showCancel);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setTitle(title)
                .setPositiveButton(confirmText, (d, which) -> {
                    if (confirmListener != null) confirmListener.onConfirmClick(getView());
                });
        if (showCancel) builder.setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }
}
