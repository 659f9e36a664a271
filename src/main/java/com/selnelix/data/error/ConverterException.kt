package com.selnelix.data.error

/**
 * Signals a missing mandatory attribute, for example "Attribute title is null but is mandatory."
 */
class ConverterException(attribute: String) : Exception(String.format(ERROR_MEG, attribute)) {

    companion object {
        private const val ERROR_MEG = "Attribute %s is null but is mandatory."
    }
}
