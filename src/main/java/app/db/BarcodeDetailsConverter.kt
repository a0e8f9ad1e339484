/*
 * Serialises BarcodeDetails with one shared Gson instance, so every write uses the same settings.
 */
package app.db

import com.google.gson.Gson
import com.privevel.support.model.barcode.BarcodeDetails

/**
 * The history DAOs' type converter: BarcodeDetails are stored as their Gson JSON (CallbackHandler
 * kinds 3 and 4 read them back with [gson]).
 */
class BarcodeDetailsConverter {
    val gson = Gson()

    fun toJson(details: BarcodeDetails): String = gson.toJson(details)
}
