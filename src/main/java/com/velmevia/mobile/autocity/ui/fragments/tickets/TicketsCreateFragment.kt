/*
 * Builds the form for filing a ticket: the user picks a type, area and classification from
 * spinners, writes a description plus an optional action and observation, and attaches one photo
 * from the gallery or the camera. On startup a progress dialog opens and the lists load one after
 * another, with each callback starting the next request, so areas follow types and classifications
 * follow areas. Taking a photo first passes a check of storage and camera permissions, which may
 * send the user to the system settings screen and resume in onResume through forceReload. The
 * picture is kept in avatarBitmap, which validate requires and bind encodes into the TicketRequest
 * given to presenter.create. Picker, camera and gallery results come back through
 * onActivityResult, keyed by request codes from AppSettings.
 */
package com.velmevia.mobile.autocity.ui.fragments.tickets

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.util.Base64
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import com.lanlalor.framework.AppSettings
import com.lanlalor.framework.views.Button
import com.lanlalor.framework.views.EditText
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.BaseFragment
import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.model.doRequest.TicketRequest
import com.velmevia.mobile.autocity.core.model.response.Area
import com.velmevia.mobile.autocity.core.model.response.Classification
import com.velmevia.mobile.autocity.core.model.response.Status
import com.velmevia.mobile.autocity.core.model.response.Type
import com.velmevia.mobile.autocity.core.utils.BodyRequest
import com.velmevia.mobile.autocity.core.utils.DialogUtil
import com.velmevia.mobile.autocity.core.view.Alert
import com.velmevia.mobile.autocity.core.view.DialogPermission
import com.velmevia.mobile.autocity.core.view.ProgressDialog
import com.velmevia.mobile.autocity.presenters.tickets.create.GenerateTicketPresenter
import com.velmevia.mobile.autocity.presenters.tickets.create.interfaces.IGenerateTicketView
import com.velmevia.mobile.autocity.ui.activities.SelectAreaActivity
import com.velmevia.mobile.autocity.ui.activities.SelectTypesActivity
import com.google.android.material.textfield.TextInputLayout

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.ArrayList

import javax.inject.Inject

import org.ksoap2.serialization.PropertyInfo

/**
 * Serves as the presenter's view, receiving results through the runOnUIThread callbacks, and as
 * the one click listener for the image, clear, submit, type and area views, branching on the view
 * id in onClick.
 */
class TicketsCreateFragment : BaseFragment(), IGenerateTicketView, View.OnClickListener {
    /**
     * Set by generateTicketSubComponent.inject in onCreateView, like the three adapters, so none
     * of them may be touched before that call.
     */
    @Inject
    lateinit var presenter: GenerateTicketPresenter

    /**
     * Backs the ticketType spinner. It receives the same lists in the same calls as dataSetType,
     * which keeps their indices aligned; onActivityResult relies on that when it turns a match in
     * dataSetType into a spinner position.
     */
    @Inject
    lateinit var adapterType: ArrayAdapter<Type>

    /**
     * Backs the ticketArea spinner and stays index-aligned with dataSetArea in the same way.
     */
    @Inject
    lateinit var adapterArea: ArrayAdapter<Area>

    @Inject
    lateinit var adapterClassification: ArrayAdapter<Classification>

    /**
     * Nullable, yet validate dereferences it with !! when the description is empty, so the layout
     * must contain R.id.scroll.
     */
    private var scroll: NestedScrollView? = null
    private lateinit var parentAction: TextInputLayout
    private lateinit var action: EditText
    private lateinit var parentDescription: TextInputLayout
    private lateinit var description: EditText
    private lateinit var parentObservation: TextInputLayout
    private lateinit var observation: EditText
    private lateinit var image: AppCompatImageView
    private lateinit var clean: AppCompatImageView
    private lateinit var createTickets: Button
    /**
     * Set by createImage just before the camera starts, then read back by the no-argument
     * onSelectFromGalleryResult once the camera returns RESULT_OK.
     */
    private var imageGenerateUri: Uri? = null
    private var enablePermission: Boolean = false
    /**
     * The single attached picture; null means none, which makes validate fail. toBase64
     * dereferences it with !!.
     */
    private var avatarBitmap: Bitmap? = null
    /**
     * Created lazily by showDialog and reused for every later show and dismiss.
     */
    private var dialog: ProgressDialog? = null
    /**
     * Chooses which source the permission flow launches once all permissions are granted: true for
     * the camera, false for the gallery.
     */
    private var isCamera: Boolean = false
    /**
     * True after the user has been sent to the app settings screen. While it stays true, onResume
     * re-runs the permission check and taps on the image are ignored.
     */
    private var forceReload: Boolean = false
    /**
     * Copies of the loaded types and areas. They are passed to the picker activities and searched
     * by name when a picker returns.
     */
    private var dataSetType: ArrayList<Type> = arrayListOf()
    private var dataSetArea: ArrayList<Area> = arrayListOf()

