/*
 * Binds a search toolbar layout, with an AppBarLayout root, to typed fields for the search editor,
 * its clear and cancel controls, and the toolbar. inflate creates the views and defers to bind,
 * which looks up four children by id in turn. The first absent one aborts with a
 * NullPointerException naming it; otherwise all four are handed to the constructor together.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.tormetra.R;

public final class ToolbarSearchBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final Button btnClearSearchWord;

  @NonNull
  public final TextView btnSearchCancel;

  @NonNull
  public final EditText searchEditor;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarSearchBinding(@NonNull AppBarLayout rootView,
      @NonNull Button btnClearSearchWord, @NonNull TextView btnSearchCancel,
      @NonNull EditText searchEditor, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnClearSearchWord = btnClearSearchWord;
    this.btnSearchCancel = btnSearchCancel;
    this.searchEditor = searchEditor;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView lets the parent set layout params either way;
    // with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.toolbar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No public field aliases the root, so the root is cast only when the binding is built
      // below.
      id = R.id.btnClearSearchWord;
      Button btnClearSearchWord = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSearchWord == null) {
        break missingId;
      }

      id = R.id.btnSearchCancel;
      TextView btnSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchCancel == null) {
        break missingId;
      }

      id = R.id.searchEditor;
      EditText searchEditor = ViewBindings.findChildViewById(rootView, id);
      if (searchEditor == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Because the AppBarLayout cast happens last, a root of the wrong type surfaces as a
      // ClassCastException only after all four children were found.
      return new ToolbarSearchBinding((AppBarLayout) rootView, btnClearSearchWord, btnSearchCancel,
          searchEditor, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
