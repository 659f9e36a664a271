/*
 * An image view that shows a channel logo from the URL its presenter hands it. It loads through
 * the parent's URL loading, which clears the view on a blank URL.
 */
package com.selnelix.corecomponents.view.widget.channel_logo;

import android.content.Context;
import android.util.AttributeSet;

import com.selnelix.corecomponents.view.widget.NowTvImageView;

/**
 * A channel logo: its presenter hands it the logo URL to show.
 */
public class ChannelLogoImageView extends NowTvImageView implements ChannelLogoContract.View {

    private ChannelLogoContract.Presenter presenter;

    public ChannelLogoImageView(Context context) {
        super(context);
    }

    public ChannelLogoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelLogoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChannelLogoContract.Presenter getPresenter() {
        return presenter;
    }

    /**
     * Only stores the presenter; nothing here starts or stops it with the attach state.
     */
    public void setPresenter(ChannelLogoContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showChannelLogoUrl(String urlTemplate) {
        // The template goes to the loader as it is, with no size parameter added here.
        setImageURI(urlTemplate);
    }
}
