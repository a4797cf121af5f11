/*
 * Satisfies the ViewBinding contract with one public FrameLayout field, rootView, which getRoot
 * returns unchanged to every caller.
 */
package com.alnobex.nuai.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
