/*
 * Callback that receives the item a user picks in a RadioAdapter.
 */
package nl.soltezo.connected.util

interface RadioInteractionListener<in T : Any> {
    fun onItemSelected(modelElement: T)
}
