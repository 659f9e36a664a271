/*
 * Fills a watch-live row from a WatchLiveItem and a Programme. The setters mark bit 0x1 for the
 * item and 0x2 for the programme, and invalidateAll marks 0x4. executeBindings clears the bits and
 * recomputes only the affected groups: the meta line and the root layout's visibility and item
 * under mask 0x5, the badge, subtitle and duration texts under 0x6, and the badge background only
 * under 0x4. These bit values are the reverse of the programme-rating binding's, so masks cannot
 * be copied between the two.
 */
package com.selnelix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.selnelix.data.model.Programme;
import com.selnelix.data.model.WatchLiveItem;
import com.selnelix.view.activity.BindingAdapterActivity;

import eu.sky.atlas.prod.es.R;

public class WatchLiveBindingImpl extends WatchLiveBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The root LinearLayout from slot 0, kept here because the base class has no field for it.
     */
    @NonNull
    private final LinearLayout rootLayout;

    public WatchLiveBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, all bound views: root 0, subtitle 1, duration 2, badge 3 and meta 4, so no
        // id table is needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WatchLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.selnelix.libs.widget.ageRatingBadge.AgeRatingBadge) bindings[3]
                , (com.selnelix.corecomponents.view.widget.CustomTextView) bindings[1]
                , (com.selnelix.corecomponents.view.widget.CustomTextView) bindings[4]
                , (com.selnelix.corecomponents.view.widget.CustomTextView) bindings[2]
        );
        this.ageRatingBadge.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.metaText.setTag(null);
        this.durationText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Leaves the flags at 0x4, so the first pass runs every group, including the badge
            // background, which only a full invalidation refreshes.
            mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Id 10 routes to setWatchLiveItem and id 17 routes to setProgramme; any other id returns
        // false and changes nothing.
        if (10 == variableId) {
            setWatchLiveItem((com.selnelix.data.model.WatchLiveItem) variable);
        } else if (17 == variableId) {
            setProgramme((com.selnelix.data.model.Programme) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setWatchLiveItem(@Nullable com.selnelix.data.model.WatchLiveItem watchLiveItem) {
        this.mWatchLiveItem = watchLiveItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setProgramme(@Nullable com.selnelix.data.model.Programme programme) {
        this.mProgramme = programme;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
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
        WatchLiveItem watchLiveItem = mWatchLiveItem;
        Programme programme = mProgramme;
        boolean watchLiveItemOnNow = false;
        String nextMetaText = null;
        // With a null item both parts stay null, but the string is still formatted from
        // watch_live_next_meta_data_format, so metaText is rewritten whenever this group runs.
        if ((dirtyFlags & 0x5L) != 0) {
            String nextMetaPrimary = null;
            String nextMetaSecondary = null;
            if (watchLiveItem != null) {
                nextMetaPrimary = watchLiveItem.nextMetaPrimary();
                nextMetaSecondary = watchLiveItem.nextMetaSecondary();
                watchLiveItemOnNow = watchLiveItem.isNow();
            }
            nextMetaText = this.metaText.getResources().getString(R.string.watch_live_next_meta_data_format, nextMetaPrimary, nextMetaSecondary);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            boolean booleanIsLandscape = this.ageRatingBadge.getResources().getBoolean(R.bool.is_landscape);
            dirtyFlags |= booleanIsLandscape ? 0x10L : 0x8L;
        }
        String programmeTitle = null;
        String programmeYear = null;
        String programmeAgeRating = null;
        boolean programmeTitleEmpty = false;
        boolean programmeYearEmpty = false;
        // A null title or year leaves its empty flag false, so the view gets null text without the
        // gone flag; only an empty string, such as a year of "", sets the flag.
        if ((dirtyFlags & 0x6L) != 0) {
            if (programme != null) {
                programmeTitle = programme.getTitle();
                programmeYear = programme.getYearOfRelease();
                programmeAgeRating = programme.getCertification();
            }
            if (programmeTitle != null) {
                programmeTitleEmpty = programmeTitle.isEmpty();
            }
            if (programmeYear != null) {
                programmeYearEmpty = programmeYear.isEmpty();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // landscape layouts use the half-opacity badge background
            android.graphics.drawable.Drawable androidXDatabindingViewDataBindingGetDrawableFromResourceAgeRatingBadgeRbooleanIsLandscapeRAgeRatingCircleOpacity50DrawableRAgeRatingCircle;
            if (this.ageRatingBadge.getResources().getBoolean(R.bool.is_landscape)) {
                androidXDatabindingViewDataBindingGetDrawableFromResourceAgeRatingBadgeRbooleanIsLandscapeRAgeRatingCircleOpacity50DrawableRAgeRatingCircle = getDrawableFromResource(this.ageRatingBadge, R.drawable.age_rating_circle_opacity_50);
            } else {
                androidXDatabindingViewDataBindingGetDrawableFromResourceAgeRatingBadgeRbooleanIsLandscapeRAgeRatingCircleOpacity50DrawableRAgeRatingCircle = getDrawableFromResource(this.ageRatingBadge, R.drawable.age_rating_circle);
            }
            ViewBindingAdapter.setBackground(this.ageRatingBadge, androidXDatabindingViewDataBindingGetDrawableFromResourceAgeRatingBadgeRbooleanIsLandscapeRAgeRatingCircleOpacity50DrawableRAgeRatingCircle);
        }
        // Example: after setProgramme alone the flags are 0x2, and 0x2 & 0x6 is non-zero, so this
        // block runs; 0x2 & 0x5 is zero, so the meta line and the root layout keep their last
        // values.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.ageRatingBadge, programmeAgeRating);
            TextViewBindingAdapter.setText(this.subtitleText, programmeTitle);
            BindingAdapterActivity.setGone(this.subtitleText, programmeTitleEmpty);
            // durationText receives the programme's year of release, and its gone flag follows the
            // empty-year check.
            TextViewBindingAdapter.setText(this.durationText, programmeYear);
            BindingAdapterActivity.setGone(this.durationText, programmeYearEmpty);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The root layout's gone flag is set from isNow, whereas the programme-rating row
            // passes the same flag to setVisible; the item, which may be null, is bound after the
            // visibility call.
            BindingAdapterActivity.setGone(this.rootLayout, watchLiveItemOnNow);
            BindingAdapterActivity.bindWatchLiveItem(this.rootLayout, watchLiveItem);
            TextViewBindingAdapter.setText(this.metaText, nextMetaText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
