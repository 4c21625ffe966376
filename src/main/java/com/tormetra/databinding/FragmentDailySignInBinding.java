/*
 * Binds the fragment_daily_sign_in layout: a ConstraintLayout root holding a MaterialButton, an
 * ImageView, a RecyclerView and a title TextView. inflate builds the tree and passes it to bind,
 * which resolves the four children by id in turn. It returns a binding only if every lookup
 * succeeds. The first absent id ends the lookup and is reported in a NullPointerException.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tormetra.R;

@SuppressWarnings("all")
public final class FragmentDailySignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final ImageView checkBoard;

  @NonNull
  public final RecyclerView signInRecyclerView;

  @NonNull
  public final TextView title;

  private FragmentDailySignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull ImageView checkBoard,
      @NonNull RecyclerView signInRecyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.checkBoard = checkBoard;
    this.signInRecyclerView = signInRecyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout params. Attaching is done separately
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_daily_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailySignInBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it names exactly the view that was
    // missing. With no title view, for instance, the three earlier lookups succeed and id ends as
    // R.id.title, which the code after this block puts into the error message.
    missingId: {
      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.check_board;
      ImageView checkBoard = ViewBindings.findChildViewById(rootView, id);
      if (checkBoard == null) {
        break missingId;
      }

      id = R.id.sign_in_recycler_view;
      RecyclerView signInRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (signInRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout; any other root type
      // throws a ClassCastException here rather than the missing-view error.
      return new FragmentDailySignInBinding((ConstraintLayout) rootView, btnConfirm, checkBoard,
          signInRecyclerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
