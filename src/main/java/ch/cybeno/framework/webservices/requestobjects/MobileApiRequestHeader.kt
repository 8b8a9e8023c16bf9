package ch.cybeno.framework.webservices.requestobjects

import ch.cybeno.framework.helpers.ContextHelper
import ch.cybeno.framework.helpers.LocaleHelper

/**
 * Both values are read eagerly at construction, so the app context must already be available when
 * a request object is created.
 */
class MobileApiRequestHeader {
    /**
     * Language code of the app
     */
    val language: String = LocaleHelper.getInstance().getLanguage(ContextHelper.getAppContext())

    /**
     * Current locale tag of the app
     */
    val locale: String = LocaleHelper.getInstance().getCurrentLocaleTag(ContextHelper.getAppContext())
}
