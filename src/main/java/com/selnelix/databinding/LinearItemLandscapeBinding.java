/*
 * Binds a LinearViewModel to a card whose text views show the age rating, subtitle, duration and
 * title, and whose live label, subtitle icon and badge are shown or hidden by the model's flags.
 * Setting the model or invalidating sets dirty bits and requests a rebind, and executeBindings
 * then applies only what those bits cover. The age-rating background comes from the is_landscape
 * resource, so it is redone on full invalidation and not when only the model changes.
 */
package com.selnelix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.selnelix.corecomponents.view.widget.CustomTextView;
import com.selnelix.corecomponents.view.widget.channel_logo.ChannelLogoImageView;
import com.selnelix.libs.widget.ageRatingBadge.AgeRatingBadge;
import com.selnelix.view.activity.BindingAdapterActivity;
import com.selnelix.view.model.LinearViewModel;

import eu.sky.atlas.prod.es.R;

public class LinearItemLandscapeBinding extends CardBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 8, 9 and 10 of the 11 bindings are found by view ID; the remaining slots come from
    // binding tags in the layout.
    sViewsWithIds.put(R.id.img_subtitles_available, 8);
    sViewsWithIds.put(R.id.details_movie_header, 9);
    sViewsWithIds.put(R.id.img_channel_logo, 10);
  }

  // bit 0: view model changed, bit 1: invalidate all
  private long mDirtyFlags = -1L;

  @NonNull
  private final RelativeLayout rootLayout;

  private final LinearLayout detailsHeader;

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replacing the flags with bit 1 is enough, because a full pass already reads the model
        // that a pending bit 0 would request.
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

  public LinearItemLandscapeBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array from mapBindings is handed to the private constructor, which casts each slot to
    // the matching view type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private LinearItemLandscapeBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (AgeRatingBadge) bindings[5]
        , (CustomTextView) bindings[1]
        , (LinearLayout) bindings[9]
        , (ChannelLogoImageView) bindings[10]
        , (View) bindings[8]
        , (CustomTextView) bindings[7]
        , (CustomTextView) bindings[6]
        , (CustomTextView) bindings[4]
        , (CustomTextView) bindings[2]
        );
    // Tags used only to find views during mapping are cleared, the root is tagged with this
    // binding, and invalidateAll queues the first bind.
    this.ageRatingBadge.setTag(null);
    this.badge.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.detailsHeader = (LinearLayout) bindings[3];
    this.detailsHeader.setTag(null);
    this.descriptionText.setTag(null);
    this.liveLabel.setTag(null);
    this.ratingText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The field count is 0, so there is nothing observed and no change to report.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 2, the view model, is accepted; other ids report false, and a wrong type
    // throws on the cast.
    if (2 == variableId) {
      setViewModel((LinearViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LinearViewModel ViewModel) {
    // The field is written before the dirty bit, so the pass scheduled by requestRebind sees this
    // model.
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the flags under the lock lets a model set mid-pass raise new bits and a
      // new rebind, so the update is not dropped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LinearViewModel viewModel = mViewModel;
    String viewModelAgeRating = null;
    String viewModelSubtitle = null;
    boolean viewModelIsLive = false;
    boolean viewModelHasSubtitles = false;
    String viewModelDuration = null;
    String viewModelTitle = null;
    boolean notLive = false;
    boolean showBadge = false;

    if ((dirtyFlags & 0x3L) != 0) {
        boolean viewModelIsLiveForBadge = false;
        // With no model, every string stays null and every flag false; the texts are cleared and
        // the live label, icon and badge are hidden.
        if (viewModel != null) {
          viewModelAgeRating = viewModel.getAgeRating();
          viewModelSubtitle = viewModel.getSubtitle();
          viewModelIsLive = viewModel.isLive();
          viewModelHasSubtitles = viewModel.hasSubtitles();
          viewModelIsLiveForBadge = viewModel.isLive();
          viewModelDuration = viewModel.getDuration();
          viewModelTitle = viewModel.getTitle();
        }
        // Example: a non-live model sets bit 3, so the restricted check below runs; if it reports
        // true, the badge becomes visible.
        notLive = !viewModelIsLiveForBadge;

        // bit 3: not live, bit 2: live
        if ((dirtyFlags & 0x3L) != 0) {
            if (notLive) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
    }

    if ((dirtyFlags & 0x2L) != 0) {
        boolean isLandscape = this.ageRatingBadge.getResources().getBoolean(R.bool.is_landscape);
        // bit 5: landscape, bit 4: portrait
        if ((dirtyFlags & 0x2L) != 0) {
            if (isLandscape) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
    }

    if ((dirtyFlags & 0x8L) != 0) {
        // Reached only when bit 3 was set above, that is, for content that is not live.
        showBadge = viewModel != null && viewModel.isRestricted();
    }
    // only shown when the content is not live
    showBadge = ((dirtyFlags & 0x3L) != 0 && notLive) ? showBadge : false;

    if ((dirtyFlags & 0x2L) != 0) {
        int ageRatingBackground;
        if (this.ageRatingBadge.getResources().getBoolean(R.bool.is_landscape)) {
            ageRatingBackground = R.drawable.age_rating_circle_opacity_50;
        }
        else {
            ageRatingBackground = R.drawable.age_rating_circle;
        }
        ViewBindingAdapter.setBackground(this.ageRatingBadge, getDrawableFromResource(this.ageRatingBadge, ageRatingBackground));
    }
    // Either a new model (bit 0) or full invalidation (bit 1) refreshes all model-driven views
    // together.
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.ageRatingBadge, viewModelAgeRating);
        BindingAdapterActivity.setVisible(this.badge, showBadge);
        BindingAdapterActivity.setVisible(this.subtitleIcon, viewModelHasSubtitles);
        TextViewBindingAdapter.setText(this.descriptionText, viewModelSubtitle);
        BindingAdapterActivity.setVisible(this.liveLabel, viewModelIsLive);
        TextViewBindingAdapter.setText(this.ratingText, viewModelDuration);
        TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
    }
  }
}
