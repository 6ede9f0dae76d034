/*
 * Robolectric tests that pin SamaraAppConfig's user-agent string, the String URL extensions, and
 * two appcompat strings resolved through the R$string class.
 */
package unnamed

import androidx.appcompat.`R$string`
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppConfigAndUrlTest {

    @Test
    fun userAgentIsBuiltWithTheDomainAndSdk() {
        // The user agent is compared as an exact string, so any change in how SamaraAppConfig
        // builds it fails this test.
        assertEquals("news.example/3.26.8 (com.example.reader; build:3260879; 35)", SamaraAppConfig().getUserAgent())
    }

    @Test
    fun urlHelpers() {
        assertEquals(73926452L, "https://news.example/text/world/73926452/comments/".parseIdFromUrl())
        // A path with no digits makes parseIdFromUrl throw instead of returning a fallback value.
        assertThrows(StringIndexOutOfBoundsException::class.java) { "/comments".parseIdFromUrl() }
        assertTrue("https://news.example/".isHttpUrl())
        assertFalse("news.example".isHttpUrl())
    }

    @Test
    fun appcompatStringIdsMatchTheCompiledTable() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("Navigate home", context.getString(`R$string`.abc_action_bar_home_description))
        assertEquals("Search", context.getString(`R$string`.search_menu_title))
    }
}
