/*
 * Binds the item_daily_sign_in_timeline layout, a LinearLayout root holding a single TimelineView.
 * inflate creates the tree and calls bind, which finds that one child by id and fails with a
 * NullPointerException if it is absent.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.vipulasri.timelineview.TimelineView;
import com.tormetra.R;

@SuppressWarnings("all")
public final class ItemDailySignInTimelineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TimelineView timeline;

  private ItemDailySignInTimelineBinding(@NonNull LinearLayout rootView,
      @NonNull TimelineView timeline) {
    this.rootView = rootView;
    this.timeline = timeline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailySignInTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailySignInTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached, so parent only supplies layout params. When attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_daily_sign_in_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailySignInTimelineBinding bind(@NonNull View rootView) {
    // With only one child to find, a plain if takes the place of a labeled block. The error
    // message is still built from the resource name of the missing id.
    int id = R.id.timeline;
    TimelineView timeline = ViewBindings.findChildViewById(rootView, id);
    if (timeline == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemDailySignInTimelineBinding((LinearLayout) rootView, timeline);
  }
}
