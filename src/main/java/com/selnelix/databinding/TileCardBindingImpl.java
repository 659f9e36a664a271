/*
 * Binds a CatalogItem to a tile's image and title. setCatalogItem sets the single dirty bit and
 * requests a rebind. executeBindings takes and clears the flags under the lock, reads the title
 * and tile image URL from the item, and writes them to the views, handing loadImage the
 * vod_largest_image_size dimension. The constructor maps the three views from the layout and
 * forces a first bind.
 */
package com.selnelix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnelix.data.model.CatalogItem;

import eu.sky.atlas.prod.es.R;

public class TileCardBindingImpl extends TileCardBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No view is located by id, so all three views come from the size-3 array given to
    // mapBindings, at indices 0 to 2.
    sViewsWithIds = null;
  }

  public TileCardBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private TileCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[0]
        , (com.selnelix.corecomponents.view.widget.NowTvImageView) bindings[1]
        , (com.selnelix.corecomponents.view.widget.CustomTextView) bindings[2]
        );
    this.rootLayout.setTag(null);
    this.imageView.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    // Forces the first pass so the views are written even if no item is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 lies within the 0x3 mask tested in executeBindings, so both views are written on the
        // next pass.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // binding variable id 5 = catalogItem
    if (5 == variableId) {
      setCatalogItem((CatalogItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setCatalogItem(CatalogItem CatalogItem) {
    this.mCatalogItem = CatalogItem;
    synchronized(this) {
      // Flag 0 is the only input flag; setting it makes the next pass reread both item fields.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing under the same lock the setter uses keeps a concurrent setCatalogItem from losing
      // its bit.
      mDirtyFlags = 0;
    }
    com.selnelix.data.model.CatalogItem catalogItem = mCatalogItem;
    java.lang.String catalogItemTileImageUrl = null;
    java.lang.String catalogItemTitle = null;

    // With a null item both values stay null, and they are still written: setText gets null and
    // loadImage gets a null URL.
    if ((dirtyFlags & 0x3L) != 0) {
      if ((dirtyFlags & 0x3L) != 0) {
        if (catalogItem != null) {
          // read catalogItem.getTitle()
          catalogItemTitle = catalogItem.getTitle();
          // read catalogItem.getTileImageUrl()
          catalogItemTileImageUrl = catalogItem.getTileImageUrl();
        }
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      com.selnelix.view.activity.BindingAdapterActivity.loadImage(this.imageView, catalogItemTileImageUrl, 0, 0, this.imageView.getResources().getDimension(R.dimen.vod_largest_image_size));
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, catalogItemTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): catalogItem
    flag mapping end*/
}
