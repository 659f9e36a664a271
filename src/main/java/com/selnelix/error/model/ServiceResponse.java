package com.selnelix.error.model;

import com.selnelix.view.model.ErrorModel;

/**
 * An error answer as the screens show it.
 */
public interface ServiceResponse {
    ErrorModel toErrorModel();
}
