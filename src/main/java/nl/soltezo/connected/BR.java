/*
 * Declares no members, so this class defines no binding-resource IDs.
 */
package nl.soltezo.connected;

public class BR {
}