    companion object {
        fun newInstance(): TicketsCreateFragment = TicketsCreateFragment()
    }

    override fun getLayoutResource(): Int = R.layout.fragment_tickets_create

    /**
     * Order matters here: injection must come before presenter.setView and before any injected
     * field is used, and views must be found before listeners are attached.
     */
    override fun onCreateView(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        app().generateTicketSubComponent.inject(this)
        presenter.setView(this)
        scroll = findViewById(R.id.scroll) as NestedScrollView?
        parentAction = findViewById(R.id.parentAction) as TextInputLayout
        action = findViewById(R.id.action) as EditText
        parentDescription = findViewById(R.id.parentDescription) as TextInputLayout
        description = findViewById(R.id.description) as EditText
        parentObservation = findViewById(R.id.parentObservation) as TextInputLayout
        observation = findViewById(R.id.observation) as EditText
        image = findViewById(R.id.image) as AppCompatImageView
        clean = findViewById(R.id.clean) as AppCompatImageView
        createTickets = findViewById(R.id.createTickets) as Button
        createTickets.setOnClickListener(this)
        image.setOnClickListener(this)
        clean.setOnClickListener(this)
        // The dialog opened here stays up until runOnUIThreadClassification or the error callback
        // dismisses it.
        showDialog()
        presenter.type()
    }

