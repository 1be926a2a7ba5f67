package app.config

import java.util.concurrent.TimeUnit

/**
 * Supplies the cache lifetime of six hours, which is 21,600,000 ms.
 */
internal object ConfigTtlProvider : Function0<Long> {

  override operator fun invoke(): Long {
    return TimeUnit.HOURS.toMillis(6)
  }
}
