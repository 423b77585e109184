/*
 * Exposes network availability as a Boolean flow built on ConnectivityManager callbacks. Each
 * collector first gets a snapshot from the active network's transports, then a value per network
 * gained or lost; the callback stays registered only while collected.
 */
package ru.sybetra.smarthome.main.presentation

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import ru.sybetra.smarthome.main.domain.NetworkMonitor

/**
 * Реализация [NetworkMonitor], наблюдающая состояние сети через [ConnectivityManager].
 *
 * Основная логика реализации:
 * - при подписке сразу отправляется текущее состояние сети
 * - дальнейшие события регистрируются через [ConnectivityManager.NetworkCallback]
 * - при закрытии потока регистрация callback отменяется в `awaitClose`.
 *
 * @constructor создаёт монитор доступности сети.
 * @param context контекст приложения, используемый для получения [ConnectivityManager].
 */
class NetworkMonitorImpl(context: Context) : NetworkMonitor {

    /**
     * Fetched through the application context, so the passed context itself is not retained.
     */
    private val connectivityManager = context.applicationContext
        .getSystemService(ConnectivityManager::class.java)!!

    /**
     * Поток, испускающий текущую доступность сети.
     *
     * Сразу при подписке отправляет актуальное состояние, затем обновляет его
     * на каждый `onAvailable`/`onLost` из [ConnectivityManager].
     */
    private val networkAvailableFlow = callbackFlow {
        // The snapshot is sent before registering, so a collector gets a value even if no callback
        // fires.
        send(isActiveNetworkAvailable())

        // Callbacks cover only internet-capable networks, a different test from the transport
        // check used for the snapshot.
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            private val availableNetworks = mutableSetOf<Network>()

            override fun onAvailable(network: Network) {
                availableNetworks.add(network)
                // trySend never suspends inside the system callback; a failed send is dropped.
                trySend(true)
            }

            override fun onLost(network: Network) {
                // Each callback reports only its own network, so the value reflects whether any
                // tracked network is still available.
                availableNetworks.remove(network)
                trySend(availableNetworks.isNotEmpty())
            }
        }

        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)

        // Suspends the producer until collection stops, then unregisters the callback.
        awaitClose {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
    }

    /**
     * Возвращает поток состояния доступности сети.
     *
     * @return холодный [Flow] с `true`, если сеть доступна (WIFI, Cellular или EthernetNetwork),
     * и `false`, если активная сеть отсутствует или не использует эти транспорты.
     */
    override val isNetworkAvailable: Flow<Boolean?> get() = networkAvailableFlow

    /**
     * Проверяет текущую активную сеть и её транспорт.
     *
     * Учитываются только транспорты:
     * - Cellular
     * - WIFI
     * - EthernetNetwork
     *
     * @return `true`, если активная сеть существует и использует поддерживаемый транспорт.
     */
    private fun isActiveNetworkAvailable(): Boolean {
        val manager = connectivityManager
        // No active network or no capabilities for it both mean unavailable.
        val network = manager.activeNetwork ?: return false
        val capabilities = manager.getNetworkCapabilities(network) ?: return false

        // Any one of cellular, Wi-Fi or Ethernet counts; a Bluetooth-only network yields false.
        return listOf(
            NetworkCapabilities.TRANSPORT_CELLULAR,
            NetworkCapabilities.TRANSPORT_WIFI,
            NetworkCapabilities.TRANSPORT_ETHERNET,
        ).any(capabilities::hasTransport)
    }
}
