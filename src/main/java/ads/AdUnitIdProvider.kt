package ads

/**
 * Gives the ad unit id that a screen loads its ads with.
 */
interface AdUnitIdProvider {
    fun adUnitId(): String
}
