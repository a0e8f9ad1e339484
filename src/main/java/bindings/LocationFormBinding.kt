package bindings

import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.textfield.TextInputEditText

/**
 * The binding of layout_location: the lat/long and map-URL panels, their fields and toggle buttons.
 */
class LocationFormBinding(
    @JvmField val root: LinearLayout,
    @JvmField val button: MaterialButton,
    @JvmField val group: MaterialButtonToggleGroup,
    @JvmField val btnLatLong: MaterialButton,
    @JvmField val btnUrl: MaterialButton,
    @JvmField val editLatitude: TextInputEditText,
    @JvmField val editLongitude: TextInputEditText,
    @JvmField val editUrl: TextInputEditText,
    @JvmField val layoutLatLong: LinearLayout,
    @JvmField val layoutUrl: LinearLayout
)
