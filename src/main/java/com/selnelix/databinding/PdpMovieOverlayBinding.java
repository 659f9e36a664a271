/*
 * Binds an overlay layout that, like the header binding, has no variables and only drives an
 * included movie-metadata binding. Its root frame is kept privately as detailsHeader, and a view
 * found by ID fills the divider slot. Invalidation, pending checks, the lifecycle owner and each
 * binding pass are passed on to the metadata binding.
 */
package com.selnelix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.selnelix.corecomponents.view.widget.CustomTextView;

import eu.sky.atlas.prod.es.R;

public class PdpMovieOverlayBinding extends ContentBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // 5 slots: the metadata layout is included in view 1 with its binding in slot 2, and the title
    // and divider view are mapped by ID to slots 3 and 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes
        .setIncludes(1, new String[] {"pdp_movie_metadata"},
            new int[] {2}, new int[] {R.layout.pdp_movie_metadata});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txt_title, 3);
    sViewsWithIds.put(R.id.details_movie_header_overlay, 4);
  }

  private long mDirtyFlags = -1L;

  private final FrameLayout detailsHeader;

  private final PdpMovieMetadataBinding metadata;

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    metadata.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (metadata.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  public PdpMovieOverlayBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private PdpMovieOverlayBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // This layout has no poster image or logo frame, so both arguments are null, and code using
    // those superclass fields must handle null.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (View) bindings[4]
        , null
        , null
        , (CustomTextView) bindings[3]
        );
    this.contentLayout.setTag(null);
    this.detailsHeader = (FrameLayout) bindings[0];
    this.detailsHeader.setTag(null);
    this.metadata = (PdpMovieMetadataBinding) bindings[2];
    // Registering the metadata as a contained binding makes it a child of this one.
    setContainedBinding(this.metadata);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    metadata.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The dirty flags guard no expressions here; running the metadata binding is the only work.
    executeBindingsOn(metadata);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    return true;
  }
}
