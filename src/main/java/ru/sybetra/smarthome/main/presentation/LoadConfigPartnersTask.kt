/*
 * Returns the view model's getConfigPartners result unchanged, suspending until it completes.
 */
package ru.sybetra.smarthome.main.presentation

import ru.sybetra.smarthome.services.partners.domain.models.ConfigPartners

internal suspend fun loadConfigPartnersTask(model: MainViewModel): ConfigPartners =
     model.getConfigPartners()
