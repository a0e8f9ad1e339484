/*
 * Builds a star-rating dialog that sends high ratings to an app store and turns into a feedback
 * form for low ones. Builder collects the title, package name, store URLs, session interval and
 * form listener. buildAndShow creates a RatingDialog, whose init inflates the layout, wires the
 * listeners and creates the AlertDialog. showDialog then uses SharedPreferences to decide whether
 * to display it. The preferences file is named from the package plus "_RatingDialog" and holds a
 * session counter, a show-never flag and the app version saved with that flag.
 */
package com.privevel.android.rating

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.RatingBar.OnRatingBarChangeListener

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.privevel.android.rating.databinding.DialogRatingBinding

class RatingDialog private constructor(activity: AppCompatActivity, builder: Builder, theme: Int) : MaterialAlertDialogBuilder(activity, theme) {
    private val session: Int
    private val title: String
    private val validMessage: String
    private val binding: DialogRatingBinding
    /**
     * Prefix of the preferences file name. init sets it before any preference access, and it falls
     * back to the activity's package when the builder's name is empty.
     */
    private var myPackageName: String? = null
    private var alertDialog: AlertDialog? = null
    /**
     * Decides whether this call shows the dialog. Session 1 returns true before any preference is
     * read, so the dialog shows on every call whatever the show-never flag says. For other
     * sessions, the flag blocks it, and so does a stored version equal to the current one. The
     * stored counter (default 1) then counts calls. With session 3, the first two calls store 2
     * and 3 and return false; the third finds 3, resets to 1 and returns true.
     */
    private fun checkIfSessionMatches(currentSession: Int): Boolean {
        if (currentSession == 1) return true
        val sharedPreferences =
            this.context.getSharedPreferences(this.myPackageName + "_RatingDialog", Context.MODE_PRIVATE)
        if (sharedPreferences.getBoolean(
                "show_never",
                false
            )
        ) return false
        val lastSavedVersionValue = sharedPreferences.getInt(
            "AppRater_App_Version",
            -1
        )
        val currentVersionValue = RatingEx.getAppVersion(this.context)
        if (lastSavedVersionValue == currentVersionValue) return false
        val sessionCount = sharedPreferences.getInt(
            "session_count",
            1
        )
        return if (currentSession == sessionCount) {
            sharedPreferences.edit().putInt("session_count", 1).apply()
            true
        } else if (currentSession > sessionCount) {
            sharedPreferences.edit()
                .putInt("session_count", sessionCount + 1).apply()
            false
        } else {
            // A counter above the session value lands here. For example, a stored 4 with session
            // lowered to 3 restarts at 2. A session of 0 or below keeps landing here and never
            // shows.
            sharedPreferences.edit()
                .putInt("session_count", 2).apply()
            false
        }
    }

    /**
     * If the saved version differs from the current one, it removes both the show-never flag and
     * the saved version, so a new release can prompt again. This includes the -1 default when
     * nothing was saved.
     */
    private fun clearRatingOnVersionChanged(context: Context) {
        val versionCode = RatingEx.getAppVersion(context)
        val sharedPreferences =
            context.getSharedPreferences(this.myPackageName + "_RatingDialog", Context.MODE_PRIVATE)
        val lastSavedVersionValue = sharedPreferences.getInt(
            "AppRater_App_Version",
            -1
        )
        if (lastSavedVersionValue != versionCode) {
            sharedPreferences.edit().remove("show_never")
                .remove("AppRater_App_Version").apply()
        }
    }

    private fun isValidate(editable: Editable, message: String): Boolean {
        return RatingEx.validateEditText(binding.textInputLayoutOutlineBox, editable, message)
    }

    /**
     * Blocks the dialog for the current app version. checkIfSessionMatches reads both values, and
     * clearRatingOnVersionChanged removes them once the version changes.
     */
    private fun showNever() {
        val preferencesEditor =
            this.context.getSharedPreferences(this.myPackageName + "_RatingDialog", Context.MODE_PRIVATE).edit()
        preferencesEditor.putInt("AppRater_App_Version", RatingEx.getAppVersion(this.context))
            .putBoolean("show_never", true).apply()
    }

    /**
     * The check updates the stored counter itself, so every call counts toward the session
     * interval even when nothing is shown.
     */
    fun showDialog() {
        if (checkIfSessionMatches(session)) {
            alertDialog?.show()
        }
    }

    private fun onCancelClicked(view: View?) {
        alertDialog?.dismiss()
    }

