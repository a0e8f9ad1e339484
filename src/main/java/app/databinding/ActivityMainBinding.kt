package app.databinding

import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Views of activity_main, built by MainActivityInitializer mode 0: bottomNavigation is the
 * bottomView bar, actionButton the scan fab, and main the root again.
 */
class ActivityMainBinding(
    val root: CoordinatorLayout,
    val bottomAppBar: BottomAppBar,
    val bottomNavigation: BottomNavigationView,
    val cropperProgressBar: ProgressBar,
    val actionButton: FloatingActionButton,
    val fragmentContainer: FrameLayout,
    val main: CoordinatorLayout,
    val toolbar: MaterialToolbar
)
