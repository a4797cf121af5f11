/*
 * Implements ViewBinding with a public LinearLayoutCompat field, rootView, which getRoot returns
 * directly, so the reported root follows any reassignment of that field.
 */
package com.alnobex.nuai.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ChatLayoutSystemBinding implements ViewBinding {
  @NonNull
  public LinearLayoutCompat rootView;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
