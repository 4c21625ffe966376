/*
 * Binds the fragment_download layout: a LinearLayout root with a tab strip, a ViewPager2 and a
 * spacer view. inflate creates the tree and passes its root to bind, which finds each child by id
 * in a fixed order. bind also wraps the tab strip in its own nested TabLayoutCollectBinding.
 * Callers reach the pager and spacer as views and the tab strip through that nested binding.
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
import androidx.viewpager2.widget.ViewPager2;

import com.tormetra.R;

public final class FragmentDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayoutCollectBinding downloadTabLayout;

  @NonNull
  public final ViewPager2 downloadViewPager;

  @NonNull
  public final View viewSpace;

  private FragmentDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayoutCollectBinding downloadTabLayout, @NonNull ViewPager2 downloadViewPager,
      @NonNull View viewSpace) {
    this.rootView = rootView;
    this.downloadTabLayout = downloadTabLayout;
    this.downloadViewPager = downloadViewPager;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.downloadTabLayout;
      View downloadTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadTabLayout == null) {
        break missingId;
      }
      // Wrapped right after it is found. The later lookups then continue, and if one of them
      // misses, this nested binding is dropped along with the rest.
      TabLayoutCollectBinding binding_downloadTabLayout = TabLayoutCollectBinding.bind(downloadTabLayout);

      id = R.id.downloadViewPager;
      ViewPager2 downloadViewPager = ViewBindings.findChildViewById(rootView, id);
      if (downloadViewPager == null) {
        break missingId;
      }

      id = R.id.viewSpace;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The check order (tab layout, pager, spacer)
      // decides which id the error names when several are missing.
      return new FragmentDownloadBinding((LinearLayout) rootView, binding_downloadTabLayout,
          downloadViewPager, viewSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
