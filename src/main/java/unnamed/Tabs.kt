package unnamed

import android.widget.ScrollView

/**
 * Экран вкладки
 */
class TabItem(val screen: ScrollView)

/**
 * Экраны вкладок, по одному на позицию нижнего меню
 */
class TabsContainer(private val tabs: List<TabItem>) {

    fun tabAt(position: Int): TabItem {
        return tabs[position]
    }
}
