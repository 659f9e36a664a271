package com.selnelix.view.activity;

import androidx.fragment.app.Fragment;

/**
 * Prepares playback before the player opens; it takes the results of the screens it starts (parental
 * PIN, sign-in) through onActivityResult.
 */
public class PlayBackPreparationFragment extends Fragment {
}
