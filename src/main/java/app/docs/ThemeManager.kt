package app.docs

import knf.kuma.tv.R

object ThemeManager {
    /** The theme every screen sets before its views are inflated: a MaterialComponents one without an action bar. */
    fun currentTheme() = R.style.AppTheme
}
