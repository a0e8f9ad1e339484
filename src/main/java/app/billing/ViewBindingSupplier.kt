/*
 * Supplier that, from one untyped argument and a case number fixed at construction, builds a
 * screen's view binding or a serializer, database or lifecycle helper. invoke casts arg to the
 * type its case expects and returns the result as Any?, so callers must pair each index with a
 * matching argument and cast the result back; a mismatch ends in ClassCastException. The binding
 * cases inflate a layout, look up each required child by id in a set order, and either return a
 * binding built from them or throw, naming the first id not found. The class keeps no state
 * besides arg and caseIndex.
 */
package app.billing

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.P_2
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.p_2
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import app.databinding.ActivityPurchaseBinding
import app.databinding.AppLicenceBinding
import app.databinding.FeedbackBinding
import app.databinding.LanguageBinding
import app.databinding.QrCodeGenerateBinding
import app.databinding.QrCodeTypeBinding
import app.databinding.ScanResultBinding
import app.functional.Supplier0
import app.listeners.CallbackHandler
import androidx.lifecycle.LifecycleOwner
import app.observers.ResultObserver
import app.res2.LayoutIds
import app.res2.ViewIds
import app.serialization.PolymorphicTypeSerializer
import app.serialization.builders.buildTypeDescriptor
import app.serialization.descriptors.BuiltTypeDescriptor
import app.serialization.descriptors.ContextBoundDescriptor
import app.serialization.descriptors.PolymorphicTypeKind
import app.serialization.descriptors.StructureTypeKind
import app.serialization.internal.DescriptorHashing
import app.serialization.internal.UnitValueSerializer
import app.database.SupportDatabaseCommand
import app.database.SupportDatabaseHolder
import app.database.SupportDatabaseStatus
import app.sqlite.FrameworkSqliteHelper
import app.sqlite.FrameworkSqliteOpenHelper
import app.storage.DatabaseBuilder
import app.types.SerializerProvider
import app.views.ViewLookup
import java.io.File
import qrcodescanner.qrcodegenerator.qrcodereader.activity.FeedbackActivity
import qrcodescanner.qrcodegenerator.qrcodereader.activity.LanguageActivity
import qrcodescanner.qrcodegenerator.qrcodereader.activity.QrCodeGenerateActivity
import qrcodescanner.qrcodegenerator.qrcodereader.activity.QrCodeTypeActivity
import qrcodescanner.qrcodegenerator.qrcodereader.activity.ScanResultActivity
import qrcodescanner.qrcodegenerator.qrcodereader.app.AppLicenceActivity
import qrcodescanner.qrcodegenerator.qrcodereader.purchase.PurchaseActivity

/**
 * Produces the value selected by [caseIndex] from [arg]; any index not listed builds the licence screen binding.
 */
