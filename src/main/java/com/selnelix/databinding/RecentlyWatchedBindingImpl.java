/*
 * Drives a recently-watched tile whose RelativeLayout includes an image layout and a details
 * layout. Setters store an item, presenter or focus drawable and mark a dirty bit. executeBindings
 * forwards each changed value to the included bindings, attaches the click listener on a full
 * invalidation, then runs both children's bindings in the same pass. Clicks come back through
 * onItemClick, which hands the current item to the presenter. invalidateAll, hasPendingBindings
 * and setLifecycleOwner reach both included bindings as well as this one.
 */
package com.selnelix.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.selnelix.listener.IndexedClickListener;

import eu.sky.atlas.prod.es.R;

public class RecentlyWatchedBindingImpl extends RecentlyWatchedBindingBase implements IndexedClickListener.ClickCallback {

    @NonNull
    private final RecentlyWatchedDetailsBinding detailsBinding;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: 0 is the FrameLayout root, 1 is the RelativeLayout, and 2 and 3 are the two
        // layouts included inside slot 1, paired in the order the names and layout ids are listed.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1,
                new String[]{"recently_watched_item_image", "recently_watched_item_details"},
                new int[]{2, 3},
                new int[]{R.layout.recently_watched_item_image,
                        R.layout.recently_watched_item_details});
        sViewsWithIds = null;
    }

    public RecentlyWatchedBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RecentlyWatchedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields; field 0 is the image binding, whose changes
        // arrive in onFieldChange.
        super(bindingComponent, root, 1
                , (RecentlyWatchedImageBinding) bindings[2]
                , (FrameLayout) bindings[0]
                , (RelativeLayout) bindings[1]
        );

        this.detailsBinding = (RecentlyWatchedDetailsBinding) bindings[3];
        // detailsBinding has no field in the base class, so it is stored and registered as
        // contained here.
        setContainedBinding(this.detailsBinding);

        this.imageContainer.setTag(null);
        this.rootLayout.setTag(null);

        setRootTag(root);
        // The listener reports back through onItemClick with id 1.
        mCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x20 alone, which is enough because 0x20 is part of
            // every mask that executeBindings tests.
            mDirtyFlags = 0x20L;
        }
        imageBinding.invalidateAll();
        detailsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout counts even when this binding's own flags are
        // clear.
        if (imageBinding.hasPendingBindings()) {
            return true;
        }
        if (detailsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setMyTvItem((com.selnelix.data.model.MyTvItem) variable);
        } else if (15 == variableId) {
            setFocusDrawable((android.graphics.drawable.Drawable) variable);
        } else if (9 == variableId) {
            // The value is unboxed, so id 9 needs a non-null Boolean.
            setSelected((Boolean) variable);
        } else if (6 == variableId) {
            setPresenter((com.selnelix.TvItemPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable com.selnelix.TvItemPresenter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setMyTvItem(@Nullable com.selnelix.data.model.MyTvItem myTvItem) {
        this.mMyTvItem = myTvItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setFocusDrawable(@Nullable Drawable focusDrawable) {
        this.mFocusDrawable = focusDrawable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public void setSelected(boolean selected) {
        this.mSelected = selected;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so both included layouts share this binding's lifecycle owner.
        imageBinding.setLifecycleOwner(lifecycleOwner);
        detailsBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeImage((com.selnelix.databinding.RecentlyWatchedImageBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeImage(RecentlyWatchedImageBinding Image, int fieldId) {
        // Field id 0 covers any change reported by the image binding; it sets bit 0x1 and returns
        // true to mark the change as handled.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read after the flags are taken, so a setter that runs during the pass marks a
        // fresh bit for the next pass.
        com.selnelix.data.model.MyTvItem myTvItem = mMyTvItem;
        android.graphics.drawable.Drawable focusDrawable = mFocusDrawable;
        com.selnelix.TvItemPresenter presenter = mPresenter;

        // Example: after setMyTvItem alone the flags are 0x2, and 0x2 & 0x22 is non-zero, so both
        // includes get the item; 0x2 & 0x30 and 0x2 & 0x24 are zero, so the presenter and drawable
        // are left as they were.
        if ((dirtyFlags & 0x22L) != 0) {
            imageBinding.setMyTvItem(myTvItem);
            detailsBinding.setMyTvItem(myTvItem);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            imageBinding.setPresenter(presenter);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            imageBinding.setFocusDrawable(focusDrawable);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Only a full invalidation attaches the listener; it carries no data, because
            // onItemClick reads the fields at click time.
            this.rootLayout.setOnClickListener(mCallback);
        }
        // The children run after their variables are set, so they bind in this same pass.
        executeBindingsOn(imageBinding);
        executeBindingsOn(detailsBinding);
    }

    @Override
    public final void onItemClick(int id, View view) {
        // A click with no presenter does nothing; with a presenter, the current item is passed
        // even when it is null, and the id argument is not consulted.
        com.selnelix.data.model.MyTvItem myTvItem = mMyTvItem;
        com.selnelix.TvItemPresenter presenter = mPresenter;
        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onItemClicked(myTvItem);
        }
    }

    private final View.OnClickListener mCallback;
    // dirty flag bits: 0x1 image binding, 0x2 myTvItem, 0x4 focusDrawable, 0x10 presenter, 0x20 initial bind
    private  long mDirtyFlags = -1L;
}
