/*
 * Copies any map's entries into a new mutable HashMap.
 */
package stripe.support

internal fun Map<Any?, Any?>.toHashMap(): HashMap<Any?, Any?> {
  return hashMapOf<Any?, Any?>(*this.entries.map { (key, value) -> key to value }.toTypedArray())
}