    /**
     * The spinners are wired here because requireView throws before the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ticketClassification: AppCompatSpinner = requireView().findViewById(R.id.ticketClassification)
        ticketClassification.adapter = adapterClassification
        val ticketType: AppCompatSpinner = requireView().findViewById(R.id.ticketType)
        ticketType.adapter = adapterType
        // Type changes only through the picker opened by tapping the type row, while the area
        // spinner stays directly selectable as well.
        ticketType.isEnabled = false
        val ticketArea: AppCompatSpinner = requireView().findViewById(R.id.ticketArea)
        ticketArea.adapter = adapterArea
        requireView().findViewById<LinearLayout>(R.id.type).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.area).setOnClickListener(this)
    }

    /**
     * On return from the settings screen the permission check runs again. If permissions are now
     * granted, the chosen source opens at once; otherwise the permission dialog comes back.
     */
    override fun onResume() {
        parent?.supportActionBar?.run {
            this@TicketsCreateFragment.setTitle(getString(R.string.generate_card))
            parent?.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
            parent?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        if (forceReload) {
            checkForGalleryPermissions()
        }
        super.onResume()
    }

    /**
     * The up arrow leaves the screen through dispatchKeyBack, and the item is still passed on to
     * super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                dispatchKeyBack()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * When the fragment is no longer added, or is detached, the result is dropped and no area
     * request follows.
     */
    override fun runOnUIThreadType(result: List<Type>) {
        if (isAdded && !isDetached) {
            parent.runOnUiThread {
                dataSetType.addAll(result)
                adapterType.addAll(result)
                adapterType.notifyDataSetChanged()
                // Asking for areas only after types have arrived keeps the three loads strictly in
                // sequence.
                presenter.area()
            }
        }
    }

    override fun runOnUIThreadArea(result: List<Area>) {
        if (isAdded && !isDetached) {
            parent.runOnUiThread {
                dataSetArea.addAll(result)
                adapterArea.addAll(result)
                adapterArea.notifyDataSetChanged()
                presenter.classification()
            }
        }
    }

    /**
     * The last step of the load chain, and the only place on the success path that closes the
     * startup dialog.
     */
    override fun runOnUIThreadClassification(result: List<Classification>) {
        if (isAdded && !isDetached) {
            parent.runOnUiThread {
                dismissDialog()
                adapterClassification.addAll(result)
                adapterClassification.notifyDataSetChanged()
            }
        }
    }

    /**
     * Reports a successful create. Only isAdded is checked here, unlike the other callbacks.
     */
    override fun runOnUIThread(result: Status) {
        if (isAdded) {
            parent.runOnUiThread {
                dismissDialog()
                val listener = View.OnClickListener {
                    when (it.id) {
                        R.id.accept -> {
                            dispatchKeyBack()
                        }
                    }
                }
                val permission = DialogPermission(parent,
                    listener,
                    getString(R.string.success_ticket_create),
                    getString(R.string.success_ticket_description)
                ).apply {
                    setGif(R.mipmap.report)
                    // With no cancel button, accept is the only way out, and it leaves the screen.
                    enableCancelButton(false)
                }
                permission.show()
            }
        }
    }

    /**
     * Accept retries the step named by type. CREATE rebuilds the request with bind, so edits made
     * since the failure are sent. TYPE, AREA and CLASSIFICATION restart the chain from that step,
     * and the later steps follow through the callbacks.
     */
    override fun runOnUIThread(e: Exception, type: ErrorResponses) {
        if (isAdded && !isDetached) {
            parent.runOnUiThread {
                dismissDialog()
                DialogUtil.showDialogError(parent,
                    View.OnClickListener {
                        when (it.id) {
                            R.id.accept -> {
                                showDialog()
                                when (type) {
                                    ErrorResponses.CREATE -> {
                                        showDialog()
                                        presenter.create(bind())
                                    }
                                    ErrorResponses.TYPE -> {
                                        presenter.type()
                                    }
                                    ErrorResponses.AREA -> {
                                        presenter.area()
                                    }
                                    ErrorResponses.CLASSIFICATION -> {
                                        presenter.classification()
                                    }
                                    else -> {
                                    }
                                }
                            }
                            else -> {
                                // Any other button leaves the screen after a load failure, but
                                // after a failed create it keeps the user on the form with the
                                // entered data.
                                if (type != ErrorResponses.CREATE) {
                                    dispatchKeyBack()
                                }
                            }
                        }
                    },
                    e,
                    type
                )
            }
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // Removes the picture; validate then fails until a new one is attached.
            R.id.clean -> {
                clean.visibility = View.GONE
                avatarBitmap = null
                image.setImageBitmap(null)
            }
            R.id.image -> {
                // Ignored while forceReload is set, that is, while waiting for the user to come
                // back from the settings screen.
                if (!forceReload) {
                    val permission = DialogPermission(context!!,
                        View.OnClickListener {
                            // The ok button is labelled camera and cancel is labelled gallery, so
                            // accept picks the camera and any other button picks the gallery.
                            // Either way the permission check follows.
                            isCamera = it.id == R.id.accept
                            checkForGalleryPermissions()
                        },
                        getString(R.string.directory_title),
                        getString(R.string.directory_description)
                    ).apply {
                        setGif(R.mipmap.read_and_write_permission)
                        setTextCancel(R.string.gallery)
                        setTextOk(R.string.camera)
                        setCancelable(true)
                    }
                    permission.show()
                }
            }
            R.id.createTickets -> {
                // Submits only after validate passes; the keyboard is hidden before the progress
                // dialog opens.
                if (validate()) {
                    parent.hideKeyword()
                    showDialog()
                    presenter.create(bind())
                }
            }
            R.id.type -> {
                // Opens the picker only once types have loaded; the choice returns under
                // REQUEST_TYPE in onActivityResult.
                if (!adapterType.isEmpty) {
                    SelectTypesActivity.open(parent as com.velmevia.mobile.autocity.core.abstractions.BaseActivity, dataSetType, AppSettings.REQUEST_TYPE)
                }
            }
            R.id.area -> {
                // Same as for types, with the choice returning under REQUEST_AREA.
                if (!adapterArea.isEmpty) {
                    SelectAreaActivity.open(parent as com.velmevia.mobile.autocity.core.abstractions.BaseActivity, dataSetArea, AppSettings.REQUEST_AREA)
                }
            }
        }
    }

    /**
     * Reads the current spinner positions, and each getItem result is asserted non-null, so every
     * spinner must hold a selection. toBase64 needs avatarBitmap. The request and the context go
     * to BodyRequest.apply, and its ksoap2 PropertyInfo is what the presenter receives.
     */
    fun bind(): PropertyInfo {
        val request = TicketRequest().apply {
            user = securityManager.session!!.user
            val ticketType: AppCompatSpinner = requireView().findViewById(R.id.ticketType)
            val typeSelected = adapterType.getItem(ticketType.selectedItemPosition)!!
            idType = typeSelected.idType
            val ticketArea: AppCompatSpinner = requireView().findViewById(R.id.ticketArea)
            val areaSelected = adapterArea.getItem(ticketArea.selectedItemPosition)!!
            idSection = areaSelected.idSection
            val ticketClassification: AppCompatSpinner = requireView().findViewById(R.id.ticketClassification)
            val classificationSelected = adapterClassification.getItem(ticketClassification.selectedItemPosition)!!
            idClassification = classificationSelected.idClassification
            actionProposed = action.text.toString()
            description = this@TicketsCreateFragment.description.text.toString()
            observations = observation.text.toString()
            image = toBase64()
        }
        return BodyRequest.apply(context!!, request)
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one message shows at a
     * time: classification, type, area, description, then the picture. Action and observation may
     * be left empty.
     */
    private fun validate(): Boolean {
        val ticketClassification: AppCompatSpinner = requireView().findViewById(R.id.ticketClassification)
        if (ticketClassification.selectedItem == null) {
            Alert.showAlert(
                parent,
                getString(R.string.error_general),
                getString(R.string.error_ticket_create_classification),
                R.drawable.ic_cancel,
                android.R.color.holo_red_dark
            )
            return false
        }
        val ticketType: AppCompatSpinner = requireView().findViewById(R.id.ticketType)
        if (ticketType.selectedItem == null) {
            Alert.showAlert(
                parent,
                getString(R.string.error_general),
                getString(R.string.error_ticket_create_type),
                R.drawable.ic_cancel,
                android.R.color.holo_red_dark
            )
            return false
        }
        val ticketArea: AppCompatSpinner = requireView().findViewById(R.id.ticketArea)
        if (ticketArea.selectedItem == null) {
            Alert.showAlert(
                parent,
                getString(R.string.error_general),
                getString(R.string.error_ticket_create_area),
                R.drawable.ic_cancel,
                android.R.color.holo_red_dark
            )
            return false
        }

        // The error text clears itself after 4000 ms, and the form scrolls so the description
        // field is at the top.
        if (description.text == null || description.text.isNullOrEmpty()) {
            parentDescription.error = getString(R.string.error_ticket_create_description)
            parentDescription.postDelayed({
                parentDescription.error = null
            }, 4000)
            scroll!!.scrollTo(0, parentDescription.top)
            return false
        }
        if (avatarBitmap == null) {
            Alert.showAlert(
                parent,
                getString(R.string.error_general),
                getString(R.string.error_ticket_create_priority),
                R.drawable.ic_cancel,
                android.R.color.holo_red_dark
            )
            return false
        }
        return true
    }

    /**
     * Needs all three permissions together. If every one is granted, it clears forceReload and
     * launches the source chosen in isCamera. If a rationale would be shown for all three, the
     * dialog leads to the settings screen; in every other case it leads to a runtime request.
     */
    private fun checkForGalleryPermissions() {
        // Falls back to the parent activity when the fragment's context is null.
        val context = context ?: parent

        val readPermissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
        val writePermissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val cameraPermissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)

        if (readPermissionCheck == PackageManager.PERMISSION_GRANTED && writePermissionCheck == PackageManager.PERMISSION_GRANTED && cameraPermissionCheck == PackageManager.PERMISSION_GRANTED) {
            enablePermission = true
            forceReload = false
            if (isCamera) {
                getImageCamera()
            } else {
                getImageDirectory()
            }
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) && shouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) && shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
        ) {
            showPermissionsNeededDialog(true)
        } else {
            showPermissionsNeededDialog(false)
        }
    }

    /**
     * With isRequest true, accept opens this app's details page in system settings and sets
     * forceReload so that onResume checks again. Otherwise it requests the three permissions,
     * answered in onRequestPermissionsResult. Any other button ends in permissionDenied.
     */
    private fun showPermissionsNeededDialog(isRequest: Boolean) {
        val context: Context = parent
        val permission = DialogPermission(context,
            View.OnClickListener {
                when (it.id) {
                    R.id.accept -> {
                        if (isRequest) {
                            val intent = Intent()
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            intent.addCategory(Intent.CATEGORY_DEFAULT)
                            // The package: scheme with this app's package name makes the settings
                            // page open for this app.
                            intent.data = Uri.parse("package:" + parent.packageName)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                            context.startActivity(intent)
                            forceReload = true
                        } else {
                            requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), AppSettings.REQUEST_PERMISSION_GALLERY)
                        }
                    }
                    else -> {
                        enablePermission = false
                        permissionDenied()
                    }
                }
            },
            getString(R.string.requested_permission_missing_title),
            getString(R.string.requested_permission_external_store)
        ).apply {
            setGif(R.mipmap.read_and_write_permission)
        }
        permission.show()
    }

    /**
     * The alert cannot be cancelled and its only button leaves the screen, so a refusal ends the
     * ticket form.
     */
    private fun permissionDenied() {
        val alertBuilder: AlertDialog.Builder = AlertDialog.Builder(parent)
        alertBuilder.setTitle(R.string.access_denied)
        alertBuilder.setMessage(R.string.access_read_denied)
        alertBuilder.setCancelable(false)
        alertBuilder.setPositiveButton(android.R.string.ok) { _, _ ->
            dispatchKeyBack()
        }
        alertBuilder.show()
    }

    /**
     * Offers only JPEG content, through a system chooser.
     */
    private fun getImageDirectory() {
        val intent = Intent()
        intent.type = "image/jpeg"
        intent.action = Intent.ACTION_GET_CONTENT
        // Started from the parent activity, so the result arrives through the activity's onActivityResult.
        parent.startActivityForResult(Intent.createChooser(intent, "image"), AppSettings.REQUEST_ACCESS_GALLERY)
    }

    /**
     * EXTRA_OUTPUT makes the camera write the full image to the MediaStore row created by
     * createImage.
     */
    private fun getImageCamera() {
        val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        camera.putExtra(MediaStore.EXTRA_OUTPUT, createImage())
        // The result arrives with REQUEST_ACCESS_CAMERA and is read from imageGenerateUri, not from the
        // returned Intent.
        parent.startActivityForResult(camera, AppSettings.REQUEST_ACCESS_CAMERA)
    }

    /**
     * Inserts a MediaStore image row with a title and a description stamped with the current
     * millisecond time. The uri is kept in imageGenerateUri and asserted non-null.
     */
    private fun createImage(): Uri {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.TITLE, getString(R.string.app_name))
        values.put(MediaStore.Images.Media.DESCRIPTION, "Photo taken on ${System.currentTimeMillis()}")
        imageGenerateUri = parent.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        return imageGenerateUri!!
    }

    /**
     * Loads the picked image from the returned uri. A null intent or an IOException leaves the
     * current picture unchanged, and the exception is only printed.
     */
    private fun onSelectFromGalleryResult(data: Intent?) {
        var bm: Bitmap? = null
        if (data != null) {
            try {
                bm = MediaStore.Images.Media.getBitmap(parent.contentResolver, data.data)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        bm?.run {
            avatarBitmap = bm
            image.setImageBitmap(avatarBitmap)
            clean.visibility = View.VISIBLE
        }
    }

    /**
     * The camera counterpart: it reads the image back from imageGenerateUri instead of from a
     * returned intent.
     */
    private fun onSelectFromGalleryResult() {
        var bm: Bitmap? = null
        if (imageGenerateUri != null) {
            try {
                bm = MediaStore.Images.Media.getBitmap(parent.contentResolver, imageGenerateUri)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        bm?.run {
            avatarBitmap = bm
            image.setImageBitmap(avatarBitmap)
            clean.visibility = View.VISIBLE
        }
    }

    /**
     * Compresses at JPEG quality 70 and adds a data URI header. Base64.DEFAULT wraps the encoded
     * text with line breaks.
     */
    private fun toBase64(): String {
        val outputStream = ByteArrayOutputStream()
        avatarBitmap!!.compress(Bitmap.CompressFormat.JPEG, 70, outputStream)
        return "data:image/jpeg;base64," + Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT)
    }

    /**
     * The isShowing guard keeps repeated calls, such as the two made when retrying CREATE, to a
     * single visible dialog. super.showDialog runs even when the fragment is not added.
     */
    override fun showDialog() {
        if (isAdded) {
            if (dialog == null) {
                dialog = ProgressDialog(context!!)
            }
            if (!dialog!!.isShowing) {
                dialog!!.show()
            }
        }
        super.showDialog()
    }

    /**
     * Does nothing to the dialog if it was never created or is already hidden.
     */
    override fun dismissDialog() {
        if (isAdded) {
            dialog?.run {
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
            }
        }
        super.dismissDialog()
    }

    /**
     * Dismissing here stops a still-visible dialog from outliving the fragment's window.
     */
    override fun onDestroy() {
        dialog?.run {
            if (this.isShowing) {
                dismiss()
            }
        }
        super.onDestroy()
    }

    /**
     * Handles the runtime request made in showPermissionsNeededDialog; other request codes go
     * straight to super.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            AppSettings.REQUEST_PERMISSION_GALLERY -> {
                // An interrupted request can deliver empty arrays, which lands in the else branch.
                // permissionDenied runs when any of the three entries is denied. Only when all
                // three were granted is the chosen image source launched.
                if (grantResults.size == 3) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED || grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                        permissionDenied()
                    } else {
                        enablePermission = true
                        if (isCamera) {
                            getImageCamera()
                        } else {
                            getImageDirectory()
                        }
                    }
                } else {
                    permissionDenied()
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Camera and gallery results count only with RESULT_OK, so cancelling either one keeps
     * whatever picture was already attached.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // The permission request relaunches whichever image source was picked.
            requestCode == AppSettings.REQUEST_PERMISSION_GALLERY -> {
                enablePermission = true
                if (isCamera) {
                    getImageCamera()
                } else {
                    getImageDirectory()
                }
            }
            requestCode == AppSettings.REQUEST_ACCESS_GALLERY -> {
                if (resultCode == Activity.RESULT_OK) {
                    onSelectFromGalleryResult(data)
                }
            }
            requestCode == AppSettings.REQUEST_ACCESS_CAMERA -> {
                if (resultCode == Activity.RESULT_OK) {
                    onSelectFromGalleryResult()
                }
            }
            requestCode == AppSettings.REQUEST_TYPE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The picker returns a serialized Type under this extra key. It is matched
                    // against dataSetType by name, ignoring case, and the first matching index
                    // becomes the spinner position; with no match the selection stays as it was.
                    val result: Type = data!!.extras!!.getSerializable("com.lanlalor.mobile.framework:type_result_model") as Type
                    for (i in 0 until dataSetType.size) {
                        if (dataSetType[i].name.equals(result.name, true)) {
                            val ticketType: AppCompatSpinner = requireView().findViewById(R.id.ticketType)
                            ticketType.setSelection(i)
                            break
                        }
                    }
                }
            }
            requestCode == AppSettings.REQUEST_AREA -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Works the same way for areas, using dataSetArea and the area extra key.
                    val result: Area = data!!.extras!!.getSerializable("com.lanlalor.mobile.framework:area_result_model") as Area
                    for (i in 0 until dataSetArea.size) {
                        if (dataSetArea[i].name.equals(result.name, true)) {
                            val ticketArea: AppCompatSpinner = requireView().findViewById(R.id.ticketArea)
                            ticketArea.setSelection(i)
                            break
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

}
