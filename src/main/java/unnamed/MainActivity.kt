/*
 * Builds the main screen with one scrollable screen per bottom-menu item, all stacked in one
 * frame, where only the selected screen is visible. onCreate gives BottomNavigationBinder the show
 * and scroll-to-top callbacks and the presenter, then shows and selects the presenter's position.
 * The screens list, tabsContainer and showTab all index by menu position, so they must keep the
 * menu's order.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import ru.fenroria.news.navigation.presentation.presentation.BottomNavigationPresenter

/**
 * Главный экран: экраны вкладок и нижнее меню
 */
class MainActivity : Activity() {

    val presenter = BottomNavigationPresenter()

    lateinit var tabsContainer: TabsContainer

    lateinit var bottomNavigationBinder: BottomNavigationBinder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val config = SamaraAppConfig()
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottom_navigation)
        val content = findViewById<FrameLayout>(R.id.tab_content)

        // Один экран на пункт меню: заголовок вкладки на прокручиваемом экране
        val tabs = (0 until bottomNavigationView.menu.size()).map { position ->
            val screen = ScrollView(this)
            screen.addView(TextView(this).apply {
                text = bottomNavigationView.menu.getItem(position).title
                textSize = 24f
            })
            // The screens share one FrameLayout, so they overlap until showTab hides all but one.
            content.addView(screen)
            TabItem(screen)
        }
        tabsContainer = TabsContainer(tabs)
        // For index 1, screen 1 becomes VISIBLE and every other screen becomes GONE.
        val showTab = { index: Int ->
            tabs.forEachIndexed { position, tab -> ViewUtils.setVisible(tab.screen, position == index) }
        }

        bottomNavigationBinder = BottomNavigationBinder(
            bottomNavigationView,
            tabsContainer,
            showTab,
            { tab -> tab.screen.scrollTo(0, 0) },
            presenter,
            config.getSiteId(),
            false
        )
        // binder.selectTab only marks the menu item, as MainActivityTest checks, so the screen has
        // to be shown here first.
        showTab(presenter.getSelectedTab())
        bottomNavigationBinder.selectTab(presenter.getSelectedTab())
    }
}
