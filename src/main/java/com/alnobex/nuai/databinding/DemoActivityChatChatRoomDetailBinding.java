/*
 * Implements ViewBinding around one public ConstraintLayout field, rootView, and a getRoot that
 * returns its current value, reflecting any later reassignment of that field.
 */
package com.alnobex.nuai.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DemoActivityChatChatRoomDetailBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
