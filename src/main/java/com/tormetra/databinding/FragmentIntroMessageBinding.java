/*
 * Binds the fragment_intro_message layout, where three of the five views are included sub-layouts
 * that get their own binding objects. The inflate methods inflate the layout and pass its root to
 * bind. bind finds each view by ID in a fixed order and wraps each included one through its
 * binding's own bind method. If any ID is not found, it throws and names the first one missing.
 * The constructor is private, so every instance comes from a full, successful pass through bind.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class FragmentIntroMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View blockView;

  /**
   * Holds the binding of an included layout rather than a View, so that layout's own views are
   * reached through this object.
   */
  @NonNull
  public final ViewMessageBoxBinding messageBox;

  @NonNull
  public final ViewMessageHintBinding msgHint;

  @NonNull
  public final RecyclerView msgRecyclerview;

  @NonNull
  public final ViewMessageStateBinding msgState;

  private FragmentIntroMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View blockView, @NonNull ViewMessageBoxBinding messageBox,
      @NonNull ViewMessageHintBinding msgHint, @NonNull RecyclerView msgRecyclerview,
      @NonNull ViewMessageStateBinding msgState) {
    this.rootView = rootView;
    this.blockView = blockView;
    this.messageBox = messageBox;
    this.msgHint = msgHint;
    this.msgRecyclerview = msgRecyclerview;
    this.msgState = msgState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the check below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_intro_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroMessageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.blockView;
      View blockView = ViewBindings.findChildViewById(rootView, id);
      if (blockView == null) {
        break missingId;
      }

      id = R.id.messageBox;
      // Looked up as a plain View, since only the nested binding needs its concrete type.
      View messageBox = ViewBindings.findChildViewById(rootView, id);
      if (messageBox == null) {
        break missingId;
      }
      // The view that was found becomes the root of the nested binding. Any exception thrown by
      // this call passes straight out of this method and skips the missing-ID message below.
      ViewMessageBoxBinding binding_messageBox = ViewMessageBoxBinding.bind(messageBox);

      id = R.id.msgHint;
      View msgHint = ViewBindings.findChildViewById(rootView, id);
      if (msgHint == null) {
        break missingId;
      }
      ViewMessageHintBinding binding_msgHint = ViewMessageHintBinding.bind(msgHint);

      id = R.id.msgRecyclerview;
      RecyclerView msgRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (msgRecyclerview == null) {
        break missingId;
      }

      id = R.id.msgState;
      View msgState = ViewBindings.findChildViewById(rootView, id);
      if (msgState == null) {
        break missingId;
      }
      ViewMessageStateBinding binding_msgState = ViewMessageStateBinding.bind(msgState);

      // blockView and msgRecyclerview are stored as found; the other three are stored as the
      // nested bindings built above.
      return new FragmentIntroMessageBinding((ConstraintLayout) rootView, blockView,
          binding_messageBox, binding_msgHint, msgRecyclerview, binding_msgState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
