/*
 * Sealed: implementations stay in this module and package, and each exposes an id and
 * lastUpdatedOn.
 */
package bike.pon.connected.data.model.telemetry

sealed interface Telemetry {
    val id: String
    val lastUpdatedOn: Long
}
