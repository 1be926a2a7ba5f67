/*
 * Holds two Kotlin lazy values; each is built by its initializer singleton on first access.
 */
package app.lazy;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class LazyHolders {
   public static final Lazy firstLazy = LazyKt.lazy(FirstLazyInitializer.INSTANCE);
   public static final Lazy secondLazy = LazyKt.lazy(SecondLazyInitializer.INSTANCE);
}
