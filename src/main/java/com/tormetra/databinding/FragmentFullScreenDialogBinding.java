/*
 * Gives typed access to the full-screen dialog layout: a background image, a close image, a
 * countdown text, and the root ConstraintLayout exposed a second time as frameLayout. The inflate
 * overloads inflate the layout and pass its root to bind. bind looks up the three children and
 * throws NullPointerException naming the first missing id; otherwise it builds the binding through
 * the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

/**
 * 全屏彈窗 layout (fragment_full_screen_dialog.xml) 的 ViewBinding
 */
public final class FragmentFullScreenDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView countDownText;

  /**
   * Holds the same object as rootView, so frameLayout and getRoot() refer to one view, not to a
   * parent and a separate child.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  private FragmentFullScreenDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull ImageView close, @NonNull TextView countDownText,
      @NonNull ConstraintLayout frameLayout) {
    this.rootView = rootView;
    this.background = background;
    this.close = close;
    this.countDownText = countDownText;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullScreenDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullScreenDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than parent; attaching,
    // when asked, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_full_screen_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullScreenDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    // Only three ids are searched, because findChildViewById skips the root itself and the frame
    // layout is the root.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.countDownText;
      TextView countDownText = ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      // The root layout itself is the frame layout.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      // Both the rootView and frameLayout arguments are the same cast root, so a root of any other
      // type fails with ClassCastException before this call completes.
      return new FragmentFullScreenDialogBinding((ConstraintLayout) rootView, background, close,
          countDownText, frameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
