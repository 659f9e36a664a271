package com.selnelix.util;

import com.selnelix.domain.ServiceProvider;

/**
 * The services handed to the programme details presenter (created by DefaultDependencies).
 */
public class DefaultServiceProvider implements ServiceProvider {
}
