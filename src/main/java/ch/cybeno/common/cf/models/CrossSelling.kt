/*
 * Describes one cross-selling entry of an Ad; all fields default to null.
 */
package ch.cybeno.common.cf.models

class CrossSelling(val title : String? = null,
                   val description : String? = null,
                   val linkText: String? = null,
                   val linkUrl: String? = null)
