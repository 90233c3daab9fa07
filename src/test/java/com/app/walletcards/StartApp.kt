package com.app.walletcards

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import com.app.walletcards.network.CardApiService
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app as its host runs it: MainActivity under Robolectric, the card API pointed at the backend
 * stand-in on a free port; saves what the app shows to target/screenshots/start.png.
 * Not part of the test run: `mvn test -Dtest=StartApp` (see README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class StartApp {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun start() {
        CardApiService.baseUrl = TestBackend.url
        ActivityScenario.launch(MainActivity::class.java)
        // Waiting for idle lets composition and layout finish, so the root view has its size
        // before it is drawn.
        rule.waitForIdle()
        // captureToImage() hangs under Robolectric, so draw the window's root view instead.
        val view = (rule.onRoot().fetchSemanticsNode().root as ViewRootForTest).view.rootView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // mkdirs creates target/screenshots when it is absent, and the absolute path is what gets
        // printed.
        val file = File("target/screenshots/start.png").absoluteFile.apply { parentFile!!.mkdirs() }
        // PNG is lossless, so the quality of 100 is ignored.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $file")
    }
}
