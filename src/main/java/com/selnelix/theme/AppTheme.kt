package com.selnelix.theme

/**
 * The look the app runs with; ThemeHandler gives each one its grid handler.
 */
enum class AppTheme {
    NOWTV
}
