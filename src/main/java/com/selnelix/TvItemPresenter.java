package com.selnelix;

import com.selnelix.data.model.MyTvItem;

/**
 * Told when a My TV item (such as a recently watched one) is tapped.
 */
public interface TvItemPresenter {

    void onItemClicked(MyTvItem myTvItem);
}
