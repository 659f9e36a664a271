/*
 * The form factor of the device the app runs on.
 */
package com.selnelix.domain.system.entity

enum class DeviceType {
    TV, PHONE, TABLET
}
