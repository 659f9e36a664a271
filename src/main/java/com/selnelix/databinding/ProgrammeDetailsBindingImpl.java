/*
 * Binds a nine-view programme-details layout, a LinearLayout root plus eight children found by
 * view id, to the view fields of PdpMovieMetadataBinding, with no variables. The static id table
 * gives each child a fixed slot in the array that mapBindings fills. The private constructor casts
 * each slot to its widget type in the order the superclass constructor expects. After
 * construction, a rebind only resets the dirty flags.
 */
package com.selnelix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.sky.atlas.prod.es.R;

public class ProgrammeDetailsBindingImpl extends PdpMovieMetadataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 belongs to the root, so the ids take slots 1 to 8; the 9 passed to mapBindings is
        // the highest slot plus one, and a new id needs both a new slot and a larger count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_subtitles_available, 1);
        sViewsWithIds.put(R.id.txt_rating, 2);
        sViewsWithIds.put(R.id.txt_duration, 3);
        sViewsWithIds.put(R.id.txt_year_of_release, 4);
        sViewsWithIds.put(R.id.age_rating, 5);
        sViewsWithIds.put(R.id.hd_badge, 6);
        sViewsWithIds.put(R.id.five_dot_one_badge, 7);
        sViewsWithIds.put(R.id.txt_live_status, 8);
    }

    public ProgrammeDetailsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ProgrammeDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match the superclass parameters, not the slot numbers: for example the
        // age_rating view in slot 5 is the first view argument, and the root in slot 0 comes
        // fifth.
        super(bindingComponent, root, 0
                , (com.selnelix.libs.widget.ageRatingBadge.AgeRatingBadge) bindings[5]
                , (com.selnelix.corecomponents.view.widget.badges.fiveDotOne.FiveDotOneBadgeView) bindings[7]
                , (com.selnelix.corecomponents.view.widget.badges.hd.HdBadgeView) bindings[6]
                , (android.view.View) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
                , (com.selnelix.corecomponents.view.widget.CustomTextView) bindings[3]
                , (com.selnelix.corecomponents.view.widget.CustomTextView) bindings[8]
                , (android.widget.RatingBar) bindings[2]
                , (com.selnelix.corecomponents.view.widget.CustomTextView) bindings[4]
        );
        // Only ratingContainer has its tag cleared here; the eight children are located through
        // sViewsWithIds.
        this.ratingContainer.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules a rebind, so hasPendingBindings is true as soon as
        // construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are swapped to zero under the lock, and no view depends on them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
