/*
 * Binds the activity_test_functions_index layout to typed references for its LinearLayout root, a
 * RecyclerView and an EaseTitleBar. Both inflate overloads inflate the layout and pass the root to
 * bind, which can also be called directly on an already inflated view; bind looks up each child by
 * ID and throws if one is absent, so every constructed binding holds non-null views.
 */
package com.alnobex.nuai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnobex.nuai.imui.widget.EaseTitleBar;
import com.klfg.tbao.lyuan.R;

public final class ActivityTestFunctionsIndexBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final EaseTitleBar titleBar;

  public ActivityTestFunctionsIndexBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvList, @NonNull EaseTitleBar titleBar) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestFunctionsIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestFunctionsIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards still lets the inflater
    // use parent for layout params; when attachToParent is true, parent must not be null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_test_functions_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestFunctionsIndexBinding bind(@NonNull View rootView) {
    // id tracks the first required view that is missing, for the error message
    int id;
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityTestFunctionsIndexBinding((LinearLayout) rootView, rvList, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
