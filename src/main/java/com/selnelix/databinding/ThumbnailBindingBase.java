/*
 * Holds the single ImageView of a thumbnail layout as a public non-null field, and hands the
 * binding component, root and observed-field count to ViewDataBinding unchanged.
 */
package com.selnelix.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ThumbnailBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  protected ThumbnailBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
