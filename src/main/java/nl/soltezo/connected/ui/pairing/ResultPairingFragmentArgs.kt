/*
 * Holds the frame number and activation code passed to the pairing result screen and rebuilds them
 * from a navigation Bundle. Equality, hashing and toString use both strings, frame number first,
 * so two instances with equal values compare equal.
 */
package nl.soltezo.connected.ui.pairing

import android.os.Bundle
import androidx.navigation.NavArgs

class ResultPairingFragmentArgs(
  val frameNumber: String,
  val activationCode: String,
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ResultPairingFragmentArgs) return false

    if (frameNumber != other.frameNumber) return false
    if (activationCode != other.activationCode) return false

    return true
  }

  override fun hashCode(): Int {
    // Combines the two hashes as 31 * hash(frameNumber) + hash(activationCode); for example,
    // hashes 2 and 5 give 67.
    var result = frameNumber.hashCode()
    result = 31 * result + activationCode.hashCode()
    return result
  }

  override fun toString(): String {
    return "ResultPairingFragmentArgs(frameNumber=$frameNumber, activationCode=$activationCode)"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ResultPairingFragmentArgs {
      // Set before reading so the bundle unparcels its contents with this class's loader.
      bundle.setClassLoader(ResultPairingFragmentArgs::class.java.classLoader)
      // Each argument must be present and non-null; a missing key or a null value throws
      // IllegalArgumentException instead of returning a partial object.
      val __frameNumber : String?
      if (bundle.containsKey("frameNumber")) {
        __frameNumber = bundle.getString("frameNumber")
        if (__frameNumber == null) {
          throw IllegalArgumentException("Argument \"frameNumber\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"frameNumber\" is missing and does not have an android:defaultValue")
      }
      val __activationCode : String?
      if (bundle.containsKey("activationCode")) {
        __activationCode = bundle.getString("activationCode")
        if (__activationCode == null) {
          throw IllegalArgumentException("Argument \"activationCode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"activationCode\" is missing and does not have an android:defaultValue")
      }
      return ResultPairingFragmentArgs(__frameNumber, __activationCode)
    }
  }
}
