/*
 * Reports whether a network interface is up, for use as a filter.
 */
package ui

import java.net.NetworkInterface

object InterfaceUpPredicate : (NetworkInterface) -> Boolean {
    override fun invoke(networkInterface: NetworkInterface): Boolean = networkInterface.isUp
}
