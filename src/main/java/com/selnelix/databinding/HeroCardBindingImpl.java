/*
 * Binds a CatalogItem and a list position to a hero card's views. Each setter records its input as
 * a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears the flags
 * under the lock, reads only the item fields the changed inputs need, and pushes the image URLs
 * and texts to the views through the binding adapters. The constructor takes view handles from the
 * array built by mapBindings and forces a first full bind.
 */
package com.selnelix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnelix.corecomponents.view.widget.NowTvImageView;
import com.selnelix.data.model.CatalogItem;

import eu.sky.atlas.prod.es.R;

public class HeroCardBindingImpl extends HeroCardBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the ripple container is located by its id, and it lands at index 5 of the bindings
    // array, which the constructor passes on as rippleContainer; indices 0 to 4 hold the views
    // without such an entry.
    sViewsWithIds.put(R.id.image_ripple_effect_container, 5);
  }
  // views
  private final NowTvImageView mboundView2;

  public HeroCardBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 6 is the size of the bindings array, covering indices 0 to 5 read by the private
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private HeroCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[5]
        , (com.selnelix.corecomponents.view.widget.NowTvImageView) bindings[1]
        , (com.selnelix.corecomponents.view.widget.CustomTextView) bindings[4]
        , (com.selnelix.corecomponents.view.widget.CustomTextView) bindings[3]
        );
    this.rootLayout.setTag(null);
    this.imageView.setTag(null);
    this.mboundView2 = (com.selnelix.corecomponents.view.widget.NowTvImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    setRootTag(root);
    // Marks every input dirty so the first executeBindings pass writes all views even if no setter
    // is ever called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 falls inside both masks tested in executeBindings, 0x7 and 0x5, so every view update
        // runs on the next pass.
        mDirtyFlags = 0x4L;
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
    // binding variable ids: 5 = catalogItem, 14 = position
    if (5 == variableId) {
      setCatalogItem((CatalogItem) variable);
    }
    else if (14 == variableId) {
      // The cast unboxes an Integer, so a null or non-Integer argument throws here instead of
      // returning false.
      setPosition((int) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setCatalogItem(CatalogItem CatalogItem) {
    this.mCatalogItem = CatalogItem;
    synchronized(this) {
      // Flag 0 feeds both masks, so a new item reloads the texts, the logo and the hero image.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  public void setPosition(int Position) {
    this.mPosition = Position;
    synchronized(this) {
      // Flag 1 is only in mask 0x7, so a position change reloads just the hero image.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(14);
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
      // Copying and clearing the flags under the lock means a setter running during this pass sets
      // fresh bits that cause another pass, rather than being wiped.
      mDirtyFlags = 0;
    }
    java.lang.String catalogItemTitleToUpperCase = null;
    com.selnelix.data.model.CatalogItem catalogItem = mCatalogItem;
    java.lang.String catalogItemDescription = null;
    int position = mPosition;
    java.lang.String catalogItemTitle = null;
    java.lang.String catalogItemHeroImageUrl = null;
    java.lang.String catalogItemChannelLogoUrl = null;

    // Example: dirtyFlags 0x2 (only position changed) fails the 0x5 test, so title, description
    // and logo are not reread, but the hero URL is still read because loadHeroImage needs it along
    // with the position.
    if ((dirtyFlags & 0x7L) != 0) {
      if ((dirtyFlags & 0x5L) != 0) {
        if (catalogItem != null) {
          // read catalogItem.getTitle()
          catalogItemTitle = catalogItem.getTitle();
          // read catalogItem.getDescription()
          catalogItemDescription = catalogItem.getDescription();
          // read catalogItem.getChannelLogoUrl()
          catalogItemChannelLogoUrl = catalogItem.getChannelLogoUrl();
        }

        // read catalogItem.getTitle().toUpperCase()
        if (catalogItemTitle != null) {
          // Uses the default locale; a null title leaves the subtitle text null.
          catalogItemTitleToUpperCase = catalogItemTitle.toUpperCase();
        }
      }
      // A null item leaves the hero URL null, and that null is still passed to loadHeroImage.
      if (catalogItem != null) {
        // read catalogItem.getHeroImageUrl()
        catalogItemHeroImageUrl = catalogItem.getHeroImageUrl();
      }
    }

    if ((dirtyFlags & 0x7L) != 0) {
      com.selnelix.view.activity.BindingAdapterActivity.loadHeroImage(this.imageView, catalogItemHeroImageUrl, position);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      com.selnelix.view.activity.BindingAdapterActivity.loadImage(this.mboundView2, catalogItemChannelLogoUrl, 0, this.mboundView2.getResources().getDimension(R.dimen.hero_channel_logo_height), 0);
      // titleView receives the item's description and its visibility is decided from that same
      // text, while subtitleView receives the upper-cased title.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, catalogItemDescription);
      com.selnelix.view.activity.BindingAdapterActivity.updateVisibility(this.titleView, catalogItemDescription);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, catalogItemTitleToUpperCase);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): catalogItem
      flag 1 (0x2L): position
    flag mapping end*/
}
