package unnamed

import android.os.Build

/**
 * Базовая конфигурация приложения
 */
internal abstract class BaseAppConfig : AppConfig {

    private val loggingEnabled = false

    private val pushEnabled = false

    /**
     * A fixed resource id that subclasses cannot change.
     */
    private val themeResId = 2131952426

    private val prefsName = "com.example.reader.shared_prefs"

    /**
     * The SDK level is read once per instance. On SDK 34 this gives "/3.26.8 (com.example.reader;
     * build:3260879; 34)".
     */
    private val userAgentSuffix = "/3.26.8 (com.example.reader; build:3260879; ${Build.VERSION.SDK_INT})"

    private val syncEnabled = true


    /**
     * Возвращаем суффикс для user agent
     */
    protected fun getUserAgentSuffix(): String {
        return userAgentSuffix
    }

    /**
     * Включены ли push-уведомления
     */
    override fun isPushEnabled(): Boolean {
        return pushEnabled
    }

    /**
     * Возвращаем id стиля приложения
     */
    override fun getThemeResId(): Int {
        return themeResId
    }

    /**
     * Включена ли синхронизация
     */
    override fun isSyncEnabled(): Boolean = syncEnabled

    /**
     * Включен ли логгинг
     */
    override fun isLoggingEnabled(): Boolean {
        return loggingEnabled
    }


    /**
     * Возвращаем префикс имени для файла настроек
     */
    override fun getPrefsName(): String {
        // Used as the settings file name.
        return prefsName
    }
}
