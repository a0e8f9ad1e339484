/*
 * Acts as a function object for MainActivity that, depending on mode, either builds the activity's
 * view binding or fetches its ImageSaveViewModel. Mode 0 inflates the main layout without a parent
 * and looks up each required child by id. A missing child fails fast with a NullPointerException
 * that names the missing view's resource. Any other mode asks a ViewModelProvider over the
 * activity's own store for ImageSaveViewModel under the default key, so repeated calls on the same
 * store yield the same instance.
 */
package app.qrcode.handlers

import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import app.databinding.ActivityMainBinding
import app.editor.ImageSaveViewModel
import app.res2.LayoutIds
import app.res2.ViewIds
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.util.ViewFinder
import qrcodescanner.qrcodegenerator.qrcodereader.activity.MainActivity

class MainActivityInitializer(
    val activity: MainActivity,
    val mode: Int
) : () -> Any {

    /**
     * The return type is Any, so callers must cast the result to ActivityMainBinding or
     * ImageSaveViewModel according to mode.
     */
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                // Inflated with a null parent and attachToRoot false, so nothing is attached here.
                val view = activity.layoutInflater.inflate(LayoutIds.activity_main, null, false)

                val id = ViewIds.bottomAppBar

                // Each lookup casts to the expected widget type. A missing view throws
                // NullPointerException with the id's resource name from getResourceName.
                val bottomAppBar = ViewFinder.findChildViewById(id, view) as BottomAppBar?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                    )

                val id1 = ViewIds.bottomView

                val bottomView = ViewFinder.findChildViewById(id1, view) as BottomNavigationView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(id1))
                    )

                val id2 = ViewIds.cropperProgressBar

                val cropperProgressBar = ViewFinder.findChildViewById(id2, view) as ProgressBar?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(id2))
                    )

                val id3 = ViewIds.fab

                val fab = ViewFinder.findChildViewById(id3, view) as FloatingActionButton?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(id3))
                    )

                val id4 = ViewIds.fragment_container

                val fragmentContainer = ViewFinder.findChildViewById(id4, view) as FrameLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(id4))
                    )

                // The layout root must be a CoordinatorLayout, or this cast throws. It is passed
                // twice to ActivityMainBinding, as the first and the seventh argument.
                val root = view as CoordinatorLayout

                // The toolbar is looked up inline as the last argument, with the same
                // NullPointerException when it is absent.
                val id5 = ViewIds.toolbar

                return ActivityMainBinding(
                    root,
                    bottomAppBar,
                    bottomView,
                    cropperProgressBar,
                    fab,
                    fragmentContainer,
                    root,
                    ViewFinder.findChildViewById(id5, view) as MaterialToolbar?
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                view.resources.getResourceName(id5)
                            )
                        )
                )
            }
            else -> {
                val application = activity.application
                // getInstance returns the application's shared AndroidViewModelFactory, which can
                // construct view models that take the Application.
                val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                // Built on the activity's own ViewModelStore, so the model lives as long as that
                // store.
                val delegate = ViewModelProvider(
                    viewModelStore,
                    factory,
                    defaultViewModelCreationExtras
                )

                val modelClass = ImageSaveViewModel::class
                // qualifiedName is null for local and anonymous classes, which cannot form a key,
                // so they are rejected here.
                val qualifiedName = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")

                // The key is the default-key prefix followed by the class name, the same form
                // ViewModelProvider.get(Class) uses. This instance therefore matches one obtained
                // the usual way.
                return delegate.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".plus(qualifiedName),
                    modelClass.java
                )
            }
        }
    }
}
