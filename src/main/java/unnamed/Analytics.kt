package unnamed

import android.util.Log

/**
 * Аналитика. Stand-in for the analytics service, which can't be had here: each tracked event is
 * written to android.util.Log under the tag "Analytics".
 */
object Analytics {

    fun track(event: AnalyticsEvent) {
        Log.i("Analytics", event.toString())
    }
}

/**
 * Событие аналитики
 */
sealed class AnalyticsEvent

data class NavigationEvent(val category: EventCategory, val action: EventAction) : AnalyticsEvent()

data class TabEvent(val tab: String) : AnalyticsEvent()

enum class EventCategory { BottomMenu }

enum class EventAction { View, Click }
