/*
 * Wraps the inflated terms-content layout, a ScrollView root holding one TextView, so callers
 * reach termsContent without repeated lookups. Both inflate overloads build the view tree and hand
 * it to bind, which checks for the required child and builds the binding; callers that already
 * hold the view can call bind directly.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class FragmentTermsContentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView termsContent;

  private FragmentTermsContentBinding(@NonNull ScrollView rootView, @NonNull TextView termsContent) {
    this.rootView = rootView;
    this.termsContent = termsContent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply the layout params while the flag below
    // decides attachment, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_terms_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.terms_content;
      TextView termsContent = ViewBindings.findChildViewById(rootView, id);
      if (termsContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ScrollView.
      return new FragmentTermsContentBinding((ScrollView) rootView, termsContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
