/*
 * Implements ViewBinding by keeping a ConstraintLayout in the public rootView field and handing
 * that same reference back from getRoot unchanged.
 */
package com.alnobex.nuai.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ContentSelectUserCardBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
