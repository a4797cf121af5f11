/*
 * Satisfies the ViewBinding contract by storing a LinearLayout in public rootView and returning
 * that reference directly from getRoot.
 */
package com.alnobex.nuai.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityVipConfirmBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
