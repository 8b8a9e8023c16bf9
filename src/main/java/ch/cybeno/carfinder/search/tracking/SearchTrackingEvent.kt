/*
 * Defines the search screen's analytics events as a closed set of singleton objects. Each object
 * maps to an action label, an element label and an event model. All events share the same page,
 * screen and screen-class values, so only the action, element and model kind vary. The when
 * expressions are exhaustive over the sealed class, so a new object will not compile until each of
 * the three mappings handles it. DidView becomes a screen view, the two make-ordering events
 * become filter changes, and every other event becomes a funnel action.
 */
package ch.cybeno.carfinder.search.tracking

import ch.cybeno.tracking.models.BaseEventModel
import ch.cybeno.tracking.models.TrackingEvent

/**
 * Sealed so that the when blocks below can list every subclass without an else branch; any new
 * event must appear in action, element and toEventModel.
 */
sealed class SearchTrackingEvent : TrackingEvent {

    /**
     * Each event is a stateless singleton with no payload, so the mappings match it by type alone
     * and the value the user picked is not part of the event.
     */
    object DidSetMake : SearchTrackingEvent()
    object DidFilterByMostPopularMakes : SearchTrackingEvent()
    object DidRemoveMakesFilter : SearchTrackingEvent()
    object DidSetModel : SearchTrackingEvent()
    object DidSetType : SearchTrackingEvent()
    object DidSetVehicleType : SearchTrackingEvent()
    object DidSetPrice : SearchTrackingEvent()
    object DidSetYear : SearchTrackingEvent()
    object DidSetMileage : SearchTrackingEvent()
    object DidSetEnginePower : SearchTrackingEvent()
    object DidSetFuel : SearchTrackingEvent()
    object DidSetConsumption : SearchTrackingEvent()
    object DidSetBody : SearchTrackingEvent()
    object DidSetSeats : SearchTrackingEvent()
    object DidSetColor : SearchTrackingEvent()
    object DidSetDriveType : SearchTrackingEvent()
    object DidSetDoors : SearchTrackingEvent()
    object DidSetCO2Emissions : SearchTrackingEvent()
    object DidSetTransmission : SearchTrackingEvent()
    object DidSetEnergyLabel : SearchTrackingEvent()
    object DidSetEuroStandard : SearchTrackingEvent()
    object DidSetLocation : SearchTrackingEvent()
    /**
     * Enabling and disabling the inspection toggle are separate objects, so each direction gets
     * its own element label while both share the click action.
     */
    object DidEnableInspectionToggle : SearchTrackingEvent()
    object DidDisableInspectionToggle : SearchTrackingEvent()
    object DidTapSearchHistory : SearchTrackingEvent()
    object DidResetSearchCriteria : SearchTrackingEvent()
    object DidExpandExtraSearchCriteria : SearchTrackingEvent()
    object DidCollapseExtraSearchCriteria : SearchTrackingEvent()
    object DidView : SearchTrackingEvent()
    object DidTapSearchButton : SearchTrackingEvent()

    /**
     * These four values are the same for every event, so all search events are reported under one
     * page and screen; listName is always null here.
     */
    override val listName: String? = null
    override val pageName = "2nd level"
    override val screenName = "car market | 2nd level"
    override val screenClass: String = "/carfinder/default"

    /**
     * DidView yields an empty action, the two make-ordering events yield change order, and every
     * other event yields click; for example, DidSetFuel gives click.
     */
    override val action
        get() = when (this) {
            is DidView -> ""

            is DidTapSearchHistory,
            is DidResetSearchCriteria,
            is DidSetMake,
            is DidSetModel,
            is DidSetType,
            is DidSetPrice,
            is DidSetYear,
            is DidSetMileage,
            is DidSetEnginePower,
            is DidSetFuel,
            is DidSetBody,
            is DidSetDriveType,
            is DidSetTransmission,
            is DidSetLocation,
            is DidEnableInspectionToggle,
            is DidDisableInspectionToggle,
            is DidExpandExtraSearchCriteria,
            is DidCollapseExtraSearchCriteria,
            is DidTapSearchButton,
            is DidSetVehicleType,
            is DidSetConsumption,
            is DidSetSeats,
            is DidSetColor,
            is DidSetDoors,
            is DidSetCO2Emissions,
            is DidSetEnergyLabel,
            is DidSetEuroStandard -> "click"

            is DidFilterByMostPopularMakes,
            is DidRemoveMakesFilter -> "change order"
        }

    /**
     * Element names the control the user touched; for example, DidSetPrice gives entry - price to
     * and DidRemoveMakesFilter gives all makes, while DidView again yields an empty string.
     */
    override val element
        get() = when (this) {
            is DidView -> ""
            is DidTapSearchHistory -> "search history"
            is DidResetSearchCriteria -> "remove all filters"
            is DidSetMake -> "entry - brand"
            is DidFilterByMostPopularMakes -> "most popular makes"
            is DidRemoveMakesFilter -> "all makes"
            is DidSetModel -> "entry - model"
            is DidSetType -> "entry - type"
            is DidSetPrice -> "entry - price to"
            is DidSetYear -> "entry - year from"
            is DidSetMileage -> "entry - mileage"
            is DidSetEnginePower -> "entry - engine power"
            is DidSetFuel -> "entry - fuel"
            is DidSetBody -> "entry - body type"
            is DidSetDriveType -> "entry - drive"
            is DidSetTransmission -> "entry - transmission"
            is DidSetLocation -> "entry - location"
            is DidEnableInspectionToggle -> "entry - enable inspection completed"
            is DidDisableInspectionToggle -> "entry - disable inspection completed"
            is DidExpandExtraSearchCriteria -> "entry - more search criteria"
            is DidCollapseExtraSearchCriteria -> "entry - fewer search criteria"
            is DidTapSearchButton -> "entry - search CTA"
            is DidSetVehicleType -> "entry - vehicle type "
            is DidSetConsumption -> "entry - "
            is DidSetSeats -> "entry - seats"
            is DidSetColor -> "entry - color"
            is DidSetDoors -> "entry - doors"
            is DidSetCO2Emissions -> "entry - co2 emissions"
            is DidSetEnergyLabel -> "entry - energy label"
            is DidSetEuroStandard -> "entry - euro standard"
        }


    /**
     * Only the DidView branch passes extras on; funnel-action and filter-change models are built
     * without them, so extras given with any other event are dropped.
     */
    override fun toEventModel(extras: Map<String, String>): BaseEventModel = when (this) {
        is DidView -> toScreenViewEventModel(extras)
        is DidTapSearchHistory,
        is DidResetSearchCriteria,
        is DidSetMake,
        is DidSetModel,
        is DidSetType,
        is DidSetPrice,
        is DidSetYear,
        is DidSetMileage,
        is DidSetEnginePower,
        is DidSetFuel,
        is DidSetBody,
        is DidSetDriveType,
        is DidSetTransmission,
        is DidSetLocation,
        is DidEnableInspectionToggle,
        is DidDisableInspectionToggle,
        is DidExpandExtraSearchCriteria,
        is DidCollapseExtraSearchCriteria,
        is DidSetVehicleType,
        is DidSetConsumption,
        is DidSetSeats,
        is DidSetColor,
        is DidSetDoors,
        is DidSetCO2Emissions,
        is DidSetEnergyLabel,
        is DidSetEuroStandard,
        is DidTapSearchButton -> toFunnelActionEventModel()
        is DidFilterByMostPopularMakes,
        is DidRemoveMakesFilter -> toFilterChangeEventModel()
    }
}
