/*
 * Implements ConfigRepo with an empty body, adding no members.
 */
package com.selnelix.datalayer.config

import com.selnelix.domain.config.repository.ConfigRepo

class ConfigRepoImpl : ConfigRepo
