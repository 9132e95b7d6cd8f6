/*
 * Callback that receives a snapped position, or NO_POSITION, from OnScrollSnapListener.
 */
package bike.pon.connected.util

interface OnSnapPositionChangeListener {
    fun onSnapPositionChanged(position: Int)
}
