/*
 * Satisfies the ViewBinding contract with a public ConstraintLayout field, rootView, which getRoot
 * returns directly, so reassigning the field changes the reported root.
 */
package com.alnobex.nuai.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityWithdrawalBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
