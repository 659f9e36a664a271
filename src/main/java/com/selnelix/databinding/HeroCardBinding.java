/*
 * Declares the view handles and bindable state of a hero card: a root frame, a ripple container, a
 * main image and two text views, plus the catalog item and list position the card shows. The
 * subclass fills these handles once in its constructor and turns changes to the two bindable
 * fields into view updates.
 */
package com.selnelix.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selnelix.corecomponents.view.widget.CustomTextView;
import com.selnelix.corecomponents.view.widget.NowTvImageView;
import com.selnelix.data.model.CatalogItem;

public abstract class HeroCardBinding extends ViewDataBinding {
  public final FrameLayout rootLayout;

  public final FrameLayout rippleContainer;

  public final NowTvImageView imageView;

  public final CustomTextView titleView;

  public final CustomTextView subtitleView;

  @Bindable
  protected CatalogItem mCatalogItem;

  /**
   * The position is passed to the hero image loader together with the image URL, so changing it
   * reloads only that image.
   */
  @Bindable
  protected int mPosition;

  protected HeroCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout, FrameLayout rippleContainer, NowTvImageView imageView,
      CustomTextView titleView, CustomTextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.rippleContainer = rippleContainer;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
