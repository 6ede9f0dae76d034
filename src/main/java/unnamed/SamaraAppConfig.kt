/*
 * Supplies the fixed app and site id 63, domain, base url and keys on top of the shared defaults.
 */
package unnamed

/**
 * Конфиг для Самары 63
 */
internal class SamaraAppConfig : BaseAppConfig() {

    private val appId = 63

    private val siteId = 63

    private val cityName = "samara"

    private val domain = "news.example"

    /**
     * domain is declared above, so getDomain already returns it here. The result is the domain
     * followed by the base suffix, for example "news.example/3.26.8 (...)".
     */
    private val userAgent = getDomain() + getUserAgentSuffix()

    private val baseUrl = "https://news.example/"

    private val apiKey = "YOUR_API_KEY"

    private val extraParam = ""


    private val analyticsKey = "YOUR_ANALYTICS_KEY"

    /**
     * Возвращаем user agent с принудительным указанием домена
     */
    override fun getUserAgent(): String {
        return userAgent
    }

    override fun getAppId(): Int {
        return appId
    }

    override fun getSiteId(): Int {
        return siteId
    }

    override fun getApiKey(): String {
        return apiKey
    }

    override fun getDomain(): String {
        return domain
    }

    /**
     * Возвращаем базовый url
     */
    override fun getBaseUrl(): String {
        return baseUrl
    }

    override fun getAnalyticsKey(): String {
        return analyticsKey
    }


}
