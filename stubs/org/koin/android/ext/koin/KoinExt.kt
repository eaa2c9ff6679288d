// Stand-in for koin-android's org.koin.android.ext.koin (androidContext, androidLogger), built on the real koin-core:
// the Context/Application is declared as a single, the logger writes to android.util.Log.
package org.koin.android.ext.koin

import android.app.Application
import android.content.Context
import android.util.Log
import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.logger.Level
import org.koin.core.logger.Logger
import org.koin.core.logger.MESSAGE
import org.koin.dsl.binds
import org.koin.dsl.module

fun KoinApplication.androidContext(androidContext: Context): KoinApplication {
    // Unlike koin-android, which first logs "[init] declare Android Context" at INFO level, this
    // stub loads the module without logging anything.
    koin.loadModules(listOf(module {
        if (androidContext is Application) single { androidContext } binds arrayOf(Context::class, Application::class)
        else single { androidContext }
    }))
    return this
}

@OptIn(KoinInternalApi::class)
fun KoinApplication.androidLogger(level: Level = Level.INFO): KoinApplication {
    koin.setupLogger(AndroidLogger(level))
    return this
}

class AndroidLogger(level: Level = Level.INFO) : Logger(level) {
    override fun display(level: Level, msg: MESSAGE) {
        when (level) {
            Level.DEBUG -> Log.d("[Koin]", msg)
            Level.INFO -> Log.i("[Koin]", msg)
            Level.WARNING -> Log.w("[Koin]", msg)
            else -> Log.e("[Koin]", msg)
        }
    }
}
