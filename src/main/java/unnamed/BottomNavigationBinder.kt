/*
 * Binds a bottom navigation view to tab indexes. Taps turn menu item ids into positions for the
 * presenter and listeners, and selectTab turns positions back into item ids. Both tables depend on
 * regionId and useAlternateMenu, so selectTab must stay the exact reverse of
 * onNavigationItemSelected. Construction also inflates a badge into the account item, and
 * setBadgeCount later shows or hides it.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import java.util.Locale
import ru.fenroria.news.navigation.presentation.presentation.BottomNavigationPresenter

/**
 * Класс для работы с BottomNavigation
 */
@SuppressLint("RestrictedApi")
class BottomNavigationBinder(
    bottomNavigationView: BottomNavigationView,
    private val tabsContainer: TabsContainer,
    private val onTabSelectedListener: (index: Int) -> Unit,
    private val onTabReselectedListener: (tab: TabItem) -> Unit,
    private val presenter: BottomNavigationPresenter,
    private val regionId: Int,
    private val useAlternateMenu: Boolean
) : NavigationBarView.OnItemSelectedListener {

    private val mBottomNavigationView: BottomNavigationView = bottomNavigationView
    /**
     * Null until init finds the badge, and it stays null if init fails before that. The badge
     * methods use safe calls, so they then do nothing.
     */
    private var mBadgeView: TextView? = null

    init {
        try {

            Analytics.track(NavigationEvent(EventCategory.BottomMenu, EventAction.View))

            // Takes the first child as the menu view. If it is not one, the cast throws and the
            // catch below leaves the account item without a badge.
            val menuView = mBottomNavigationView.getChildAt(0) as BottomNavigationMenuView
            val itemView = menuView.findViewById<BottomNavigationItemView>(R.id.account_item)

            // Inflated against menuView to get layout params, but not attached to it. It is added
            // to the account item below and hidden until a non-zero count arrives.
            val badge = LayoutInflater.from(itemView.context)
                .inflate(R.layout.component__bottom_menu__badge, menuView, false)
            mBadgeView = badge.findViewById(R.id.bottom_menu_badge)

            itemView.addView(badge)

            mBadgeView?.let { ViewUtils.hide(it) }

        } catch (e: Exception) {
            // Failures are only printed, so the binder keeps handling taps without a badge.
            e.printStackTrace()
        }
    }

    // region проверка нажатий

    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        Analytics.track(NavigationEvent(EventCategory.BottomMenu, EventAction.Click))

        // Unknown ids fall back to a plain string, so the tracked label is the toString of either
        // a tab value or that string.
        val trackedTab = when (item.itemId) {
            R.id.main_item -> BottomTab.Digest
            R.id.search_item -> BottomTab.CurrencyExchange
            R.id.account_item -> BottomTab.Profile
            R.id.favorite_item -> BottomTab.Video
            R.id.notif_item -> BottomTab.Wheather
            else -> {
                "Undefined"
            }
        }

        Analytics.track(TabEvent(trackedTab.toString()))

        // Position is the tab index the presenter and listeners use. For example, with regionId 52
        // and useAlternateMenu false the account item gives 2. Ids a branch does not list give 0.
        val position = when {
            "region63".lowercase(Locale.ROOT).contains("weather") -> when (item.itemId) {
                R.id.main_item -> 1
                R.id.search_item -> 2
                R.id.account_item -> 3
                else -> 0
            }

            //иные регионы
            else -> when (regionId) {
                52, 42, 1077 -> {
                    when (useAlternateMenu) {
                        false -> when (item.itemId) {
                            R.id.account_item -> 2
                            R.id.notif_item -> 1
                            else -> 0
                        }

                        else -> {
                            when (item.itemId) {
                                R.id.account_item -> 3
                                R.id.favorite_item -> 2
                                R.id.notif_item -> 1
                                else -> 0
                            }
                        }
                    }
                }
                else -> {
                    when (useAlternateMenu) {
                        false -> {
                            when (item.itemId) {
                                R.id.notif_item -> 1
                                R.id.search_item -> 2
                                R.id.account_item -> 3
                                else -> 0
                            }
                        }
                        else -> {
                            when (item.itemId) {
                                R.id.notif_item -> 1
                                R.id.favorite_item -> 2
                                R.id.search_item -> 3
                                R.id.account_item -> 4
                                else -> 0
                            }
                        }
                    }
                }
            }
        }

        // при ПОВТОРНОМ выборе пункта меню
        if (position != -1 && presenter.getSelectedTab() == position) {
            // Tapping the tab the presenter already holds reports a reselect, with the tab taken
            // from tabsContainer, instead of switching tabs.
            onTabReselectedListener(tabsContainer.tabAt(position))
        } else {
            // The selection listener runs before presenter.selectTab, so during that call
            // getSelectedTab still returns the previous tab.
            onTabSelectedListener(position)
            presenter.selectTab(position)
        }

        // Returning true lets the view mark the tapped item as selected.
        return true
    }

    // endregion

    // region взаимодействие

    /**
     * Выбрать вкладку
     */
    fun selectTab(index: Int) {
        // Setting selectedItemId fires the item-selected listener, so it is removed first to keep
        // onNavigationItemSelected from running. It is restored afterwards, which also registers
        // this binder as the listener if it was not registered before.
        mBottomNavigationView.setOnItemSelectedListener(null)


        // This is the reverse of the table in onNavigationItemSelected. With regionId 52 and
        // useAlternateMenu false, index 2 gives the account item, and a tap on that item maps back
        // to 2. Indexes out of range fall to each branch's default.
        val tabItemId: Int =  when {
            "region63".lowercase(Locale.ROOT).contains("weather") -> when (index) {
                0 -> R.id.notif_item
                1 -> R.id.main_item
                2 -> R.id.search_item
                3 -> R.id.account_item
                else -> R.id.notif_item
            }
            else -> when (regionId) {
                52, 42, 1077 -> {
                    when (useAlternateMenu) {
                        false -> when (index) {
                            0 -> R.id.main_item
                            1 -> R.id.notif_item
                            2 -> R.id.account_item
                            else -> R.id.main_item
                        }
                        else -> {
                            when (index) {
                                0 -> R.id.main_item
                                1 -> R.id.notif_item
                                2 -> R.id.favorite_item
                                3 -> R.id.account_item
                                else -> R.id.main_item
                            }
                        }
                    }
                }
                else -> when (useAlternateMenu) {
                    false -> when (index) {
                        0 -> R.id.main_item
                        1 -> R.id.notif_item
                        2 -> R.id.search_item
                        3 -> R.id.account_item
                        else -> R.id.main_item
                    }
                    else -> {
                        when (index) {
                            0 -> R.id.main_item
                            1 -> R.id.notif_item
                            2 -> R.id.favorite_item
                            3 -> R.id.search_item
                            4 -> R.id.account_item
                            else -> R.id.main_item
                        }
                    }
                }
            }
        }


        mBottomNavigationView.selectedItemId = tabItemId
        mBottomNavigationView.setOnItemSelectedListener(this)
    }

    /**
     * Установить число на бейдже вкладки профиля
     */
    fun setBadgeCount(count: Int) {
        try {
            if (count == 0) {
                mBadgeView?.let { ViewUtils.hide(it) }
            } else {
                // Spaces pad the number. Any non-zero count, including a negative one, shows the
                // badge.
                mBadgeView?.text = " $count "
                mBadgeView?.let { ViewUtils.show(it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Установить видимость [BottomNavigationView]
     */
    fun setNavigationVisible(visible: Boolean) {
        // Showing waits 100 ms on the main looper, but hiding is immediate. A hide made within 100
        // ms of a show is therefore undone when the delayed show runs.
        when (visible) {
            // отображение баттом меню
            true -> Handler(Looper.getMainLooper()).postDelayed(
                {
                    revealNavigation(this)
                },
                100
            )

            // быстрое скрытие меню
            false -> {
                ViewUtils.setVisible(mBottomNavigationView, false)
            }
        }
    }

    /**
     * Отображаем нижнее меню
     */
    private fun revealNavigation(bottomNavigationBinder: BottomNavigationBinder) {
        // Sets visibility on the given binder's view. setNavigationVisible passes this binder.
        ViewUtils.setVisible(bottomNavigationBinder.mBottomNavigationView, true)
    }

    // endregion
}
