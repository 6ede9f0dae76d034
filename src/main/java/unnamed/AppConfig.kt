/*
 * Declares the app's settings as getters; MainActivity reads just the site id from SamaraAppConfig
 * and passes it to the bottom-navigation binder.
 */
package unnamed

/**
 * Конфигурация приложения
 */
interface AppConfig {

    fun isPushEnabled(): Boolean

    fun getThemeResId(): Int

    fun isSyncEnabled(): Boolean

    fun isLoggingEnabled(): Boolean

    fun getPrefsName(): String

    fun getUserAgent(): String

    fun getAppId(): Int

    fun getSiteId(): Int

    fun getApiKey(): String

    fun getDomain(): String

    fun getBaseUrl(): String

    fun getAnalyticsKey(): String
}
