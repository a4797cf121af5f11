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

    int title, confirmText;
    boolean showCancel;
    OnConfirmClickListener confirmListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setTitle(title)
                .setPositiveButton(confirmText, (d, which) -> {
                    if (confirmListener != null) confirmListener.onConfirmClick(getView());
                });
        if (showCancel) builder.setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }
}
