/*
 * Declares a recently-watched tile. It holds an included image binding, the FrameLayout and
 * RelativeLayout that contain it, and four bindable inputs (presenter, item, focus drawable,
 * selected flag) that the subclass stores and pushes down to its included layouts. The constructor
 * registers imageBinding as a contained binding of this one right after storing it.
 */
package com.selnelix.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selnelix.data.model.MyTvItem;
import com.selnelix.TvItemPresenter;

public abstract class RecentlyWatchedBindingBase extends ViewDataBinding {
  @NonNull
  public final RecentlyWatchedImageBinding imageBinding;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final RelativeLayout rootLayout;

  @Bindable
  protected TvItemPresenter mPresenter;

  @Bindable
  protected MyTvItem mMyTvItem;

  @Bindable
  protected Drawable mFocusDrawable;

  @Bindable
  protected boolean mSelected;

  protected RecentlyWatchedBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecentlyWatchedImageBinding imageBinding, FrameLayout imageContainer,
      RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBinding = imageBinding;
    setContainedBinding(this.imageBinding);
    this.imageContainer = imageContainer;
    this.rootLayout = rootLayout;
  }
}
