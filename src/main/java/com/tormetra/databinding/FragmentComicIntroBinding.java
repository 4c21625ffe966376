/*
 * Wraps the comic intro layout, whose root is a MotionLayout, in an object that holds a typed
 * reference to each required child view, so callers reach them through fields instead of repeated
 * lookups. Both inflate overloads lead to bind, which finds every child by resource id under the
 * root and wraps the three included sub-layouts in their own binding classes. Only then does bind
 * call the private constructor, so an instance exists only when every listed view was found;
 * otherwise bind throws and nothing is built. The fields are final and set once, so each instance
 * stays tied to the one view tree it was bound from.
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
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.tormetra.R;
import com.tormetra.view.NestedScrollableHost;

/**
 * Implements ViewBinding so code written against that interface can reach the root through getRoot
 * without knowing this layout's field set.
 */
public final class FragmentComicIntroBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with the narrower MotionLayout type; bind casts the
   * given root to MotionLayout, so a tree whose root is another class fails there with a
   * ClassCastException.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ImageView bgCover;

  @NonNull
  public final ImageView bgCoverMask;

  @NonNull
  public final ShapeableImageView cover;

  /**
   * Holds the binding of an included sub-layout rather than a view, built from the view found
   * under the data_loading id; its own children are reached through this object.
   */
  @NonNull
  public final DataLoadingViewBinding dataLoading;

  @NonNull
  public final MaterialButton downloadBtn;

  @NonNull
  public final ImageButton downloadTopBtn;

  @NonNull
  public final TextView endTag;

  @NonNull
  public final LinearLayout favoriteBtn;

  @NonNull
  public final TextView favoriteCount;

  @NonNull
  public final ToggleButton favoriteIcon;

  /**
   * Also a nested binding, built from the view found under intro_ad, so its inner views are
   * reached through it rather than directly on this class.
   */
  @NonNull
  public final CarouselAdContainerBinding introAd;

  /**
   * Nested binding built from the view under intro_cpi_banner, like the two other included
   * sub-layouts.
   */
  @NonNull
  public final ItemAdCpiBannerBinding introCpiBanner;

  @NonNull
  public final ViewPager2 introViewpager;

  @NonNull
  public final MaterialButton lineBtn;

  @NonNull
  public final ImageButton lineTopBtn;

  @NonNull
  public final NestedScrollableHost nestedHost;

  @NonNull
  public final MaterialButton qualityBtn;

  @NonNull
  public final ImageButton qualityTopBtn;

  @NonNull
  public final TextView rating;

  @NonNull
  public final RatingBar ratingbar;

  @NonNull
  public final MaterialButton readBtn;

  @NonNull
  public final MaterialButton readTopBtn;

  @NonNull
  public final MaterialButton reportBtn;

  @NonNull
  public final Guideline scrollGuideline;

  @NonNull
  public final TextView seriesTag;

  @NonNull
  public final MaterialButton shareBtn;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView tabLayoutBackground;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView toolbar;

  @NonNull
  public final TextView typeTag;

  /**
   * Typed as plain View, so callers that need a subclass have to cast it themselves.
   */
  @NonNull
  public final View view;

  @NonNull
  public final TextView viewCount;

  @NonNull
  public final LinearLayout views;

  /**
   * Private, so bind is the only way to create an instance; it stores each argument unchanged and
   * checks nothing itself, relying on bind having already rejected any missing view.
   */
  private FragmentComicIntroBinding(@NonNull MotionLayout rootView, @NonNull ImageButton backBtn,
      @NonNull ImageView bgCover, @NonNull ImageView bgCoverMask, @NonNull ShapeableImageView cover,
      @NonNull DataLoadingViewBinding dataLoading, @NonNull MaterialButton downloadBtn,
      @NonNull ImageButton downloadTopBtn, @NonNull TextView endTag,
      @NonNull LinearLayout favoriteBtn, @NonNull TextView favoriteCount,
      @NonNull ToggleButton favoriteIcon, @NonNull CarouselAdContainerBinding introAd,
      @NonNull ItemAdCpiBannerBinding introCpiBanner, @NonNull ViewPager2 introViewpager,
      @NonNull MaterialButton lineBtn, @NonNull ImageButton lineTopBtn,
      @NonNull NestedScrollableHost nestedHost, @NonNull MaterialButton qualityBtn,
      @NonNull ImageButton qualityTopBtn, @NonNull TextView rating, @NonNull RatingBar ratingbar,
      @NonNull MaterialButton readBtn, @NonNull MaterialButton readTopBtn,
      @NonNull MaterialButton reportBtn, @NonNull Guideline scrollGuideline,
      @NonNull TextView seriesTag, @NonNull MaterialButton shareBtn, @NonNull TabLayout tabLayout,
      @NonNull ImageView tabLayoutBackground, @NonNull TextView title, @NonNull ImageView toolbar,
      @NonNull TextView typeTag, @NonNull View view, @NonNull TextView viewCount,
      @NonNull LinearLayout views) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bgCover = bgCover;
    this.bgCoverMask = bgCoverMask;
    this.cover = cover;
    this.dataLoading = dataLoading;
    this.downloadBtn = downloadBtn;
    this.downloadTopBtn = downloadTopBtn;
    this.endTag = endTag;
    this.favoriteBtn = favoriteBtn;
    this.favoriteCount = favoriteCount;
    this.favoriteIcon = favoriteIcon;
    this.introAd = introAd;
    this.introCpiBanner = introCpiBanner;
    this.introViewpager = introViewpager;
    this.lineBtn = lineBtn;
    this.lineTopBtn = lineTopBtn;
    this.nestedHost = nestedHost;
    this.qualityBtn = qualityBtn;
    this.qualityTopBtn = qualityTopBtn;
    this.rating = rating;
    this.ratingbar = ratingbar;
    this.readBtn = readBtn;
    this.readTopBtn = readTopBtn;
    this.reportBtn = reportBtn;
    this.scrollGuideline = scrollGuideline;
    this.seriesTag = seriesTag;
    this.shareBtn = shareBtn;
    this.tabLayout = tabLayout;
    this.tabLayoutBackground = tabLayoutBackground;
    this.title = title;
    this.toolbar = toolbar;
    this.typeTag = typeTag;
    this.view = view;
    this.viewCount = viewCount;
    this.views = views;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    // Returns the same root instance on every call, the one bind received and cast.
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater ignores the root's layout params from the XML; use
   * the three-argument form when the view will be placed into a known ViewGroup.
   */
  @NonNull
  public static FragmentComicIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComicIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout params for the root and the attach is done
    // by hand below; a true attachToParent needs a non-null parent, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.fragment_comic_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a lookup fails the root has already been added to the
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view tree that has these ids, not only one produced by inflate; the lookups run
   * in the listed order and the first missing id ends the search.
   */
  @NonNull
  public static FragmentComicIntroBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed check breaks out of this labeled block with id still set to the id just
    // searched, so the code after the block knows which view was missing; only a pass where every
    // lookup succeeds reaches the return inside.
    missingId: {
      // id is reassigned before each lookup; for example, if back_btn and bgCover are found but
      // bgCoverMask is not, the break leaves id equal to R.id.bgCoverMask and the exception names
      // that resource.
      id = R.id.back_btn;
      // The result is assigned to the declared type, so a view that has this id but is of another
      // class causes a ClassCastException instead of a null result.
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bgCover;
      ImageView bgCover = ViewBindings.findChildViewById(rootView, id);
      if (bgCover == null) {
        break missingId;
      }

      id = R.id.bgCoverMask;
      ImageView bgCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (bgCoverMask == null) {
        break missingId;
      }

      id = R.id.cover;
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.data_loading;
      // Included layouts are looked up as plain View, whatever their class, and then handed to
      // their own binding's bind.
      View dataLoading = ViewBindings.findChildViewById(rootView, id);
      if (dataLoading == null) {
        break missingId;
      }
      // That nested bind checks the sub-layout's own children, so a child missing there throws
      // from this call before the remaining ids here are searched.
      DataLoadingViewBinding binding_dataLoading = DataLoadingViewBinding.bind(dataLoading);

      id = R.id.download_btn;
      MaterialButton downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.download_top_btn;
      ImageButton downloadTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadTopBtn == null) {
        break missingId;
      }

      id = R.id.end_tag;
      TextView endTag = ViewBindings.findChildViewById(rootView, id);
      if (endTag == null) {
        break missingId;
      }

      id = R.id.favorite_btn;
      LinearLayout favoriteBtn = ViewBindings.findChildViewById(rootView, id);
      if (favoriteBtn == null) {
        break missingId;
      }

      id = R.id.favorite_count;
      TextView favoriteCount = ViewBindings.findChildViewById(rootView, id);
      if (favoriteCount == null) {
        break missingId;
      }

      id = R.id.favorite_icon;
      ToggleButton favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.intro_ad;
      View introAd = ViewBindings.findChildViewById(rootView, id);
      if (introAd == null) {
        break missingId;
      }
      CarouselAdContainerBinding binding_introAd = CarouselAdContainerBinding.bind(introAd);

      id = R.id.intro_cpi_banner;
      View introCpiBanner = ViewBindings.findChildViewById(rootView, id);
      if (introCpiBanner == null) {
        break missingId;
      }
      ItemAdCpiBannerBinding binding_introCpiBanner = ItemAdCpiBannerBinding.bind(introCpiBanner);

      id = R.id.intro_viewpager;
      ViewPager2 introViewpager = ViewBindings.findChildViewById(rootView, id);
      if (introViewpager == null) {
        break missingId;
      }

      id = R.id.line_btn;
      MaterialButton lineBtn = ViewBindings.findChildViewById(rootView, id);
      if (lineBtn == null) {
        break missingId;
      }

      id = R.id.line_top_btn;
      ImageButton lineTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (lineTopBtn == null) {
        break missingId;
      }

      id = R.id.nested_host;
      NestedScrollableHost nestedHost = ViewBindings.findChildViewById(rootView, id);
      if (nestedHost == null) {
        break missingId;
      }

      id = R.id.quality_btn;
      MaterialButton qualityBtn = ViewBindings.findChildViewById(rootView, id);
      if (qualityBtn == null) {
        break missingId;
      }

      id = R.id.quality_top_btn;
      ImageButton qualityTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (qualityTopBtn == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.ratingbar;
      RatingBar ratingbar = ViewBindings.findChildViewById(rootView, id);
      if (ratingbar == null) {
        break missingId;
      }

      id = R.id.read_btn;
      MaterialButton readBtn = ViewBindings.findChildViewById(rootView, id);
      if (readBtn == null) {
        break missingId;
      }

      id = R.id.read_top_btn;
      MaterialButton readTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (readTopBtn == null) {
        break missingId;
      }

      id = R.id.report_btn;
      MaterialButton reportBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportBtn == null) {
        break missingId;
      }

      id = R.id.scroll_guideline;
      Guideline scrollGuideline = ViewBindings.findChildViewById(rootView, id);
      if (scrollGuideline == null) {
        break missingId;
      }

      id = R.id.series_tag;
      TextView seriesTag = ViewBindings.findChildViewById(rootView, id);
      if (seriesTag == null) {
        break missingId;
      }

      id = R.id.share_btn;
      MaterialButton shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout_background;
      ImageView tabLayoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutBackground == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ImageView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.type_tag;
      TextView typeTag = ViewBindings.findChildViewById(rootView, id);
      if (typeTag == null) {
        break missingId;
      }

      // Searched as a plain View, so any view class with this id passes the check.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_count;
      TextView viewCount = ViewBindings.findChildViewById(rootView, id);
      if (viewCount == null) {
        break missingId;
      }

      id = R.id.views;
      LinearLayout views = ViewBindings.findChildViewById(rootView, id);
      if (views == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the cast of the root to
      // MotionLayout also happens here, after all children were found.
      return new FragmentComicIntroBinding((MotionLayout) rootView, backBtn, bgCover, bgCoverMask,
          cover, binding_dataLoading, downloadBtn, downloadTopBtn, endTag, favoriteBtn,
          favoriteCount, favoriteIcon, binding_introAd, binding_introCpiBanner, introViewpager,
          lineBtn, lineTopBtn, nestedHost, qualityBtn, qualityTopBtn, rating, ratingbar, readBtn,
          readTopBtn, reportBtn, scrollGuideline, seriesTag, shareBtn, tabLayout,
          tabLayoutBackground, title, toolbar, typeTag, view, viewCount, views);
    }
    // Converts the numeric id left by the break into its resource name, so the message names the
    // layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a handler for that type also catches a missing view; no
    // partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
