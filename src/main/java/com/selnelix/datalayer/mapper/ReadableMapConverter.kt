/*
 * Fixes a domain mapper's input to a ReadableMap, leaving subclasses to choose the result type.
 */
package com.selnelix.datalayer.mapper

import com.facebook.react.bridge.ReadableMap
import com.selnelix.domain.common.BaseMapperToDomain

abstract class ReadableMapConverter<R : Any> : BaseMapperToDomain<ReadableMap, R>()
