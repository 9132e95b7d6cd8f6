/*
 * This class holds no navigation actions: its constructor is private and its companion object is
 * empty.
 */
package nl.soltezo.connected.ui.main.more

@Suppress("UNCHECKED_CAST")
class MoreFragmentDirections private constructor() {
  companion object
}
