package com.selnelix.error;

/**
 * What a dialog button or choice asks the screen to do.
 */
public enum DialogAction {
    ACTION_FINISH_OK,
    ACTION_LOCKED_OUT,
    ACTION_WRONG_PIN_ENTERED,
    ACTION_PLAY_STREAM,
    ACTION_PLAY_FROM_DOWNLOAD,
    ACTION_TRY_AGAIN_DOWNLOAD,
    ACTION_OK_GOT_IT,
    ACTION_DELETE_DOWNLOAD
}
