/*
 * Reads the two lists side by side, so the option at index i goes with the action at index i. The
 * constructor checks neither list for null or for matching length and keeps both by reference, so
 * later changes by the caller show through the getters.
 */
package com.selnelix.view.model;

import com.selnelix.error.DialogAction;

import java.io.Serializable;
import java.util.List;

/**
 * A picker's localised title and its options, each with the action it gives.
 */
public class NowTvDialogLocalisedPickerModel implements Serializable {

    private final String title;
    private final List<String> options;
    private final List<DialogAction> actions;

    public NowTvDialogLocalisedPickerModel(String title, List<String> options, List<DialogAction> actions) {
        this.title = title;
        this.options = options;
        this.actions = actions;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getOptions() {
        return options;
    }

    public List<DialogAction> getActions() {
        return actions;
    }
}
