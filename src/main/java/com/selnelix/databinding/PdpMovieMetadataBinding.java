/*
 * Abstract data-binding base exposing public final references to movie-metadata views: the
 * age-rating badge, HD and 5.1 badges, a separator, a rating row with date, text and review bar,
 * and a description.
 */
package com.selnelix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.databinding.ViewDataBinding;

import com.selnelix.corecomponents.view.widget.CustomTextView;
import com.selnelix.corecomponents.view.widget.badges.fiveDotOne.FiveDotOneBadgeView;
import com.selnelix.corecomponents.view.widget.badges.hd.HdBadgeView;
import com.selnelix.libs.widget.ageRatingBadge.AgeRatingBadge;

public abstract class PdpMovieMetadataBinding extends ViewDataBinding {
  public final AgeRatingBadge ageRatingBadge;

  public final CustomTextView descriptionText;

  public final FiveDotOneBadgeView fiveDotOneBadge;

  public final HdBadgeView hdBadge;

  public final LinearLayout ratingContainer;

  public final CustomTextView ratingDate;

  public final CustomTextView ratingText;

  public final RatingBar ratingReviewBar;

  public final View separator;

  /**
   * A concrete subclass calls this after mapping its layout; ViewDataBinding receives the
   * component, root and observed-field count, then each view is stored as given. The parameter
   * order differs from the field order, so callers must pass views in constructor order.
   */
  protected PdpMovieMetadataBinding(Object _bindingComponent, View _root,
      int _localFieldCount
      , AgeRatingBadge ageRatingBadge, FiveDotOneBadgeView fiveDotOneBadge, HdBadgeView hdBadge,
      View separator, LinearLayout ratingContainer, CustomTextView ratingDate,
      CustomTextView ratingText, RatingBar ratingReviewBar, CustomTextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ageRatingBadge = ageRatingBadge;
    this.fiveDotOneBadge = fiveDotOneBadge;
    this.hdBadge = hdBadge;
    this.separator = separator;
    this.ratingContainer = ratingContainer;
    this.ratingDate = ratingDate;
    this.ratingText = ratingText;
    this.ratingReviewBar = ratingReviewBar;
    this.descriptionText = descriptionText;
  }
}
