/*
 * Implements ViewBinding by holding a ConstraintLayout in the public rootView field and returning
 * that same reference from getRoot on every call.
 */
package com.alnobex.nuai.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityUninstallPageBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
