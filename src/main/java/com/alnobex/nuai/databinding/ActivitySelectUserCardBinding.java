/*
 * Satisfies the ViewBinding contract with a public CoordinatorLayout field, rootView, which
 * getRoot returns directly, so the root stays whatever was assigned last.
 */
package com.alnobex.nuai.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivitySelectUserCardBinding implements ViewBinding {
  @NonNull
  public CoordinatorLayout rootView;

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
