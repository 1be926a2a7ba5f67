package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app

/**
 * Returns the shared [FirebaseAnalytics] instance of the default Firebase app. If no instance has
 * been created yet, a new one will be created.
 */
fun Firebase.getAnalytics(): FirebaseAnalytics {
  // Double-checked locking: @Volatile lets the unlocked check see an instance published by another
  // thread.
  if (instance == null) {
    synchronized(lock) {
      if (instance == null) {
        instance = FirebaseAnalytics.getInstance(Firebase.app.applicationContext)
      }
    }
  }
  // The value is non-null here because it was set under the lock.
  return instance!!
}

@Volatile
private var instance: FirebaseAnalytics? = null

private val lock = Any()
