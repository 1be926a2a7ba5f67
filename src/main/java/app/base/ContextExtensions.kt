package app.base

import android.content.Context
import android.content.res.Configuration
import android.os.Build

// Below API 23 the context is replaced by one created from a default configuration.
val Context.configurated: Context
    get() {
        var ctx = this
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ctx = createConfigurationContext(Configuration())
        }
        // From API 23 on, the receiver itself is returned unchanged.
        return ctx
    }
