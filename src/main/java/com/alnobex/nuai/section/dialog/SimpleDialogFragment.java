package com.alnobex.nuai.section.dialog;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

/** The plain confirmation dialog, made through its Builder. */
public class SimpleDialogFragment extends DemoDialogFragment {
    public static class Builder {
        private final FragmentActivity context;
        private final SimpleDialogFragment fragment = new SimpleDialogFragment();

        public Builder(FragmentActivity context) {
            this.context = context;
        }

        public Builder setTitle(@StringRes int title) {
            fragment.title = title;
            return this;
        }

        public Builder setOnConfirmClickListener(@StringRes int text, OnConfirmClickListener listener) {
            fragment.confirmText = text;
            fragment.confirmListener = listener;
            return this;
        }

        public Builder showCancelButton(boolean show) {
            fragment.showCancel = show;
            return this;
        }

        public SimpleDialogFragment show() {
            fragment.show(context.getSupportFragmentManager(), "dialog");
            return fragment;
        }
    }
}
