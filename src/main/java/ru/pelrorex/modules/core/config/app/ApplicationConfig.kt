/*
 * Reads the AppMetrica key and two debug flags from resources at construction; the class is
 * unscoped, so each injection reads them again.
 */
package ru.pelrorex.modules.core.config.app

import android.content.Context
import javax.inject.Inject
import ru.pelrorex.manutd.R

class ApplicationConfig @Inject constructor(context: Context) {
    val yandexAppmetrica: String = context.getString(R.string.yandex_appmetrica)
    val isDebug = context.resources.getBoolean(R.bool.is_debug)
    val applicationDebugMode = context.resources.getBoolean(R.bool.application_debug_mode)
}
