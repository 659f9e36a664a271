package com.selnelix.domain.config.repository

/**
 * The app configuration as the domain layer sees it.
 */
interface ConfigRepo
