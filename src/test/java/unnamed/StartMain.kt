/*
 * Renders the main screen to a PNG. Robolectric creates, starts and resumes MainActivity, and
 * NATIVE graphics mode lets the decor view draw real pixels into a bitmap of its own size. The
 * image is written to target/main-screen.png under the working directory, and its path is printed.
 * Nothing is asserted, so the test fails only if something throws.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start: Robolectric hosts MainActivity (create, start, resume) and the window is
 * written to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartMain {

    @Test
    fun start() {
        val window = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        val file = File("target/main-screen.png").absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Main screen: $file")
    }
}
