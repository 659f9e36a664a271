/*
 * Keeps fifteen view references in public final fields, assigned once by the constructor in the
 * order of its parameters, plus a view model slot. getViewModel reads the slot and subclasses fill
 * it through setViewModel. Any view field may be null, so code using one checks it first.
 */
package com.selnelix.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selnelix.corecomponents.view.widget.CustomTextView;
import com.selnelix.corecomponents.view.widget.NowTvImageView;
import com.selnelix.corecomponents.view.widget.channel_logo.ChannelLogoImageView;
import com.selnelix.libs.widget.ageRatingBadge.AgeRatingBadge;
import com.selnelix.view.model.LinearViewModel;
import com.selnelix.view.widget.ThemedProgressBar;

/**
 * Base of the linear-channel details page (activity_pdp_linear, every folder): its views and the
 * LinearViewModel they show. A folder variant that lacks a view passes null for it.
 */
public abstract class LinearBaseBinding extends ViewDataBinding {

    public final AgeRatingBadge ageRatingBadge;
    public final CustomTextView alsoInBundle;
    /**
     * extraView3, extraView4 and extraView13 are typed as plain View, so only View methods reach
     * them without a cast.
     */
    public final View extraView3;
    public final View extraView4;
    public final NowTvImageView background;
    public final ChannelLogoImageView channelLogo;
    public final NowTvImageView posterImage;
    public final ImageView liveIcon;
    public final View subtitlesAvailable;
    public final ThemedProgressBar timeProgressBar;
    public final View extraView13;
    public final CustomTextView dayText;
    public final CustomTextView errorText;
    public final CustomTextView durationText;
    public final CustomTextView title;
    @Bindable
    protected LinearViewModel mViewModel;

    /**
     * Parameter order must match the field assignments below. The many View and CustomTextView
     * parameters share types, so swapping two still compiles but wires the wrong view.
     */
    protected LinearBaseBinding(Object bindingComponent, View root, int localFieldCount,
            AgeRatingBadge ageRatingBadge, CustomTextView alsoInBundle, View extraView3, View extraView4,
            NowTvImageView background, ChannelLogoImageView channelLogo, NowTvImageView posterImage,
            ImageView liveIcon, View subtitlesAvailable, ThemedProgressBar timeProgressBar, View extraView13,
            CustomTextView dayText, CustomTextView errorText, CustomTextView durationText, CustomTextView title) {
        super(bindingComponent, root, localFieldCount);
        this.ageRatingBadge = ageRatingBadge;
        this.alsoInBundle = alsoInBundle;
        this.extraView3 = extraView3;
        this.extraView4 = extraView4;
        this.background = background;
        this.channelLogo = channelLogo;
        this.posterImage = posterImage;
        this.liveIcon = liveIcon;
        this.subtitlesAvailable = subtitlesAvailable;
        this.timeProgressBar = timeProgressBar;
        this.extraView13 = extraView13;
        this.dayText = dayText;
        this.errorText = errorText;
        this.durationText = durationText;
        this.title = title;
    }

    public LinearViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Left abstract, so each concrete subclass decides how the model is stored and applied to
     * these views.
     */
    public abstract void setViewModel(LinearViewModel viewModel);
}
