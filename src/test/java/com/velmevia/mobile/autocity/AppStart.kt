package com.velmevia.mobile.autocity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.velmevia.mobile.autocity.ui.activities.AuthenticatorActivity
import com.velmevia.mobile.autocity.ui.activities.MainActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as a user launches it, signed out, against the web service stand-in: MainActivity
 * sends the user to the sign-in (AuthenticatorActivity), the first screen. Prints that screen's texts
 * and saves it as app/target/start.png. Not part of the test run; from the project root:
 * mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart : AppTest() {

    @Test
    fun start() {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        val signIn = Robolectric.buildActivity(AuthenticatorActivity::class.java,
            shadowOf(main.get()).nextStartedActivityForResult.intent).setup()
        waitUntil { true }
        val screen = signIn.get().window.decorView
        println(texts(screen).joinToString("\n"))
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        signIn.pause().stop().destroy()
        main.pause().stop().destroy()
    }
}
