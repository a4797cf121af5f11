/*
 * Satisfies ViewBinding with a single public LinearLayout field, rootView, and a getRoot that
 * returns its current value as is.
 */
package com.alnobex.nuai.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityTeenagersBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
