/*
 * Satisfies the ViewBinding contract with a single public RelativeLayout field, rootView, which
 * getRoot hands back unchanged to callers.
 */
package com.alnobex.nuai.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AvtivityCallMemberBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
