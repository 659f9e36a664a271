/*
 * Declares the views and the two bindable inputs of a programme-rating row. The views are an age
 * badge, a ratingContainer view, title, duration and year texts and a RatingBar. The inputs are a
 * Programme and a WatchLiveItem, which subclasses assign through their own setters. The
 * constructor only stores the views it is given, and because ratingContainer is typed as a plain
 * View, the subclass chooses which view fills it.
 */
package com.selnelix.databinding;

import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selnelix.corecomponents.view.widget.CustomTextView;
import com.selnelix.data.model.Programme;
import com.selnelix.data.model.WatchLiveItem;
import com.selnelix.libs.widget.ageRatingBadge.AgeRatingBadge;

public abstract class ProgrammeRatingBindingBase extends ViewDataBinding {
  @NonNull
  public final AgeRatingBadge ageRatingBadge;

  @NonNull
  public final View ratingContainer;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final CustomTextView durationText;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final CustomTextView yearText;

  /**
   * Assigned by subclass setters before they schedule a rebind, and read once at the start of each
   * binding pass.
   */
  @Bindable
  protected Programme mProgramme;

  @Bindable
  protected WatchLiveItem mWatchLiveItem;

  protected ProgrammeRatingBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AgeRatingBadge ageRatingBadge, View ratingContainer, CustomTextView titleText,
      CustomTextView durationText, RatingBar ratingBar, CustomTextView yearText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ageRatingBadge = ageRatingBadge;
    this.ratingContainer = ratingContainer;
    this.titleText = titleText;
    this.durationText = durationText;
    this.ratingBar = ratingBar;
    this.yearText = yearText;
  }
}