    private fun onSubmitClicked(
        builder: Builder,
        activity: AppCompatActivity,
        view: View?
    ) {
        val text = binding.textInputEditLayoutOutlineBox.editableText
        if (isValidate(text, validMessage)) {
            if (binding.textInputEditLayoutOutlineBox.text != null) {
                val str = binding.textInputEditLayoutOutlineBox.text.toString()
                val n = str.length
                var firstIndex = 0
                var lastIndex = n - 1
                // While flag is false, the loop scans forward from the start; after the first char
                // above code 32, it scans back from the end. For example, "  ok \n" ends with
                // firstIndex 2 and lastIndex 3, giving "ok". An all-blank string pushes firstIndex
                // past lastIndex and gives "".
                var flag = false
                // Trim leading and trailing whitespace and control characters
                while (firstIndex <= lastIndex) {
                    val c = str[if (!flag) firstIndex else lastIndex]
                    val isBlankChar = c.code <= 32
                    if (!flag) {
                        if (!isBlankChar) {
                            flag = true
                        } else {
                            ++firstIndex
                        }
                    } else {
                        if (!isBlankChar) {
                            break
                        }
                        --lastIndex
                    }
                }
                val newText = str.subSequence(firstIndex, lastIndex + 1).toString()
                // Only non-empty trimmed text reaches the listener, together with the current star
                // value. Empty text shakes the field and leaves the dialog open.
                if (!TextUtils.isEmpty(newText)) {
                    val ratingDialogFormListener = builder.ratingDialogFormListener
                    ratingDialogFormListener?.onFormSubmitted(
                        binding.dialogRatingRatingBar.rating,
                        newText
                    )
                    alertDialog?.dismiss()
                } else {
                    val animShake =
                        AnimationUtils.loadAnimation(activity, R.anim.shake)
                    binding.textInputEditLayoutOutlineBox.startAnimation(animShake)
                }
            } else {
                binding.textInputLayoutOutlineBox.error = validMessage
            }
        } else {
            binding.textInputLayoutOutlineBox.error = validMessage
        }
    }

    /**
     * Validates when the field loses focus, so the error appears even if the user never typed. The
     * cast relies on this listener being attached to the EditText in init.
     */
    private fun onFocusChanged(view: View?, isFocused: Boolean) {
        if (!isFocused) {
            RatingEx.validateEditText(
                binding.textInputLayoutOutlineBox,
                (view as EditText?)!!.text,
                validMessage
            )
        }
    }

