/*
 * Binds the buy_plan_section layout: a ConstraintLayout root holding a divider image and section
 * icon, title and description texts, a RecyclerView, and two further texts, tv_buy_plan_empty and
 * tv_more_plan. inflate builds the root, optionally attaches it to a parent, then calls bind. bind
 * resolves all seven children in order and returns a binding only when each one is present;
 * otherwise it throws with the first missing ID. The binding holds no state beyond these final
 * view references.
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

import com.tormetra.R;

public final class BuyPlanSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dividerLine;

  @NonNull
  public final RecyclerView recyclerViewPlan;

  @NonNull
  public final TextView sectionDesc;

  @NonNull
  public final ImageView sectionIcon;

  @NonNull
  public final TextView sectionTitle;

  /**
   * Required like every other child: bind throws if the layout lacks it, whatever visibility
   * callers later give it.
   */
  @NonNull
  public final TextView tvBuyPlanEmpty;

  @NonNull
  public final TextView tvMorePlan;

  private BuyPlanSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dividerLine, @NonNull RecyclerView recyclerViewPlan,
      @NonNull TextView sectionDesc, @NonNull ImageView sectionIcon,
      @NonNull TextView sectionTitle, @NonNull TextView tvBuyPlanEmpty,
      @NonNull TextView tvMorePlan) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.recyclerViewPlan = recyclerViewPlan;
    this.sectionDesc = sectionDesc;
    this.sectionIcon = sectionIcon;
    this.sectionTitle = sectionTitle;
    this.tvBuyPlanEmpty = tvBuyPlanEmpty;
    this.tvMorePlan = tvMorePlan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyPlanSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyPlanSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens by hand below, so
    // attachToParent true needs a non-null parent, and the root is attached before bind runs.
    View root = inflater.inflate(R.layout.buy_plan_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyPlanSectionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.divider_line;
      ImageView dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // findChildViewById looks only among the root's descendants, so an ID set on the root itself
      // would not match here.
      id = R.id.recycler_view_plan;
      RecyclerView recyclerViewPlan = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPlan == null) {
        break missingId;
      }

      id = R.id.section_desc;
      TextView sectionDesc = ViewBindings.findChildViewById(rootView, id);
      if (sectionDesc == null) {
        break missingId;
      }

      id = R.id.section_icon;
      ImageView sectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (sectionIcon == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_buy_plan_empty;
      TextView tvBuyPlanEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPlanEmpty == null) {
        break missingId;
      }

      id = R.id.tv_more_plan;
      TextView tvMorePlan = ViewBindings.findChildViewById(rootView, id);
      if (tvMorePlan == null) {
        break missingId;
      }

      // Constructor arguments follow the lookup order. sectionDesc, sectionTitle, tvBuyPlanEmpty
      // and tvMorePlan are all TextView, so swapping any two would compile and silently bind the
      // wrong views.
      return new BuyPlanSectionBinding((ConstraintLayout) rootView, dividerLine, recyclerViewPlan,
          sectionDesc, sectionIcon, sectionTitle, tvBuyPlanEmpty, tvMorePlan);
    }
    // id still holds the failed lookup's ID, which getResourceName turns into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
