package unnamed

/**
 * Вкладки нижнего меню для аналитики
 */
enum class BottomTab { Digest, CurrencyExchange, Profile, Video, Wheather }
