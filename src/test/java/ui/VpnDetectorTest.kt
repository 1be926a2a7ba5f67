/*
 * Checks, under Robolectric's shadow ConnectivityManager, that hasVpnTransport reports false at
 * first, and that both hasVpnTransport and isVpnConnected report true once a network whose
 * capabilities carry the VPN transport is added.
 */
package ui

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class VpnDetectorTest {

    @Test
    fun seesAVpnTransport() {
        val context = RuntimeEnvironment.getApplication()
        val cm = context.getSystemService(ConnectivityManager::class.java)!!
        // Baseline: no network has been given VPN capabilities yet, so this must be false.
        assertFalse(hasVpnTransport(context))

        val network = ShadowNetwork.newInstance(7)
        // Added with the active network's info so that the manager lists it; the capabilities set
        // below are attached to this same network.
        shadowOf(cm).addNetwork(network, cm.activeNetworkInfo)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        shadowOf(cm).setNetworkCapabilities(network, caps)
        assertTrue(hasVpnTransport(context))
        assertTrue(isVpnConnected(context))
    }
}