    /**
     * Order matters here. myPackageName must be set before clearRatingOnVersionChanged builds the
     * preferences name from it, and alertDialog must exist before the listeners that dismiss it
     * can fire.
     */
    init {
        session = builder.session
        title = builder.title
        validMessage = builder.msgEnterValidMessage
        binding = DialogRatingBinding.inflate(activity.layoutInflater)
        if (builder.myPackageName!!.isEmpty()) myPackageName = activity.packageName else myPackageName =
            builder.myPackageName
        if (builder.isClearRating) clearRatingOnVersionChanged(context)
        alertDialog = this.setView(binding.root).create()
        binding.textViewTitle.text = title
        binding.dialogRatingDescription.text = activity.getString(R.string.rating_dialog_message)
        binding.buttonNegative.text =
            activity.getString(R.string.rating_dialog_no)
        binding.buttonNegative.setOnClickListener { view -> onCancelClicked(view) }
        binding.buttonPositive.setOnClickListener { view ->
            onSubmitClicked(builder, activity, view)
        }
        // A rating above RATING_DIALOG_MIN (e.g. 4 or 5) records show-never, opens the store and
        // closes the dialog. A rating of 3 or less turns the same dialog into a feedback form.
        binding.dialogRatingRatingBar.onRatingBarChangeListener =
            OnRatingBarChangeListener { ratingBar, rating, b ->
                if (ratingBar.rating > RatingEx.RATING_DIALOG_MIN) {
                    showNever()
                    // The flag only picks which store app and deep link openInPlayStore tries. The
                    // URLs come from the builder, which updateUrl builds for the same flag when it
                    // is set through the setters.
                    val isSamsungDevice = builder.isSamsungDevice
                    if (isSamsungDevice) {
                        RatingEx.openInPlayStore(
                            activity,
                            myPackageName ?: activity.packageName,
                            true,
                            builder.myPlayStoreUrl,
                            builder.myPlayStoreWebUrl
                        )
                    } else {
                        RatingEx.openInPlayStore(
                            activity,
                            myPackageName ?: activity.packageName,
                            false,
                            builder.myPlayStoreUrl,
                            builder.myPlayStoreWebUrl
                        )
                    }
                    alertDialog?.dismiss()
                } else {
                    binding.buttonNegative.text = activity.getString(R.string.rating_dialog_cancel)
                    binding.buttonPositive.text =
                        activity.getString(R.string.rating_dialog_submit)
                    binding.textViewTitle.text =
                        activity.getString(R.string.rating_dialog_feedback_title)
                    binding.buttonPositive.visibility = View.VISIBLE
                    binding.textInputLayoutOutlineBox.visibility = View.VISIBLE
                    // The bar and description become INVISIBLE rather than GONE, so they keep
                    // their space. The button row is re-anchored below the input box instead.
                    binding.dialogRatingRatingBar.visibility = View.INVISIBLE
                    binding.dialogRatingDescription.visibility = View.INVISIBLE
                    val layoutParams =
                        binding.layoutController.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.topToBottom = binding.textInputLayoutOutlineBox.id
                    binding.layoutController.layoutParams = layoutParams
                }
            }
        binding.textInputEditLayoutOutlineBox.addTextChangedListener(object : MyTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                RatingEx.validateEditText(
                    binding.textInputLayoutOutlineBox,
                    editable,
                    validMessage
                )
            }
        })
        binding.textInputEditLayoutOutlineBox.setOnFocusChangeListener { view, isFocused ->
            onFocusChanged(
                view,
                isFocused
            )
        }
    }

    companion object {
        /** The negative button's click, as the merged listener (BarcodeTypeClickListener 17) calls it. */
        @JvmStatic
        fun handleClick(dialog: RatingDialog, view: View?) = dialog.onCancelClicked(view)
    }

    /**
     * The store URLs start as Play Store links for the activity's package. setPackageName and
     * setSamsungDevice rebuild them whenever the package or the store flag changes.
     */
    class Builder(private val activity: AppCompatActivity) {
        var title: String
        var myPackageName: String
        var isSamsungDevice = false
        /**
         * The dialog shows on every session-th call; the default 1 shows it on every call.
         */
        internal var session = 1
        var myPlayStoreUrl: String
        var myPlayStoreWebUrl: String
        var ratingDialogFormListener: RatingDialogFormListener? = null
        var isClearRating = false
        var msgEnterValidMessage = "Enter valid message"
        fun setSamsungDevice(isSamsungDevice: Boolean): Builder {
            this.isSamsungDevice = isSamsungDevice
            updateUrl()
            return this
        }

        fun onRatingBarFormSummit(ratingDialogFormListener: RatingDialogFormListener?): Builder {
            this.ratingDialogFormListener = ratingDialogFormListener
            return this
        }

        fun setValidMessage(message: String): Builder {
            msgEnterValidMessage = message
            return this
        }

        fun session(session: Int): Builder {
            this.session = session
            return this
        }

        private fun updateUrl() {
            if (isSamsungDevice) {
                myPlayStoreUrl = "samsungapps://ProductDetail/$myPackageName"
                myPlayStoreWebUrl = "https://apps.samsung.com/appquery/appDetail.as?appId=$myPackageName"
            } else {
                myPlayStoreUrl = "market://details?id=$myPackageName"
                myPlayStoreWebUrl = "https://play.google.com/store/apps/details?id=$myPackageName"
            }
        }

        /**
         * Returns nothing, so it can't be chained with the other setters. The dialog's init reads
         * the flag once.
         */
        fun clearRatingIfVersionChange(isClearRating: Boolean) {
            this.isClearRating = isClearRating
        }

        /**
         * Each call builds a new dialog, and showDialog may still decide not to show it. If the
         * activity is finishing, it throws instead of creating one.
         */
        @JvmOverloads
        @Throws(Exception::class)
        fun buildAndShow(ratingDialogTheme: Int = 0) {
            this.activity.also {
                if (!it.isFinishing) {
                    RatingDialog(
                        activity,
                        this, ratingDialogTheme
                    ).showDialog()
                } else throw Exception("Activity is finishing, can't open Rating Dialog!")
            }
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setPackageName(packageName: String): Builder {
            myPackageName = packageName
            updateUrl()
            return this
        }

        /**
         * The defaults match what updateUrl gives with the store flag off.
         */
        init {
            title = activity.getString(R.string.rating_dialog_title)
            myPackageName = activity.packageName
            myPlayStoreUrl = "market://details?id=$myPackageName"
            myPlayStoreWebUrl = "https://play.google.com/store/apps/details?id=$myPackageName"
        }
    }
}
