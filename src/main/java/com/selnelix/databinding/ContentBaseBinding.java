/*
 * Abstract data-binding base that holds public, final references to a layout's content container,
 * divider, poster image, poster logo frame and title view, which concrete subclasses map from
 * their own layouts.
 */
package com.selnelix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.selnelix.corecomponents.view.widget.CustomTextView;
import com.selnelix.corecomponents.view.widget.NowTvImageView;

public abstract class ContentBaseBinding extends ViewDataBinding {
  public final LinearLayout contentLayout;

  public final View divider;

  public final NowTvImageView posterImage;

  public final FrameLayout posterLogoFrame;

  public final CustomTextView title;

  /**
   * Any view argument may be null when a subclass layout has no such view, so users of these
   * fields must check for null.
   */
  protected ContentBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount
      , LinearLayout contentLayout, View divider,
      NowTvImageView posterImage, FrameLayout posterLogoFrame, CustomTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.posterImage = posterImage;
    this.posterLogoFrame = posterLogoFrame;
    this.title = title;
  }
}
