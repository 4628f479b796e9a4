/*
 * Supplies the store named attribute_helper, taken from the PreferenceFactory instance for the
 * owner's context.
 */
package com.zenralix.attribute

import prefs.PreferenceFactory
import prefs.UserSettingsStore

class PreferencesInitializer(private val owner: AttributionUtils) : () -> UserSettingsStore {
    override fun invoke(): UserSettingsStore {
        return PreferenceFactory.getInstance(owner.context).getStore("attribute_helper")
    }
}
