/*
 * Binds the fragment_anime_sub_message layout, whose root is a MotionLayout with buttons, image
 * views, rating bars, a guideline and a text view. One child is an included layout, which is
 * turned into a nested FragmentIntroMessageBinding and exposed as the message field. Both inflate
 * overloads delegate to bind, which resolves children in field order. bind breaks out of the
 * labeled block at the first missing id and then throws a NullPointerException naming that
 * resource. The nested bind runs in the middle of this sequence, so an exception from it stops the
 * remaining lookups as well.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tormetra.R;

public final class FragmentAnimeSubMessageBinding implements ViewBinding {
  /**
   * bind casts its argument to MotionLayout before the constructor call, so only a root of that
   * class yields an instance.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ImageView bgMessageHead;

  @NonNull
  public final ImageView cover;

  /**
   * Not a view but a binding created from the child found under the message id, with its own
   * fields filled by FragmentIntroMessageBinding.bind.
   */
  @NonNull
  public final FragmentIntroMessageBinding message;

  @NonNull
  public final LinearLayout rating;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final RatingBar ratingbar1;

  @NonNull
  public final RatingBar ratingbar2;

  @NonNull
  public final Guideline scrollGuideline;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton toIntroBtn;

  @NonNull
  public final MaterialButton toIntroBtnTop;

  @NonNull
  public final ImageView toolbar;

  @NonNull
  public final ImageView toolbarMask;

  /**
   * Private and called only from bind after every lookup has succeeded and the nested binding was
   * built. The argument order must match bind's call, because several parameters share ImageView,
   * RatingBar or MaterialButton types.
   */
  private FragmentAnimeSubMessageBinding(@NonNull MotionLayout rootView,
      @NonNull ImageButton backBtn, @NonNull ImageView bgMessageHead, @NonNull ImageView cover,
      @NonNull FragmentIntroMessageBinding message, @NonNull LinearLayout rating,
      @NonNull TextView ratingText, @NonNull RatingBar ratingbar1, @NonNull RatingBar ratingbar2,
      @NonNull Guideline scrollGuideline, @NonNull TextView title,
      @NonNull MaterialButton toIntroBtn, @NonNull MaterialButton toIntroBtnTop,
      @NonNull ImageView toolbar, @NonNull ImageView toolbarMask) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bgMessageHead = bgMessageHead;
    this.cover = cover;
    this.message = message;
    this.rating = rating;
    this.ratingText = ratingText;
    this.ratingbar1 = ratingbar1;
    this.ratingbar2 = ratingbar2;
    this.scrollGuideline = scrollGuideline;
    this.title = title;
    this.toIntroBtn = toIntroBtn;
    this.toIntroBtnTop = toIntroBtnTop;
    this.toolbar = toolbar;
    this.toolbarMask = toolbarMask;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnimeSubMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and no parent layout parameters are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnimeSubMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below; a null parent combined with attachToParent true throws
    // on addView.
    View root = inflater.inflate(R.layout.fragment_anime_sub_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnimeSubMessageBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id kept for the error message.
    int id;
    // The lookup order is backBtn, bgMessageHead, cover, message, rating and onward to
    // toolbarMask. The first null leaves the block, so later ids are never checked.
    missingId: {
      id = R.id.backBtn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bgMessageHead;
      ImageView bgMessageHead = ViewBindings.findChildViewById(rootView, id);
      if (bgMessageHead == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.message;
      // Fetched as a plain View because it is handed to another binding's bind rather than stored
      // directly.
      View message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }
      // The nested bind is not wrapped in any handler, so an exception it throws leaves this
      // method directly. In that case rating and the later lookups never run.
      FragmentIntroMessageBinding binding_message = FragmentIntroMessageBinding.bind(message);

      id = R.id.rating;
      LinearLayout rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.ratingText;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.ratingbar1;
      RatingBar ratingbar1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingbar1 == null) {
        break missingId;
      }

      id = R.id.ratingbar2;
      RatingBar ratingbar2 = ViewBindings.findChildViewById(rootView, id);
      if (ratingbar2 == null) {
        break missingId;
      }

      id = R.id.scroll_guideline;
      // The generic result is cast to Guideline here, so a view of another class under
      // scroll_guideline throws ClassCastException instead of breaking out.
      Guideline scrollGuideline = ViewBindings.findChildViewById(rootView, id);
      if (scrollGuideline == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.to_intro_btn;
      MaterialButton toIntroBtn = ViewBindings.findChildViewById(rootView, id);
      if (toIntroBtn == null) {
        break missingId;
      }

      id = R.id.to_intro_btn_top;
      MaterialButton toIntroBtnTop = ViewBindings.findChildViewById(rootView, id);
      if (toIntroBtnTop == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ImageView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarMask;
      ImageView toolbarMask = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMask == null) {
        break missingId;
      }

      // The root cast to MotionLayout runs only after all lookups succeed, so a wrong root class
      // surfaces as ClassCastException at this point.
      return new FragmentAnimeSubMessageBinding((MotionLayout) rootView, backBtn, bgMessageHead,
          cover, binding_message, rating, ratingText, ratingbar1, ratingbar2, scrollGuideline,
          title, toIntroBtn, toIntroBtnTop, toolbar, toolbarMask);
    }
    // id still holds the value set just before the failing lookup; for example, a missing
    // toIntroBtnTop produces a message naming to_intro_btn_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
