/*
 * Holds references to the card's nine views in public final fields, set once by the constructor
 * from whatever the caller passes, next to a view model slot. Reading goes through getViewModel,
 * while storing and binding a model is left to the subclass's setViewModel.
 */
package com.selnelix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selnelix.corecomponents.view.widget.CustomTextView;
import com.selnelix.corecomponents.view.widget.channel_logo.ChannelLogoImageView;
import com.selnelix.libs.widget.ageRatingBadge.AgeRatingBadge;
import com.selnelix.view.model.LinearViewModel;

/**
 * Base of the linear details card (pdp_linear_details, default and sw600dp): its views and the
 * LinearViewModel they show.
 */
public abstract class CardBaseBinding extends ViewDataBinding {

    public final AgeRatingBadge ageRatingBadge;
    public final CustomTextView badge;
    public final LinearLayout detailsMovieHeader;
    public final ChannelLogoImageView channelLogo;
    public final View subtitleIcon;
    public final CustomTextView descriptionText;
    public final CustomTextView liveLabel;
    public final CustomTextView ratingText;
    public final CustomTextView titleText;
    @Bindable
    protected LinearViewModel mViewModel;

    /**
     * Passes localFieldCount straight to ViewDataBinding and stores each view as given, without
     * null checks.
     */
    protected CardBaseBinding(Object bindingComponent, View root, int localFieldCount,
            AgeRatingBadge ageRatingBadge, CustomTextView badge, LinearLayout detailsMovieHeader,
            ChannelLogoImageView channelLogo, View subtitleIcon, CustomTextView descriptionText,
            CustomTextView liveLabel, CustomTextView ratingText, CustomTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.ageRatingBadge = ageRatingBadge;
        this.badge = badge;
        this.detailsMovieHeader = detailsMovieHeader;
        this.channelLogo = channelLogo;
        this.subtitleIcon = subtitleIcon;
        this.descriptionText = descriptionText;
        this.liveLabel = liveLabel;
        this.ratingText = ratingText;
        this.titleText = titleText;
    }

    public LinearViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The only abstract member, so every concrete card binding must decide how a model is stored
     * and shown.
     */
    public abstract void setViewModel(LinearViewModel viewModel);
}
