/*
 * Response listing make labels; because it is a data class, its equality and copy cover only
 * makes.
 */
package ch.cybeno.common.cf.webservices.responseobjects

import ch.cybeno.common.cf.models.MakeLabel
import ch.cybeno.framework.webservices.responseobjects.MobileApiResponseBase

data class MakeUpdateResponse(val makes: List<MakeLabel>) : MobileApiResponseBase()
