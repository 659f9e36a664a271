/*
 * Fills a programme-rating row from a Programme and a WatchLiveItem. Each setter stores its value,
 * sets its own dirty bit under the lock (0x1 for the programme, 0x2 for the item) and schedules a
 * rebind. invalidateAll sets 0x4, which stands for everything. executeBindings takes and clears
 * the bits, then reruns only the groups they touch: programme text, rating and subtitle view under
 * mask 0x5, the root layout and duration under 0x6, and the age badge background under 0x4 alone.
 */
package com.selnelix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.selnelix.corecomponents.view.widget.CustomTextView;
import com.selnelix.data.model.Programme;
import com.selnelix.data.model.WatchLiveItem;
import com.selnelix.libs.widget.ageRatingBadge.AgeRatingBadge;
import com.selnelix.view.activity.BindingAdapterActivity;

import eu.sky.atlas.prod.es.R;

public class ProgrammeRatingBindingImpl extends ProgrammeRatingBindingBase {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Only the subtitles view is found by id, at slot 6; slots 0 to 5 are the root LinearLayout
    // and the other bound views, so mapBindings needs 7 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img_subtitles_available, 6);
  }

  /**
   * The root LinearLayout from slot 0, kept here because the base class has no field for it; the
   * watch-live group binds and shows or hides it.
   */
  @NonNull
  private final LinearLayout ratingContainerLayout;

  public ProgrammeRatingBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ProgrammeRatingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The img_subtitles_available view from slot 6 becomes ratingContainer, so the programme's
    // subtitle flag later drives that view and not the root layout.
    super(bindingComponent, root, 0, (AgeRatingBadge) bindings[4], (View) bindings[6],
        (CustomTextView) bindings[2], (CustomTextView) bindings[5], (RatingBar) bindings[1],
        (CustomTextView) bindings[3]);
    this.ageRatingBadge.setTag(null);
    this.ratingContainerLayout = (LinearLayout) bindings[0];
    this.ratingContainerLayout.setTag(null);
    this.titleText.setTag(null);
    this.durationText.setTag(null);
    this.ratingBar.setTag(null);
    this.yearText.setTag(null);
    setRootTag(root);
    // Leaves the flags at 0x4, so the first pass runs every group, including the badge background,
    // which only a full invalidation refreshes.
    invalidateAll();
  }

  // dirty flag
  private long mDirtyFlags = -1L;

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
    // Id 17 routes to setProgramme and id 10 routes to setWatchLiveItem; any other id returns
    // false and changes nothing.
    if (17 == variableId) {
      setProgramme((com.selnelix.data.model.Programme) variable);
    } else if (10 == variableId) {
      setWatchLiveItem((com.selnelix.data.model.WatchLiveItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public void setProgramme(@Nullable com.selnelix.data.model.Programme programme) {
    // The field is written before the bit is set, so a pass that sees 0x1 also reads the new
    // programme; a null programme is accepted.
    this.mProgramme = programme;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  public void setWatchLiveItem(@Nullable WatchLiveItem watchLiveItem) {
    this.mWatchLiveItem = watchLiveItem;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Fields are read once, after the flags are taken, so a setter that runs during the pass sets
    // a fresh bit and causes another pass instead of being lost.
    Programme programme = mProgramme;
    WatchLiveItem watchLiveItem = mWatchLiveItem;
    String programmeTitle = null;
    String programmeYear = null;
    float programmeRating = 0f;
    boolean programmeHasSubtitles = false;
    String programmeAgeRating = null;
    boolean programmeTitleEmpty = false;
    boolean programmeYearEmpty = false;
    boolean programmeRatingZero = false;
    if ((dirtyFlags & 0x5L) != 0) {
      // With a null programme the title and year stay null and the rating stays 0, so
      // programmeRatingZero becomes true while both empty flags stay false; only an actual empty
      // string, such as a title of "", sets them.
      if (programme != null) {
        programmeTitle = programme.getTitle();
        programmeYear = programme.getYearOfRelease();
        programmeRating = programme.getRating();
        programmeHasSubtitles = programme.getSubtitlesAvailable();
        programmeAgeRating = programme.getCertification();
      }
      programmeTitleEmpty = programmeTitle != null ? programmeTitle.isEmpty() : false;
      programmeYearEmpty = programmeYear != null ? programmeYear.isEmpty() : false;
      programmeRatingZero = programmeRating == 0.0F;
    }
    String watchLiveItemDuration = null;
    boolean watchLiveItemOnNow = false;
    // With a null item the duration text is set to null and the on-now flag stays false.
    if ((dirtyFlags & 0x6L) != 0 && watchLiveItem != null) {
      watchLiveItemDuration = watchLiveItem.duration();
      watchLiveItemOnNow = watchLiveItem.isNow();
    }
    if ((dirtyFlags & 0x4L) != 0) {
      boolean booleanIsLandscape = this.ageRatingBadge.getResources().getBoolean(R.bool.is_landscape);
      dirtyFlags |= booleanIsLandscape ? 0x10L : 0x8L;
    }

    if ((dirtyFlags & 0x4L) != 0) {
      // landscape layouts use the half-opacity badge background
      android.graphics.drawable.Drawable androidXDatabindingViewDataBindingGetDrawableFromResourceAgeRatingBadgeRbooleanIsLandscapeRAgeRatingCircleOpacity50DrawableRAgeRatingCircle;
      if (this.ageRatingBadge.getResources().getBoolean(R.bool.is_landscape)) {
        androidXDatabindingViewDataBindingGetDrawableFromResourceAgeRatingBadgeRbooleanIsLandscapeRAgeRatingCircleOpacity50DrawableRAgeRatingCircle = getDrawableFromResource(ageRatingBadge,
            R.drawable.age_rating_circle_opacity_50);
      } else {
        androidXDatabindingViewDataBindingGetDrawableFromResourceAgeRatingBadgeRbooleanIsLandscapeRAgeRatingCircleOpacity50DrawableRAgeRatingCircle = getDrawableFromResource(
            ageRatingBadge, R.drawable.age_rating_circle);
      }
      ViewBindingAdapter.setBackground(this.ageRatingBadge,
          androidXDatabindingViewDataBindingGetDrawableFromResourceAgeRatingBadgeRbooleanIsLandscapeRAgeRatingCircleOpacity50DrawableRAgeRatingCircle);
    }
    // Example: after setProgramme alone the flags are 0x1, and 0x1 & 0x5 is non-zero, so this
    // block runs; 0x1 & 0x6 and 0x1 & 0x4 are zero, so the watch-live block and the background are
    // skipped.
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.ageRatingBadge, programmeAgeRating);
      // The subtitles view stored as ratingContainer receives the programme's subtitles flag.
      BindingAdapterActivity.setVisible(this.ratingContainer, programmeHasSubtitles);
      TextViewBindingAdapter.setText(this.titleText, programmeTitle);
      BindingAdapterActivity.setGone(this.titleText, programmeTitleEmpty);
      RatingBarBindingAdapter.setRating(this.ratingBar, programmeRating);
      BindingAdapterActivity.setGone(this.ratingBar, programmeRatingZero);
      TextViewBindingAdapter.setText(this.yearText, programmeYear);
      BindingAdapterActivity.setGone(this.yearText, programmeYearEmpty);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // The item, which may be null, goes to the root layout before the layout's visibility is set
      // from isNow.
      BindingAdapterActivity.bindWatchLiveItem(this.ratingContainerLayout, watchLiveItem);
      BindingAdapterActivity.setVisible(this.ratingContainerLayout, watchLiveItemOnNow);
      TextViewBindingAdapter.setText(this.durationText, watchLiveItemDuration);
    }
  }
}
