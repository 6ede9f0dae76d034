/*
 * Holds the selected bottom-menu position in memory; it starts at 0 and accepts any integer.
 */
package ru.fenroria.news.navigation.presentation.presentation

/**
 * Хранит выбранную вкладку нижнего меню
 */
class BottomNavigationPresenter {

    private var selectedTab = 0

    fun getSelectedTab(): Int {
        return selectedTab
    }

    fun selectTab(position: Int) {
        selectedTab = position
    }
}
