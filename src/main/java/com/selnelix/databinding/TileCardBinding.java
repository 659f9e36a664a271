/*
 * Declares the view handles of a tile card (a root frame, an image and a title text) and the
 * bindable catalog item it shows. The subclass assigns the handles once in its constructor and
 * maps item changes to view updates.
 */
package com.selnelix.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selnelix.corecomponents.view.widget.CustomTextView;
import com.selnelix.corecomponents.view.widget.NowTvImageView;
import com.selnelix.data.model.CatalogItem;

public abstract class TileCardBinding extends ViewDataBinding {
  public final FrameLayout rootLayout;

  public final NowTvImageView imageView;

  public final CustomTextView titleView;

  @Bindable
  protected CatalogItem mCatalogItem;

  protected TileCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout, NowTvImageView imageView, CustomTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.titleView = titleView;
  }
}
