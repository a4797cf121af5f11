/*
 * Satisfies the ViewBinding contract with a single public LinearLayout field, rootView, which
 * getRoot hands back without any checks.
 */
package com.alnobex.nuai.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityUisBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
