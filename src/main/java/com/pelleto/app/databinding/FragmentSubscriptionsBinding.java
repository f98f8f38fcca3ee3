/*
 * Binds the fragment_subscriptions layout: three plan boxes, their price, per-month and savings
 * texts, two promo texts and the subscribe button under a CoordinatorLayout root. bind looks up
 * twelve views in a fixed order and stops at the first one missing, reporting its resource name;
 * otherwise the private constructor stores them and fills seven extra fields that point at the
 * same objects. Because those extra fields share instances with the main ones, text, visibility or
 * click listeners set through either name act on one view.
 */
package com.pelleto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelleto.app.R;

/**
 * The root is a CoordinatorLayout (it hosts the load-error snackbar). The fragment names the plan
 * boxes and the buy button priceMonthlyPlan, priceYearlyPlan, btnSub and btnPlanner, the listeners
 * name the same views oneMonthPlanButton, oneYearPlanButton, halfYearPlanButton and
 * subscribeButton; the xPlanPrice fields are the price texts again.
 */
public final class FragmentSubscriptionsBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final ConstraintLayout oneMonthPlanButton;

  @NonNull
  public final ConstraintLayout oneYearPlanButton;

  @NonNull
  public final ConstraintLayout halfYearPlanButton;

  @NonNull
  public final TextView oneMonthPriceText;

  @NonNull
  public final TextView oneYearPriceText;

  @NonNull
  public final TextView halfYearPriceText;

  @NonNull
  public final TextView oneYearSavingsText;

  @NonNull
  public final TextView oneYearMonthlyPriceText;

  @NonNull
  public final TextView halfYearMonthlyPriceText;

  @NonNull
  public final TextView promo1Text;

  @NonNull
  public final TextView promo2Text;

  @NonNull
  public final Button subscribeButton;

  @NonNull
  public final ConstraintLayout priceMonthlyPlan;

  @NonNull
  public final ConstraintLayout priceYearlyPlan;

  @NonNull
  public final ConstraintLayout btnSub;

  @NonNull
  public final Button btnPlanner;

  @NonNull
  public final TextView oneMonthPlanPrice;

  @NonNull
  public final TextView oneYearPlanPrice;

  @NonNull
  public final TextView halfYearPlanPrice;

  /**
   * Private, so bind is the only way to get an instance; it takes thirteen views and derives every
   * alias field from these parameters rather than from new lookups.
   */
  private FragmentSubscriptionsBinding(@NonNull CoordinatorLayout root,
      @NonNull ConstraintLayout oneMonthPlanButton, @NonNull ConstraintLayout oneYearPlanButton,
      @NonNull ConstraintLayout halfYearPlanButton, @NonNull TextView oneMonthPriceText,
      @NonNull TextView oneYearPriceText, @NonNull TextView halfYearPriceText,
      @NonNull TextView oneYearSavingsText, @NonNull TextView oneYearMonthlyPriceText,
      @NonNull TextView halfYearMonthlyPriceText, @NonNull TextView promo1Text,
      @NonNull TextView promo2Text, @NonNull Button subscribeButton) {
    this.root = root;
    this.oneMonthPlanButton = oneMonthPlanButton;
    this.oneYearPlanButton = oneYearPlanButton;
    this.halfYearPlanButton = halfYearPlanButton;
    this.oneMonthPriceText = oneMonthPriceText;
    this.oneYearPriceText = oneYearPriceText;
    this.halfYearPriceText = halfYearPriceText;
    this.oneYearSavingsText = oneYearSavingsText;
    this.oneYearMonthlyPriceText = oneYearMonthlyPriceText;
    this.halfYearMonthlyPriceText = halfYearMonthlyPriceText;
    this.promo1Text = promo1Text;
    this.promo2Text = promo2Text;
    this.subscribeButton = subscribeButton;
    // btnSub holds the half-year box, a ConstraintLayout rather than a button, so a listener set
    // on btnSub is the same listener halfYearPlanButton has.
    this.priceMonthlyPlan = oneMonthPlanButton;
    this.priceYearlyPlan = oneYearPlanButton;
    this.btnSub = halfYearPlanButton;
    // btnPlanner is the subscribe Button itself; calling setOnClickListener through both names
    // keeps only the later listener, since a view holds one click listener.
    this.btnPlanner = subscribeButton;
    // Each price alias is the matching TextView, so text written through oneYearPlanPrice shows in
    // oneYearPriceText and the reverse.
    this.oneMonthPlanPrice = oneMonthPriceText;
    this.oneYearPlanPrice = oneYearPriceText;
    this.halfYearPlanPrice = halfYearPriceText;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionsBinding bind(@NonNull View rootView) {
    // Every break follows an assignment to id, so this starting 0 never reaches getResourceName.
    int id = 0;
    // The labeled block lets a failed lookup jump past the return with id still holding the ID
    // that failed; falling out of the block therefore always means a view is missing.
    missingId: {
      // Order matters for reporting only: if both oneYearPlanButton and promo2Text are missing,
      // the earlier lookup wins and the message names oneYearPlanButton.
      id = R.id.oneMonthPlanButton;
      ConstraintLayout oneMonthPlanButton = rootView.findViewById(id);
      if (oneMonthPlanButton == null) {
        break missingId;
      }
      id = R.id.oneYearPlanButton;
      ConstraintLayout oneYearPlanButton = rootView.findViewById(id);
      if (oneYearPlanButton == null) {
        break missingId;
      }
      id = R.id.halfYearPlanButton;
      ConstraintLayout halfYearPlanButton = rootView.findViewById(id);
      if (halfYearPlanButton == null) {
        break missingId;
      }
      id = R.id.oneMonthPriceText;
      TextView oneMonthPriceText = rootView.findViewById(id);
      if (oneMonthPriceText == null) {
        break missingId;
      }
      id = R.id.oneYearPriceText;
      TextView oneYearPriceText = rootView.findViewById(id);
      if (oneYearPriceText == null) {
        break missingId;
      }
      id = R.id.halfYearPriceText;
      TextView halfYearPriceText = rootView.findViewById(id);
      if (halfYearPriceText == null) {
        break missingId;
      }
      id = R.id.oneYearSavingsText;
      TextView oneYearSavingsText = rootView.findViewById(id);
      if (oneYearSavingsText == null) {
        break missingId;
      }
      id = R.id.oneYearMonthlyPriceText;
      TextView oneYearMonthlyPriceText = rootView.findViewById(id);
      if (oneYearMonthlyPriceText == null) {
        break missingId;
      }
      id = R.id.halfYearMonthlyPriceText;
      TextView halfYearMonthlyPriceText = rootView.findViewById(id);
      if (halfYearMonthlyPriceText == null) {
        break missingId;
      }
      id = R.id.promo1Text;
      TextView promo1Text = rootView.findViewById(id);
      if (promo1Text == null) {
        break missingId;
      }
      id = R.id.promo2Text;
      TextView promo2Text = rootView.findViewById(id);
      if (promo2Text == null) {
        break missingId;
      }
      id = R.id.subscribeButton;
      Button subscribeButton = rootView.findViewById(id);
      if (subscribeButton == null) {
        break missingId;
      }
      // Reached only when all twelve lookups succeeded; the cast requires the layout root to be a
      // CoordinatorLayout.
      return new FragmentSubscriptionsBinding((CoordinatorLayout) rootView, oneMonthPlanButton,
          oneYearPlanButton, halfYearPlanButton, oneMonthPriceText, oneYearPriceText,
          halfYearPriceText, oneYearSavingsText, oneYearMonthlyPriceText, halfYearMonthlyPriceText,
          promo1Text, promo2Text, subscribeButton);
    }
    // getResourceName gives the full name, such as one ending in id/promo1Text, rather than the
    // bare integer, so the error says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
