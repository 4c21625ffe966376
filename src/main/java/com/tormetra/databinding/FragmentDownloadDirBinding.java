/*
 * Binds the fragment_download_dir layout to typed final fields: a ConstraintLayout screen with a
 * toolbar, a back button, title and info texts, edit, delete and intro buttons, an info
 * background, a Group of edit buttons and a RecyclerView. The inflate overloads build the tree and
 * route its root into bind. bind resolves twelve children by id one after another and builds the
 * binding only when every one is present. All fields are set once in the private constructor, so
 * an instance stays tied to the views of one inflated tree.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tormetra.R;

public final class FragmentDownloadDirBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final TextView comicInfo;

  @NonNull
  public final MaterialButton deleteAllBtn;

  @NonNull
  public final MaterialButton deleteSelectedBtn;

  @NonNull
  public final TextView downloadTitle;

  @NonNull
  public final MaterialButton editBtn;

  /**
   * A ConstraintLayout Group applies visibility and elevation to the views it references, so
   * toggling it shows or hides those views at once.
   */
  @NonNull
  public final Group editBtnGroup;

  @NonNull
  public final View infoBg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView storageInfo;

  @NonNull
  public final MaterialButton toIntroBtn;

  /**
   * Kept as a plain View even though its id is toolbar. It is not wrapped in a nested binding,
   * unlike the toolbar in FragmentForgetPwdBinding.
   */
  @NonNull
  public final View toolbar;

  private FragmentDownloadDirBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backBtn, @NonNull TextView comicInfo,
      @NonNull MaterialButton deleteAllBtn, @NonNull MaterialButton deleteSelectedBtn,
      @NonNull TextView downloadTitle, @NonNull MaterialButton editBtn,
      @NonNull Group editBtnGroup, @NonNull View infoBg, @NonNull RecyclerView recyclerView,
      @NonNull TextView storageInfo, @NonNull MaterialButton toIntroBtn, @NonNull View toolbar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.comicInfo = comicInfo;
    this.deleteAllBtn = deleteAllBtn;
    this.deleteSelectedBtn = deleteSelectedBtn;
    this.downloadTitle = downloadTitle;
    this.editBtn = editBtn;
    this.editBtnGroup = editBtnGroup;
    this.infoBg = infoBg;
    this.recyclerView = recyclerView;
    this.storageInfo = storageInfo;
    this.toIntroBtn = toIntroBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadDirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadDirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params. The
    // addView below attaches it only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_download_dir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadDirBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.backBtn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.comicInfo;
      TextView comicInfo = ViewBindings.findChildViewById(rootView, id);
      if (comicInfo == null) {
        break missingId;
      }

      id = R.id.deleteAllBtn;
      MaterialButton deleteAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteAllBtn == null) {
        break missingId;
      }

      id = R.id.deleteSelectedBtn;
      MaterialButton deleteSelectedBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteSelectedBtn == null) {
        break missingId;
      }

      // The resource id here is download_title while the field is downloadTitle, so a failure at
      // this step reports the underscore name.
      id = R.id.download_title;
      TextView downloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (downloadTitle == null) {
        break missingId;
      }

      id = R.id.editBtn;
      MaterialButton editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.editBtnGroup;
      Group editBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (editBtnGroup == null) {
        break missingId;
      }

      id = R.id.infoBg;
      View infoBg = ViewBindings.findChildViewById(rootView, id);
      if (infoBg == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.storageInfo;
      TextView storageInfo = ViewBindings.findChildViewById(rootView, id);
      if (storageInfo == null) {
        break missingId;
      }

      id = R.id.toIntroBtn;
      MaterialButton toIntroBtn = ViewBindings.findChildViewById(rootView, id);
      if (toIntroBtn == null) {
        break missingId;
      }

      // Last lookup: toolbar is checked after every other child, so the error names it only when
      // all the earlier views exist.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null. The root cast to ConstraintLayout
      // happens here, so a root of another type throws ClassCastException instead of the
      // missing-view exception.
      return new FragmentDownloadDirBinding((ConstraintLayout) rootView, backBtn, comicInfo,
          deleteAllBtn, deleteSelectedBtn, downloadTitle, editBtn, editBtnGroup, infoBg,
          recyclerView, storageInfo, toIntroBtn, toolbar);
    }
    // id still holds the value set just before the failed lookup. For example, with comicInfo and
    // storageInfo both absent, the break happens at comicInfo, so the message names comicInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
