/*
 * Declares the views and bindable inputs of a watch-live row. The views are an age badge and
 * subtitle, meta and duration texts; the inputs are a Programme and a WatchLiveItem that subclass
 * setters assign. The constructor stores the four views as given, and the root layout is left to
 * the subclass.
 */
package com.selnelix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selnelix.corecomponents.view.widget.CustomTextView;
import com.selnelix.data.model.Programme;
import com.selnelix.data.model.WatchLiveItem;
import com.selnelix.libs.widget.ageRatingBadge.AgeRatingBadge;

public abstract class WatchLiveBindingBase extends ViewDataBinding {
  @NonNull
  public final AgeRatingBadge ageRatingBadge;

  @NonNull
  public final CustomTextView subtitleText;

  @NonNull
  public final CustomTextView metaText;

  @NonNull
  public final CustomTextView durationText;

  /**
   * Assigned by subclass setters and read once at the start of each binding pass.
   */
  @Bindable
  protected Programme mProgramme;

  @Bindable
  protected WatchLiveItem mWatchLiveItem;

  protected WatchLiveBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AgeRatingBadge ageRatingBadge, CustomTextView subtitleText, CustomTextView metaText,
      CustomTextView durationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ageRatingBadge = ageRatingBadge;
    this.subtitleText = subtitleText;
    this.metaText = metaText;
    this.durationText = durationText;
  }
}
