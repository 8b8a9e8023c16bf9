/*
 * Row item carrying the currently selected EnvironmentHelper.Environment.
 */
package ch.cybeno.framework.adapter.viewholders

import ch.cybeno.framework.helpers.EnvironmentHelper

class EnvironmentSettingModel(val currentEnvironment: EnvironmentHelper.Environment)
