/*
 * Reads the installed app's version name from the package manager. It returns an empty string when
 * the name is absent or the package lookup fails.
 */
package com.selnelix.util

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import logging.core.Logger

class BuildHelper {

    companion object {
        fun getAppVersionName(context: Context): String {
            val versionName = ""
            if (TextUtils.isEmpty(versionName)) {
                val appContext = context.applicationContext
                try {
                    val packageInfo = appContext.packageManager.getPackageInfo(
                        appContext.packageName, 0
                    )
                    // A null versionName on the package info falls back to an empty string.
                    return packageInfo!!.versionName ?: ""
                } catch (e: PackageManager.NameNotFoundException) {
                    // A lookup failure is logged, not thrown, and control falls through to the
                    // empty-string return.
                    Logger.logException(e)
                }
            }
            return ""
        }
    }
}