class ViewBindingSupplier(val arg: Any, val caseIndex: Int) : Supplier0 {
  /**
   * Each listed branch ends in return or throw, so none falls into the code after the when. arg is
   * cast inside each branch, so index 13 given a FeedbackActivity fails with ClassCastException at
   * its first line.
   */
  override fun invoke(): Any? {
    when (caseIndex) {
      0 -> {
        val activity = arg as PurchaseActivity
        val _request_none = PurchaseActivity.REQUEST_NONE
        // Inflated with no parent and attachToRoot false, so the root comes back detached, without
        // its XML layout parameters applied, and must be attached by whoever receives the binding.
        val rootView = activity.layoutInflater.inflate(LayoutIds.activity_purchase, null, false)
        // rootId is reassigned just before every lookup, so a failing lookup leaves it on the id
        // being searched; a layout lacking ivClose ends with rootId = ViewIds.ivClose, and the
        // message names that resource.
        var rootId = ViewIds.appBarLayout
        // Leaves the block at the first missing view; its id is then reported.
        run lookup@{
          // findChildViewById yields null for a missing view, the nullable cast lets that null
          // through, and the elvis exits only the run block; a view that exists but has another
          // type throws ClassCastException instead.
          val appBarLayout = ViewLookup.findChildViewById(rootId, rootView) as AppBarLayout? ?: return@lookup
          rootId  = ViewIds.btnPro
          val btnPro = ViewLookup.findChildViewById(rootId, rootView) as MaterialButton? ?: return@lookup
          rootId  = ViewIds.imageViewBackground
          val imageViewBackground = ViewLookup.findChildViewById(rootId, rootView) as ShapeableImageView? ?: return@lookup
          rootId  = ViewIds.imageViewForeground
          val imageViewForeground = ViewLookup.findChildViewById(rootId, rootView) as ShapeableImageView? ?: return@lookup
          rootId  = ViewIds.ivClose
          val ivClose = ViewLookup.findChildViewById(rootId, rootView) as MaterialButton? ?: return@lookup
          rootId  = ViewIds.layoutAppName
          val layoutAppName = ViewLookup.findChildViewById(rootId, rootView) as LinearLayout? ?: return@lookup
          rootId  = ViewIds.layoutProFeatures
          val layoutProFeatures = ViewLookup.findChildViewById(rootId, rootView) as LinearLayout? ?: return@lookup
          rootId  = ViewIds.layoutPurchase
          val layoutPurchase = ViewLookup.findChildViewById(rootId, rootView) as LinearLayout? ?: return@lookup
          // The root is cast midway through the lookups, so views before this line are checked
          // first, and a root that is not a ConstraintLayout throws ClassCastException rather than
          // the missing-view error.
          val root  = rootView as ConstraintLayout
          rootId  = ViewIds.progressBar
          val progressBar = ViewLookup.findChildViewById(rootId, rootView) as ProgressBar? ?: return@lookup
          rootId  = ViewIds.progressBarView
          val progressBarView = ViewLookup.findChildViewById(rootId, rootView) as MaterialCardView? ?: return@lookup
          rootId  = ViewIds.txtPurchase
          val txtPurchase = ViewLookup.findChildViewById(rootId, rootView) as MaterialTextView? ?: return@lookup
          rootId  = ViewIds.txtPurchaseRestore
          val txtPurchaseRestore = ViewLookup.findChildViewById(rootId, rootView) as MaterialButton? ?: return@lookup
          rootId  = ViewIds.txtTitle
          val txtTitle = ViewLookup.findChildViewById(rootId, rootView) as MaterialTextView? ?: return@lookup
          rootId  = ViewIds.txtUnlockAllFeatures
          val txtUnlockAllFeatures = ViewLookup.findChildViewById(rootId, rootView) as MaterialTextView? ?: return@lookup
          // Because run is inline, this return leaves invoke itself from inside the lambda; the
          // root view fills both the first and the seventh constructor slots.
          return ActivityPurchaseBinding(root, appBarLayout, imageViewBackground, imageViewForeground, ivClose, layoutPurchase, root, progressBarView, txtPurchase, txtPurchaseRestore)
        }
        // Reached only after a lookup returned to the label. getResourceName turns the int id into
        // its package:type/name form and itself throws Resources.NotFoundException for an unknown
        // id.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(rootId))
      }
      1 -> {
        // arg must be the PolymorphicTypeSerializer; it feeds both the builder callback and the
        // context below.
        val scope = arg as PolymorphicTypeSerializer
        // The descriptor gets this fixed serial name, the OPEN polymorphic kind and no type
        // parameters; CallbackHandler bound to the serializer with index 6 supplies its body.
        val polyDescriptor = buildTypeDescriptor("kotlinx.serialization.Polymorphic", PolymorphicTypeKind.OPEN, emptyArray(),
              CallbackHandler (scope, 6))
        val baseSerializerContext = scope.context
        // Pairs the new descriptor with the serializer's context; each invoke builds a fresh pair.
        return ContextBoundDescriptor(polyDescriptor, baseSerializerContext)
      }
      // arg is a list whose first element is the provider; an empty list throws
      // IndexOutOfBoundsException, and any further elements are ignored.
      2 -> return ((arg as ArrayList<*>)[0] as SerializerProvider).resolve()
      // The hash is computed from the descriptor together with its parameter descriptors, so two
      // descriptors with different parameters can hash differently.
      3 -> return (arg as BuiltTypeDescriptor).let { DescriptorHashing.hashCodeOf(it, it.parameterDescriptors) }
      // Same builder pattern as case 1, but for the kotlin.Unit serial name with the OBJECT
      // structure kind, the UnitValueSerializer in arg feeding its CallbackHandler, and no context
      // wrapper.
      4 -> return buildTypeDescriptor("kotlin.Unit", StructureTypeKind.OBJECT, emptyArray(), CallbackHandler (arg as
					UnitValueSerializer, 8))
      // Casts arg to ViewModelStoreOwner and returns the call's result unchanged.
      5 -> return P_2.e(arg as ViewModelStoreOwner)
      // Boolean result: true when the database is closed, or open with a transaction running;
      // false only for an open database with no transaction. The || stops after isOpen on a closed
      // database, so inTransaction is not called on it.
      6 -> return !(arg as SupportDatabaseStatus).database.isOpen() || (arg as SupportDatabaseStatus).database.inTransaction()
      7 -> return with ((arg as SupportDatabaseCommand)) {
        // The SQL text is created first, then both assertion calls run before the writable
        // database is obtained, so anything they raise happens before that database is opened.
        val query = createQuery()
        // database must be a SupportDatabaseHolder; any other implementation throws
        // ClassCastException here.
        val holder = database as SupportDatabaseHolder
        holder.assertNotMainThread()
        holder.assertNotSuspendingTransaction()
        // The compiled statement is the value of the with block and so the value of invoke.
        holder.openHelper().writableDatabase().compileStatement(query)
      }
      // Passes ":memory:" as the database name, which in SQLite denotes an in-memory database
      // rather than a file.
      8 -> return (arg as DatabaseBuilder).open(":memory:")
      // Iterator over the array's elements in index order; an empty array gives an iterator whose
      // hasNext is false straight away.
      9 -> return (arg as Array<Any?>).iterator()
      10 -> {
        val owner = arg as LifecycleOwner
        // A new ResultObserver is added on every call, so invoking twice registers two observers;
        // Unit is returned only because invoke must return a value.
        owner.lifecycle.addObserver(ResultObserver(owner, 0))
        return Unit
      }
      11 -> {
        // arg is the configuration; callback, context, name, noBackup and writeAheadLoggingEnabled
        // are all read from it.
        val config = arg as FrameworkSqliteOpenHelper
        val helperCallback = config.callback
        val ctx = config.context
        val dbName = config.databaseName
        val sqlHelper = with(config) {
          // Only a named database that opts out of backup is relocated: name "cache.db" with
          // noBackup true becomes the absolute path of cache.db under the context's
          // noBackupFilesDir, which Android leaves out of backups.
          if (dbName != null && noBackup) {
            val backupDir = File(ctx.noBackupFilesDir, dbName)
            FrameworkSqliteHelper(ctx, backupDir.absolutePath, p_2(11), helperCallback)
          } else {
            // Otherwise the name is passed unchanged, and a null name reaches the helper as null.
            FrameworkSqliteHelper(ctx, dbName, p_2(11), helperCallback)
          }
        }
        // Write-ahead logging is set after construction but before the return, so every caller
        // receives a helper already configured.
        sqlHelper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
        return sqlHelper
      }
      12 -> {
        val activity = arg as FeedbackActivity
        // Same inflate-and-lookup pattern as case 0, for the feedback layout, whose root must be a
        // ConstraintLayout.
        val view = activity.layoutInflater.inflate(LayoutIds.activity_feedback, null, false)
        var id = ViewIds.appBar
        // id tracks the view currently sought, so a layout missing its toolbar is reported under
        // the toolbar resource name.
        run lookup@{
          val appBar = ViewLookup.findChildViewById(id, view) as AppBarLayout? ?: return@lookup
          id  = ViewIds.button_send_mail
          val buttonSendMail = ViewLookup.findChildViewById(id, view) as MaterialButton? ?: return@lookup
          id  = ViewIds.edit_text_feedback
          val editTextFeedback = ViewLookup.findChildViewById(id, view) as TextInputEditText? ?: return@lookup
          id  = ViewIds.toolbar
          val toolbar = ViewLookup.findChildViewById(id, view) as MaterialToolbar? ?: return@lookup
          val root = view as ConstraintLayout
          // Built from the root and the three views after it, and only once every lookup above has
          // succeeded.
          return FeedbackBinding(root, buttonSendMail, editTextFeedback, toolbar)
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
      }
      13 -> {
        val activity = arg as LanguageActivity
        // Language screen: same pattern, but the root here must be a CoordinatorLayout.
        val view = activity.layoutInflater.inflate(LayoutIds.activity_language, null, false)
        var id = ViewIds.appBarLayout
        run lookup@{
          val appBarLayout = ViewLookup.findChildViewById(id, view) as AppBarLayout? ?: return@lookup
          id  = ViewIds.btnSave
          val btnSave = ViewLookup.findChildViewById(id, view) as MaterialButton? ?: return@lookup
          // The root is cast between lookups and later passed twice, in the first and third slots
          // of the binding.
          val root  = view as CoordinatorLayout
          id  = ViewIds.recyclerView
          val recyclerView = ViewLookup.findChildViewById(id, view) as RecyclerView? ?: return@lookup
          id  = ViewIds.toolbar
          val toolbar = ViewLookup.findChildViewById(id, view) as MaterialToolbar? ?: return@lookup
          return LanguageBinding(root, btnSave, root, recyclerView, toolbar)
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
      }
      14 -> {
        val activity = arg as QrCodeGenerateActivity
        // QR generation screen: the root must be a ConstraintLayout, cast after the first two
        // lookups.
        val view = activity.layoutInflater.inflate(LayoutIds.activity_qr_code_generate, null, false)
        var id = ViewIds.appbarLayout
        run lookup@{
          val appbarLayout = ViewLookup.findChildViewById(id, view) as AppBarLayout? ?: return@lookup
          id  = ViewIds.fragmentContainer
          val fragmentContainer = ViewLookup.findChildViewById(id, view) as FrameLayout? ?: return@lookup
          val root  = view as ConstraintLayout
          id  = ViewIds.toolbar
          val toolbar = ViewLookup.findChildViewById(id, view) as MaterialToolbar? ?: return@lookup
          return QrCodeGenerateBinding(root, fragmentContainer, toolbar)
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
      }
      15 -> {
        val activity = arg as QrCodeTypeActivity
        val view = activity.layoutInflater.inflate(LayoutIds.activity_qr_code_type, null, false)
        // Here the root is cast before any lookup, so a wrong root type throws ClassCastException
        // even when every child exists.
        val root  = view as CoordinatorLayout
        // recyclerViewPersonal is sought first, so it is the id reported when the layout has none
        // of these views.
        var id = ViewIds.recyclerViewPersonal
        run lookup@{
          val recyclerViewPersonal = ViewLookup.findChildViewById(id, view) as RecyclerView? ?: return@lookup
          id  = ViewIds.recyclerViewSocial
          val recyclerViewSocial = ViewLookup.findChildViewById(id, view) as RecyclerView? ?: return@lookup
          id  = ViewIds.textViewPersonal
          val textViewPersonal = ViewLookup.findChildViewById(id, view) as MaterialTextView? ?: return@lookup
          id  = ViewIds.textViewSocial
          val textViewSocial = ViewLookup.findChildViewById(id, view) as MaterialTextView? ?: return@lookup
          id  = ViewIds.toolbar
          val toolbar = ViewLookup.findChildViewById(id, view) as MaterialToolbar? ?: return@lookup
          return QrCodeTypeBinding(root, root, recyclerViewPersonal, recyclerViewSocial, toolbar)
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
      }
      16 -> {
        val activity = arg as ScanResultActivity
        val view = activity.layoutInflater.inflate(LayoutIds.activity_scan_result, null, false)
        var id = ViewIds.constraintLayout
        run lookup@{
          // The view under the constraintLayout id must be a FlexboxLayout; any other type throws
          // ClassCastException.
          val constraintLayout = ViewLookup.findChildViewById(id, view) as FlexboxLayout? ?: return@lookup
          id  = ViewIds.divider
          val divider = ViewLookup.findChildViewById(id, view) as MaterialDivider? ?: return@lookup
          id  = ViewIds.ivCopyIcon
          val ivCopyIcon = ViewLookup.findChildViewById(id, view) as ShapeableImageView? ?: return@lookup
          id  = ViewIds.ivIcon
          val ivIcon = ViewLookup.findChildViewById(id, view) as ShapeableImageView? ?: return@lookup
          id  = ViewIds.ivShareIcon
          val ivShareIcon = ViewLookup.findChildViewById(id, view) as ShapeableImageView? ?: return@lookup
          id  = ViewIds.layoutAd
          val layoutAd = ViewLookup.findChildViewById(id, view) as LinearLayout? ?: return@lookup
          id  = ViewIds.layoutCopy
          val layoutCopy = ViewLookup.findChildViewById(id, view) as MaterialCardView? ?: return@lookup
          id  = ViewIds.layoutData
          val layoutData = ViewLookup.findChildViewById(id, view) as MaterialCardView? ?: return@lookup
          id  = ViewIds.layoutDecodedText
          val layoutDecodedText = ViewLookup.findChildViewById(id, view) as LinearLayout? ?: return@lookup
          id  = ViewIds.layoutEditQr
          val layoutEditQr = ViewLookup.findChildViewById(id, view) as MaterialCardView? ?: return@lookup
          id  = ViewIds.layoutShare
          val layoutShare = ViewLookup.findChildViewById(id, view) as MaterialCardView? ?: return@lookup
          // The root must be a CoordinatorLayout, cast after the card and layout lookups, so a
          // missing child among those is reported first.
          val root = view as CoordinatorLayout
          id  = ViewIds.toolbar
          val toolbar = ViewLookup.findChildViewById(id, view) as MaterialToolbar? ?: return@lookup
          id  = ViewIds.txtCopyText
          val txtCopyText = ViewLookup.findChildViewById(id, view) as MaterialTextView? ?: return@lookup
          id  = ViewIds.txtDate
          val txtDate = ViewLookup.findChildViewById(id, view) as MaterialTextView? ?: return@lookup
          id  = ViewIds.txtDecoded
          val txtDecoded = ViewLookup.findChildViewById(id, view) as MaterialTextView? ?: return@lookup
          id  = ViewIds.txtShareText
          val txtShareText = ViewLookup.findChildViewById(id, view) as MaterialTextView? ?: return@lookup
          id  = ViewIds.txtTypeText
          val txtTypeText = ViewLookup.findChildViewById(id, view) as MaterialTextView? ?: return@lookup
          // Every lookup above must succeed before the binding is built; the root fills both the
          // first and the eighth slots.
          return ScanResultBinding(root, constraintLayout, ivIcon, layoutAd, layoutCopy, layoutEditQr, layoutShare, root, toolbar, txtDate, txtDecoded, txtTypeText)
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
      }
    }

    // With an unlisted index, arg must be an AppLicenceActivity; caseIndex 17 or -1 with any other
    // argument throws ClassCastException here.
    var _activity = arg as AppLicenceActivity
    val _request_none = AppLicenceActivity.defaultFlag
    val view = _activity.layoutInflater.inflate(LayoutIds.activity_app_licence, null, false)
    // Only one child is required, so rootId can be a val: no later lookup could need it changed.
    val rootId = ViewIds.layoutShowAdsProgress
    // Without a labelled block, the missing view throws inline through the elvis operator, with
    // the same message format.
    val layoutShowAdsProgress = ViewLookup.findChildViewById(rootId, view) as LinearLayout? ?: throw NullPointerException(
        "Missing required view with ID: "
            + view.getResources().getResourceName(rootId)
    )
    // The root cast comes after the child lookup, so a missing child is reported before a wrong
    // root type.
    val root = view as CoordinatorLayout
    return AppLicenceBinding(root, layoutShowAdsProgress)
  }
}
