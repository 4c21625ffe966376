/*
 * Binds the section list layout, a LinearLayout root holding one RecyclerView. inflate builds the
 * tree and passes it to bind, which requires section_recycler_view and otherwise throws a
 * NullPointerException carrying that id's resource name.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class HomeSectionMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null whenever a binding exists, since bind returns only after finding it.
   */
  @NonNull
  public final RecyclerView sectionRecyclerView;

  private HomeSectionMoreBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView sectionRecyclerView) {
    this.rootView = rootView;
    this.sectionRecyclerView = sectionRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSectionMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSectionMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent then adds the view, which requires
    // parent to be non-null in that case.
    View root = inflater.inflate(R.layout.home_section_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSectionMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.section_recycler_view;
      RecyclerView sectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sectionRecyclerView == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with ClassCastException after
      // the RecyclerView check passes.
      return new HomeSectionMoreBinding((LinearLayout) rootView, sectionRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
