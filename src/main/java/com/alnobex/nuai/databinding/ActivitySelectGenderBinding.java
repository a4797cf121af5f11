/*
 * Implements ViewBinding around one public FrameLayout field, rootView, which getRoot returns as
 * is to any caller asking for it.
 */
package com.alnobex.nuai.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivitySelectGenderBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
