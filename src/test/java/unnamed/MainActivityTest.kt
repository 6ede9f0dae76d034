/*
 * Drives MainActivity under Robolectric through bottom-menu taps and direct binder calls. Each
 * test checks which screens are VISIBLE, the presenter's position, the badge, the timing of bar
 * visibility, and analytics. Events are read back from Robolectric's captured log under the tag
 * "Analytics", where Analytics writes each event's toString. start() sets up a fresh activity for
 * each test, so tests that count events first clear the startup View event.
 */
package unnamed

import android.os.Looper
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowLog
import ru.fenroria.news.navigation.presentation.presentation.BottomNavigationPresenter

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private lateinit var activity: MainActivity
    private lateinit var bar: BottomNavigationView

    @Before
    fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        bar = activity.findViewById(R.id.bottom_navigation)
    }

    private fun events() = ShadowLog.getLogsForTag("Analytics").map { it.msg }

    /**
     * Checks only positions 0 to 3; any screen beyond them is not counted.
     */
    private fun shownTabs() = (0 until 4).filter { activity.tabsContainer.tabAt(it).screen.visibility == View.VISIBLE }

    /**
     * Clicks the item's own view inside the bar, so selection goes through the bar as a user tap
     * would, unlike a direct binder.selectTab call.
     */
    private fun tap(itemId: Int) = bar.findViewById<View>(itemId).performClick()

    @Test
    fun startShowsTheBarWithTheFirstTab() {
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(R.id.main_item, bar.selectedItemId)
        assertEquals(listOf(0), shownTabs())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bottom_menu_badge).visibility)
        // Startup logs exactly one View event and no Click, so selecting the first tab in onCreate
        // is not tracked as a tap.
        assertEquals(listOf("NavigationEvent(category=BottomMenu, action=View)"), events())
    }

    @Test
    fun tapShowsTheTabAndTracksIt() {
        ShadowLog.clear()
        tap(R.id.notif_item)
        assertEquals(listOf(1), shownTabs())
        assertEquals(1, activity.presenter.getSelectedTab())
        assertEquals(R.id.notif_item, bar.selectedItemId)
        // A tap logs a Click and then a TabEvent; in this menu the second item reports the
        // Wheather tab.
        assertEquals(listOf("NavigationEvent(category=BottomMenu, action=Click)", "TabEvent(tab=Wheather)"), events())
    }

    @Test
    fun tapOnTheSelectedTabScrollsItToTheTop() {
        val screen = activity.tabsContainer.tabAt(0).screen
        (screen.getChildAt(0) as TextView).height = 5000
        shadowOf(Looper.getMainLooper()).idle()
        screen.scrollTo(0, 800)
        assertEquals(800, screen.scrollY)
        // Tapping the already selected item scrolls its screen back to 0, while the position and
        // the shown screen stay the same.
        tap(R.id.main_item)
        assertEquals(0, screen.scrollY)
        assertEquals(0, activity.presenter.getSelectedTab())
        assertEquals(listOf(0), shownTabs())
    }

    @Test
    fun selectTabSelectsWithoutListenerThenReattaches() {
        ShadowLog.clear()
        // selectTab(3) only marks account_item as selected; the presenter, the shown screen and
        // the log stay as they were.
        activity.bottomNavigationBinder.selectTab(3)
        assertEquals(R.id.account_item, bar.selectedItemId)
        assertEquals(0, activity.presenter.getSelectedTab())
        assertEquals(listOf(0), shownTabs())
        assertEquals(emptyList<String>(), events())
        // A later tap still reaches the presenter, and here search_item maps to position 2.
        tap(R.id.search_item)
        assertEquals(2, activity.presenter.getSelectedTab())
    }

    @Test
    fun badgeShowsThePaddedCountAndZeroHidesIt() {
        val badge = activity.findViewById<TextView>(R.id.bottom_menu_badge)
        activity.bottomNavigationBinder.setBadgeCount(5)
        // The count is padded with one space on each side.
        assertEquals(" 5 ", badge.text.toString())
        assertEquals(View.VISIBLE, badge.visibility)
        activity.bottomNavigationBinder.setBadgeCount(0)
        // A count of zero hides the badge instead of showing 0.
        assertEquals(View.GONE, badge.visibility)
    }

    @Test
    fun hidingIsImmediateShowingWaits100Ms() {
        activity.bottomNavigationBinder.setNavigationVisible(false)
        assertEquals(View.GONE, bar.visibility)
        activity.bottomNavigationBinder.setNavigationVisible(true)
        // Hiding takes effect at once, but showing waits 100 ms, so the bar is still GONE at 99 ms
        // and VISIBLE at 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(99, TimeUnit.MILLISECONDS)
        assertEquals(View.GONE, bar.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MILLISECONDS)
        assertEquals(View.VISIBLE, bar.visibility)
    }

    /** Each branch's item to position table, through selectTab's inverse table and back. */
    @Test
    fun positionTablesOfTheOtherRegionsAndMenus() {
        val items = listOf(R.id.main_item, R.id.notif_item, R.id.favorite_item, R.id.search_item, R.id.account_item)
        // Each key pairs the binder's site-id argument with its boolean flag, and each value lists
        // the items expected at positions 0, 1, 2 and on. For example, (52, false) puts
        // account_item at position 2, so favorite_item and search_item get no position.
        val cases = mapOf(
            Pair(52, false) to listOf(R.id.main_item, R.id.notif_item, R.id.account_item),
            Pair(1077, true) to listOf(R.id.main_item, R.id.notif_item, R.id.favorite_item, R.id.account_item),
            Pair(63, true) to items
        )
        for ((region, expected) in cases) {
            val view = BottomNavigationView(activity)
            // Every case's bar holds all five items; only the case decides which of them the
            // binder maps.
            items.forEach { view.menu.add(0, it, 0, "") }
            val tabs = TabsContainer(items.map { TabItem(ScrollView(activity)) })
            var position = -1
            val binder = BottomNavigationBinder(
                view, tabs, { position = it }, { position = (0 until 5).first { i -> tabs.tabAt(i) === it } },
                BottomNavigationPresenter(), region.first, region.second
            )
            expected.forEachIndexed { index, itemId ->
                binder.selectTab(index)
                assertEquals("$region selectTab($index)", itemId, view.selectedItemId)
                // Feeding the selected item back must give the same index, which checks that the
                // two tables are inverses of each other.
                binder.onNavigationItemSelected(view.menu.findItem(itemId))
                assertEquals("$region item of tab $index", index, position)
            }
            // An item id that is not in the menu falls back to position 0.
            binder.onNavigationItemSelected(RoboMenuItem(R.id.tab_content))
            assertEquals("$region unknown item", 0, position)
        }
    }
}
