package com.selnelix.player.ui;

/**
 * The kinds of player screen: regular content, kids content and short-form clips, each with the
 * player controls it offers.
 */
public enum ScreenSize {
    REGULAR(new PlayerControls(true, true)),
    KIDS(new PlayerControls(false, true)),
    SHORTFORM(new PlayerControls(true, false));

    private final PlayerControls playerControls;

    ScreenSize(PlayerControls playerControls) {
        this.playerControls = playerControls;
    }

    public PlayerControls getPlayerControls() {
        return playerControls;
    }

    /**
     * The controls a screen offers: seeking forward by a double tap and the skip-intro button.
     */
    public static final class PlayerControls {
        private final boolean doubleTapForwardEnabled;
        private final boolean skipIntroEnabled;

        PlayerControls(boolean doubleTapForwardEnabled, boolean skipIntroEnabled) {
            this.doubleTapForwardEnabled = doubleTapForwardEnabled;
            this.skipIntroEnabled = skipIntroEnabled;
        }

        public boolean isDoubleTapForwardEnabled() {
            return doubleTapForwardEnabled;
        }

        public boolean isSkipIntroEnabled() {
            return skipIntroEnabled;
        }
    }
}
