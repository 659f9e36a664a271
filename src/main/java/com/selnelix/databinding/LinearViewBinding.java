/*
 * Binds a LinearViewModel to a screen with an app bar that holds an included toolbar binding,
 * large background and poster images, a live progress bar and text fields. setViewModel and
 * invalidateAll mark dirty bits and request a rebind; executeBindings snapshots the bits, reads
 * the model once and pushes its values to every model-driven view, then runs the toolbar's pending
 * bindings. Invalidation, pending checks and the lifecycle owner are passed on to the toolbar so
 * the two stay in step.
 */
package com.selnelix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.selnelix.corecomponents.view.widget.CustomTextView;
import com.selnelix.corecomponents.view.widget.NowTvImageView;
import com.selnelix.corecomponents.view.widget.channel_logo.ChannelLogoImageView;
import com.selnelix.libs.widget.ageRatingBadge.AgeRatingBadge;
import com.selnelix.view.activity.BindingAdapterActivity;
import com.selnelix.view.model.LinearViewModel;
import com.selnelix.view.widget.ThemedProgressBar;

import eu.sky.atlas.prod.es.R;

public class LinearViewBinding extends LinearBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // 17 slots in all; the toolbar layout is included inside view 1, and its binding lands in slot
    // 14.
    sIncludes = new ViewDataBinding.IncludedLayouts(17);
    sIncludes
        .setIncludes(1, new String[] {"dropdown_toolbar"},
            new int[] {14}, new int[] {R.layout.dropdown_toolbar});
    sViewsWithIds = new SparseIntArray();
    // Views located by ID take slots 13, 15 and 16; the rest are found by binding tag.
    sViewsWithIds.put(R.id.img_subtitles_available, 13);
    sViewsWithIds.put(R.id.img_channel_logo, 15);
    sViewsWithIds.put(R.id.txt_error, 16);
  }

  // bit 0: view model changed, bit 1: invalidate all
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout container;

  private final AppBarLayout linearAppBarLayout;

  private final CustomTextView linearTxtChannelTitle;

  private final DropdownToolbarBinding toolbar;

  private final LinearLayout mainContentContainer;

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // The included toolbar is invalidated as well, so a full rebind redraws it too.
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Reports pending work if either this binding or the toolbar still has dirty bits.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  public LinearViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private LinearViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The null arguments fill superclass view slots that have no view in this layout.
    super(bindingComponent, root, 0
        , (AgeRatingBadge) bindings[9]
        , (CustomTextView) bindings[12]
        , null
        , null
        , (NowTvImageView) bindings[2]
        , (ChannelLogoImageView) bindings[15]
        , (NowTvImageView) bindings[3]
        , (ImageView) bindings[4]
        , (View) bindings[13]
        , (ThemedProgressBar) bindings[5]
        , null
        , (CustomTextView) bindings[11]
        , (CustomTextView) bindings[16]
        , (CustomTextView) bindings[8]
        , (CustomTextView) bindings[6]
        );
    this.ageRatingBadge.setTag(null);
    this.alsoInBundle.setTag(null);
    this.background.setTag(null);
    this.posterImage.setTag(null);
    this.liveIcon.setTag(null);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.linearAppBarLayout = (AppBarLayout) bindings[1];
    this.linearAppBarLayout.setTag(null);
    this.linearTxtChannelTitle = (CustomTextView) bindings[10];
    this.linearTxtChannelTitle.setTag(null);
    // setContainedBinding registers the toolbar as a child of this binding, unlike the plain views
    // above, which only have their tags cleared.
    this.toolbar = (DropdownToolbarBinding) bindings[14];
    setContainedBinding(this.toolbar);
    this.mainContentContainer = (LinearLayout) bindings[7];
    this.mainContentContainer.setTag(null);
    this.timeProgressBar.setTag(null);
    this.dayText.setTag(null);
    this.durationText.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Variable id 2 is the view model; other ids return false, and toolbar variables are not set
    // through this method.
    if (2 == variableId) {
      setViewModel((LinearViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The toolbar gets the same owner, so any LiveData it observes follows this binding's
    // lifecycle.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  public void setViewModel(@Nullable LinearViewModel ViewModel) {
    // The model is stored before bit 0 is set, so the executeBindings this schedules sees it.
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
      // Snapshot and reset under the lock; bits set by a concurrent setViewModel remain for the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LinearViewModel viewModel = mViewModel;
    String viewModelAgeRating = null;
    String viewModelSubtitle = null;
    boolean viewModelIsLive = false;
    boolean viewModelHasSubtitles = false;
    String viewModelImageUrl = null;
    boolean viewModelIsLiveForProgress = false;
    String viewModelDuration = null;
    String viewModelTitle = null;
    int viewModelProgress = 0;
    boolean notLive = false;
    boolean showAlsoInBundle = false;

    if ((dirtyFlags & 0x3L) != 0) {
        // With a null model, strings stay null, flags false and progress 0, so the texts clear and
        // the live views and bundle label hide.
        if (viewModel != null) {
          viewModelAgeRating = viewModel.getAgeRating();
          viewModelSubtitle = viewModel.getSubtitle();
          viewModelIsLive = viewModel.isLive();
          viewModelHasSubtitles = viewModel.hasSubtitles();
          viewModelImageUrl = viewModel.getImageUrl();
          viewModelIsLiveForProgress = viewModel.isLive();
          viewModelDuration = viewModel.getDuration();
          viewModelTitle = viewModel.getTitle();
          viewModelProgress = viewModel.getProgress();
        }
        // Example: isLive true with progress 40 sets bit 2 and skips the restricted check; the bar
        // is set to 40 and shown along with the live icon and channel title.
        notLive = !viewModelIsLiveForProgress;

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

    if ((dirtyFlags & 0x8L) != 0) {
        // Reached only for non-live content, because bit 3 is set only when notLive is true.
        boolean viewModelIsRestricted = false;
        if (viewModel != null) {
          viewModelIsRestricted = viewModel.isRestricted();
        }
        showAlsoInBundle = viewModelIsRestricted;
    }
    // only shown when the content is not live
    showAlsoInBundle = ((dirtyFlags & 0x3L) != 0 && notLive) ? showAlsoInBundle : false;

    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.ageRatingBadge, viewModelAgeRating);
        BindingAdapterActivity.setVisible(this.alsoInBundle, showAlsoInBundle);
        // Both images load the same URL, each sized from its own dimension resource.
        BindingAdapterActivity.loadImage(this.background, viewModelImageUrl, 0, 0.0F, this.background.getResources().getDimension(R.dimen.non_vod_largest_image_size));
        BindingAdapterActivity.loadImage(this.posterImage, viewModelImageUrl, 0, 0.0F, this.posterImage.getResources().getDimension(R.dimen.pdp_sports_pack_shot_width));
        BindingAdapterActivity.setVisible(this.liveIcon, viewModelIsLive);
        BindingAdapterActivity.setVisible(this.subtitlesAvailable, viewModelHasSubtitles);
        BindingAdapterActivity.setVisible(this.linearTxtChannelTitle, viewModelIsLive);
        // Progress is written even when the bar is then hidden for non-live content.
        this.timeProgressBar.setProgress(viewModelProgress);
        BindingAdapterActivity.setVisible(this.timeProgressBar, viewModelIsLiveForProgress);
        TextViewBindingAdapter.setText(this.dayText, viewModelSubtitle);
        TextViewBindingAdapter.setText(this.durationText, viewModelDuration);
        TextViewBindingAdapter.setText(this.title, viewModelTitle);
    }
    // Runs outside the dirty checks, so the toolbar's own pending changes are applied on every
    // pass.
    executeBindingsOn(this.toolbar);
  }
}
