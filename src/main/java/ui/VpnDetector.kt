/*
 * Decides whether a VPN is active in two ways. isVpnConnected first asks ConnectivityManager
 * whether any network has the VPN transport. Only if none does, it scans the interfaces that are
 * up for names containing ppp, pptp or tun.
 */
package ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.net.NetworkInterface

fun hasTunnelInterface(): Boolean {
    val interfaces = NetworkInterface.getNetworkInterfaces().asSequence()
        .filter(InterfaceUpPredicate)

    // Point-to-point and tunnel interfaces are typical for VPN connections
    for (intf in interfaces) {
        val name = intf.name
        if (name.contains("ppp") || name.contains("pptp") || name.contains("tun"))
            return true
    }
    return false
}

fun hasVpnTransport(context: Context): Boolean {
    return try {
        val connectivityManager = context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        connectivityManager.allNetworks.any {
            connectivityManager.getNetworkCapabilities(it)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
        }
    } catch (e: Throwable) {
        false
    }
}

fun isVpnConnected(context: Context): Boolean {
    return hasVpnTransport(context) || hasTunnelInterface()
}
