/*
 * Abstract getters for a track's id, name, language and selected state.
 */
package com.selnelix.player.model;

public abstract class AudioSubtitleMetaData {

    public abstract int getId();

    public abstract String getName();

    public abstract String getLanguage();

    public abstract boolean isSelected();
}
