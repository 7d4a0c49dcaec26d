/*
 * Shows a screen of permission rows (storage, usage access, overlay pop-up, write settings,
 * Bluetooth connect) and sends the user to the system page or runtime prompt for each one. Every
 * row is marked done the same way: its button is hidden, its check view is shown and its icon is
 * swapped, first in onViewCreated from the current grant state and again in onActivityResult or
 * onRequestPermissionsResult when the user comes back. Taps go through onClick, which sets the
 * shared isOutside preference, may start an app-ops watcher, launches a request under a fixed
 * request code and often posts a recheck 200 ms later. The overlay row takes another path when
 * isXiaomiDevice() is true: a custom dialog tracks three separate grants and is refreshed after
 * every activity result. onAttach must run first, because it fills the context and mainActivity
 * fields that nearly every method reads and that onDestroy clears.
 */
package app.battery

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import app.actions.PermissionActions
import app.binding.BatteryBinding
import app.dialogs.BluetoothActions
import app.helpers.configureStatusBar
import app.helpers.hasAppOpPermission
import app.helpers.hasBackgroundAppOp
import app.helpers.hasOverlayPermission
import app.helpers.hasStorageAccess
import app.helpers.isDarkMode
import app.helpers.isUsageStatsGranted
import app.helpers.isXiaomiDevice
import app.helpers.requestAllFilesAccess
import app.helpers.setLightStatusBar
import app.helpers.showCustomDialog
import app.helpers.storagePermissionListener
import app.notification.NotificationHandler
import app.prefs.PrefsManager
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.utils.PermsSmoothCheckBox

/**
 * Acts as its own click listener for the toolbar back button and for the five row buttons, so
 * onClick tells the taps apart by comparing view identity against the binding.
 */
class PermissionFragment : Fragment(), View.OnClickListener {

    /**
     * Shadows Fragment.getContext() inside this class; it is set in onAttach and nulled in
     * onDestroy, and methods that read it return early while it is null.
     */
    private var context: Context? = null
    /**
     * Assigned in onAttach by casting the host activity and cleared in onDestroy; dialogs and
     * settings intents are skipped while it is null.
     */
    var mainActivity: MainActivity? = null
    /**
     * A non-null value means a watcher is already registered, which keeps startWatchingAppOps from
     * registering a second one; onDestroy unregisters it and resets the field.
     */
    var appOpsListener: AppOpsListener? = null
    /**
     * Holds the custom overlay dialog so that onActivityResult can update its checkboxes and
     * onDestroy can dismiss it; it is only created on the isXiaomiDevice() path.
     */
    var dialog: Dialog? = null

    /**
     * Set in onCreateView; any method that touches it before that, such as a very early activity
     * result, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BatteryBinding

    /**
     * Brings the Bluetooth row into line with the current BLUETOOTH_CONNECT grant, using the same
     * three-way SDK split as the end of onViewCreated.
     */
    fun refreshBluetoothItem() {
        val context = context ?: return
        // On TIRAMISU and later the row label is hidden whatever the grant state is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            binding.bluetoothLabel.visibility = View.GONE
        } else {
            // On S and S_V2 a denied permission leaves the row open with its label visible; the
            // SDK test is repeated here because an S_V2 device can reach this else branch.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_DENIED &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            ) {
                binding.bluetoothLabel.visibility = View.VISIBLE
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                binding.btnBluetooth.visibility = View.GONE
                binding.checkBluetooth.visibility = View.VISIBLE
                binding.bluetoothLabel.visibility = View.VISIBLE
                binding.iconBluetooth.setImageResource(R.drawable.ic_perm_bluetooth_done)
            } else {
                binding.bluetoothLabel.visibility = View.GONE
            }
        }
    }

    override fun onClick(v: View) {
        // Every branch below depends on a live context, so taps that arrive after onDestroy are
        // ignored.
        val context = context ?: return

        when (v) {
            // Tombol kembali di toolbar
            binding.toolbar.backButton -> {
                mainActivity?.let { act ->
                    val backCount = act.supportFragmentManager.backStackEntryCount
                    // popBackStackImmediate throws IllegalStateException once instance state has
                    // been saved, and with an empty back stack there is nothing to pop.
                    if (!isStateSaved && backCount > 0) {
                        act.supportFragmentManager.popBackStackImmediate()
                    }
                }
            }

            // ✅ Overlay / Pop-up ON-OFF
            binding.btnOverlay -> {
                // On this path the pop-up needs three grants, so the lock-screen flag is written
                // only when overlay, the app op and the background app op are all held; if any one
                // is missing the dialog is shown.
                if (isXiaomiDevice()) {
                    PrefsManager.getInstance(context).putBoolean("isOutside", true)
                    if (hasOverlayPermission(context) && hasAppOpPermission(context) && hasBackgroundAppOp(context)) {
                        PrefsManager.getInstance(context).putBoolean("ShouldShowOnLockScreen", true)
                    } else {
                        showLockScreenDialog()
                    }
                } else {
                    // Other devices need only the overlay permission; when it is held, the flag is
                    // written and no settings page is opened.
                    if (hasOverlayPermission(context)) {
                        PrefsManager.getInstance(context).putBoolean("ShouldShowOnLockScreen", true)
                    } else {
                        showLockScreenDialog()
                    }
                }
            }

            // ✅ Akses semua file
            binding.btnStorage -> {
                PrefsManager.getInstance(context).putBoolean("isOutside", true)
                // When access is already held the tap does nothing, since the row should already
                // be marked done.
                if (!hasStorageAccess(context)) {
                    // On R and later all-files access is granted on a settings page, so the
                    // app-ops watcher is started first and a check with index 0 is posted 200 ms
                    // after the request is launched.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        startWatchingAppOps()
                        requestAllFilesAccess(context, onSuccess = null, fragment = this)
                        Handler(Looper.getMainLooper()).postDelayed(
                            DelayedPermissionCheck(context, this, 0),
                            200
                        )
                    } else {
                        // The flag is set by onRequestPermissionsResult code 35 when neither
                        // storage permission still wants a rationale; in that case the user is
                        // sent to settings through a dialog, because asking again would not show a
                        // prompt.
                        if (PrefsManager.getInstance(context).getBoolean("JUKNKDONOTASKPERMISSION")) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                mainActivity?.let {
                                    showCustomDialog(
                                        it,
                                        getString(R.string.permission_required),
                                        getString(R.string.storage_access_title_all_files),
                                        getString(R.string.allow_from_settings),
                                        0,
                                        getString(R.string.allow),
                                        NotificationHandler(this@PermissionFragment, 17),
                                        null
                                    )
                                }
                            } else {
                                mainActivity?.let {
                                    showCustomDialog(
                                        it,
                                        getString(R.string.permission_required),
                                        getString(R.string.storage_access_title_legacy),
                                        getString(R.string.allow_from_settings),
                                        0,
                                        getString(R.string.allow),
                                        PermissionActions(
                                            this@PermissionFragment,
                                            20
                                        ),
                                        null
                                    )
                                }
                            }
                        } else {
                            // The flag is not set yet, so access is requested directly.
                            startWatchingAppOps()
                            requestAllFilesAccess(context, onSuccess = null, fragment = this)
                        }
                    }
                }
            }

            // ✅ Usage access
            binding.btnUsageAccess -> {
                // Request code 90 matches the usage-access case in onActivityResult, which marks
                // the row done when the grant is present on return.
                if (!isUsageStatsGranted(context)) {
                    PrefsManager.getInstance(context).putBoolean("isOutside", true)
                    startWatchingAppOps()
                    val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                    startActivityForResult(intent, 90)
                    Handler(Looper.getMainLooper()).postDelayed(
                        DelayedPermissionCheck(context, this, 1),
                        200
                    )
                }
            }

            // ✅ System setting ON-OFF
            binding.btnWriteSettings -> {
                // Settings.System.canWrite is checked against the activity; when it already
                // returns true the tap does nothing.
                mainActivity?.let { activity ->
                    if (!Settings.System.canWrite(activity)) {
                        PrefsManager.getInstance(activity).putBoolean("isOutside", true)
                        startWatchingAppOps()
                        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).apply {
                            // The package URI opens the write-settings page for this app only,
                            // rather than the full list of apps.
                            data = Uri.parse("package:" + activity.packageName)
                        }
                        // Request code 333 matches the case in onActivityResult that either marks
                        // the row done or resets it to the open state.
                        startActivityForResult(intent, 333)
                        Handler(Looper.getMainLooper()).postDelayed(
                            DelayedRecheck(this@PermissionFragment, 0),
                            200
                        )
                    }
                }
            }

            // ✅ Bluetooth
            binding.btnBluetooth -> {
                // The runtime prompt exists only on S and later and only while the permission is
                // denied; in every other case the tap does nothing.
                if (context != null &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_DENIED &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ) {
                    // Counts denials recorded by onRequestPermissionsResult; for example, after
                    // two denials the value is 2, so the third tap opens the go-to-settings dialog
                    // instead of asking again.
                    val counterBluetooth = PrefsManager.getInstance(context).getInt("BLUTOOTHPERMISSION")
                    if (counterBluetooth < 2) {
                        // Code 202 is handled in onRequestPermissionsResult, which resets the
                        // counter on a grant and increments it on a denial.
                        requestPermissions(
                            arrayOf(Manifest.permission.BLUETOOTH_CONNECT),
                            202
                        )
                    } else {
                        // Set before the dialog because the dialog is the path that sends the user
                        // out to the settings screen.
                        PrefsManager.getInstance(context).putBoolean("isOutside", true)
                        mainActivity?.let {
                            showCustomDialog(
                                it,
                                getString(R.string.permission_required),
                                getString(R.string.explane_bluetooth_permission),
                                getString(R.string.goto_settings),
                                0,
                                getString(R.string.allow),
                                BluetoothActions(this@PermissionFragment, 19),
                                null
                            )
                        }
                    }
                }
            }
        }
    }

    // ============================
    // Permission Pop-up: dialog lokal (Xiaomi) atau pengaturan overlay sistem
    // ============================
    fun showLockScreenDialog() {
        // Opens the overlay settings page, or when isXiaomiDevice() is true builds a dialog that
        // shows the three grants the pop-up needs.
        val context = context ?: return

        // kalau bukan Xiaomi -> buka pengaturan overlay sistem
        if (!isXiaomiDevice()) {
            // Without a host activity there is no package name to build the URI from, so nothing
            // happens.
            mainActivity?.let { activity ->
                PrefsManager.getInstance(activity).putBoolean("isOutside", true)

                // No case in onActivityResult matches request code 78, but the overlay check after
                // its when block runs for every code, so the row is still marked done on return.
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
                try {
                    // If no activity can handle the intent, the method returns before the delayed
                    // recheck is posted.
                    startActivityForResult(intent, 78)
                } catch (_: Exception) {
                    return
                }

                Handler(Looper.getMainLooper()).postDelayed(
                    DelayedRecheck(this, 1),
                    200
                )
            }
            return
        }

        // ====== kalau Xiaomi: pakai dialog custom ======
        PrefsManager.getInstance(context).putBoolean("isOutside", true)

        // The dialog is stored in the field before it is shown so that onActivityResult can find
        // it when the user returns from a settings page.
        val dialog = Dialog(context, R.style.CustomDialogTheme)
        this.dialog = dialog
        dialog.apply {
            // requestWindowFeature must be called before setContentView, or the window throws an
            // exception.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            setContentView(R.layout.dialog_lockscreen)

            // The window's layout is set after the content view, so the dialog spans the full
            // width and takes the height of its content.
            window?.setLayout(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }

        val titleContainer = dialog.findViewById<FrameLayout>(R.id.app_title_container)
        val layoutParams = titleContainer.layoutParams as ViewGroup.MarginLayoutParams
        // Margins are cleared on the title container in the inflated layout.
        layoutParams.setMargins(0, 0, 0, 0)
        titleContainer.layoutParams = layoutParams

        val icon = dialog.findViewById<ImageView>(R.id.image_view_header)
        val layout = dialog.findViewById<ConstraintLayout>(R.id.constraint_layout_permission_container_lockscreen)
        val desc = dialog.findViewById<TextView>(R.id.desc_lockscreen)
        val title = dialog.findViewById<TextView>(R.id.title_lockscreen)
        val btnOK = dialog.findViewById<Button>(R.id.btn_ok_lockscreen)
        val btnCancel = dialog.findViewById<ImageView>(R.id.btn_cancel_lockscreen)

        val flowOne = dialog.findViewById<PermsSmoothCheckBox>(R.id.flow_one)
        val flowTwo = dialog.findViewById<PermsSmoothCheckBox>(R.id.flow_two)
        val flowThree = dialog.findViewById<PermsSmoothCheckBox>(R.id.flow_three)

        layout.visibility = View.VISIBLE

        // The three checkboxes show the grant state at the moment the dialog opens;
        // onActivityResult updates them later.
        flowOne.isChecked = hasAppOpPermission(context)
        flowTwo.isChecked = hasBackgroundAppOp(context)
        flowThree.isChecked = hasOverlayPermission(context)

        // The checkboxes only show status, so the user cannot toggle them.
        flowOne.isClickable = false
        flowTwo.isClickable = false
        flowThree.isClickable = false

        title.visibility = View.GONE
        desc.text = getString(R.string.desc_lockscreen)
        icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.miui_img_lockscreen_dialog))


        // The cancel button and the OK button share one listener class, told apart by index 0 or
        // 1.
        btnCancel.setOnClickListener(DialogDismissListener(this, 0))

        btnOK.setOnClickListener(DialogDismissListener(this, 1))

        // This replaces the setCancelable(true) set in the apply block, so back presses and
        // outside taps do not close the dialog and only the two buttons can.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Registers one app-ops watcher for OPSTR_WRITE_SETTINGS on this package; later calls do
     * nothing while the field is set.
     */
    fun startWatchingAppOps() {
        mainActivity?.let { activity ->
            if (appOpsListener == null) {
                // The field is assigned before registering, so if registration throws, later calls
                // still see a non-null listener and do not try again.
                appOpsListener = AppOpsListener(activity, this)
                try {
                    val appOps = activity.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
                    appOpsListener?.let { listener ->
                        appOps?.startWatchingMode(
                            AppOpsManager.OPSTR_WRITE_SETTINGS,
                            activity.packageName,
                            listener
                        )
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Refreshes the row that matches the returned request code, then rechecks the overlay pop-up
     * state whatever the code was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Uses getContext() directly instead of the shadowing field.
        val context = getContext() ?: return
        when (requestCode) {
            333 -> {
                // Unlike the other cases, this one also moves the row back to the open state when
                // the grant is missing.
                if (Settings.System.canWrite(context)) {
                    binding.btnWriteSettings.visibility = View.GONE
                    binding.checkWriteSettings.visibility = View.VISIBLE
                    binding.iconWriteSettings.setImageResource(R.drawable.ic_perm_write_settings_done)
                } else {
                    binding.btnWriteSettings.visibility = View.VISIBLE
                    binding.checkWriteSettings.visibility = View.GONE
                    binding.iconWriteSettings.setImageResource(R.drawable.ic_uncomplete_perm)
                }
            }

            // Codes 200 and 35 share this branch; on a grant the row is marked done and
            // storagePermissionListener is called with true. A refusal leaves the row as it is.
            200, 35 -> {
                if (hasStorageAccess(context)) {
                    binding.btnStorage.visibility = View.GONE
                    binding.checkStorage.visibility = View.VISIBLE
                    binding.iconStorage.setImageResource(R.drawable.ic_perm_storage_done)
                    storagePermissionListener?.invoke(true)
                }
            }

            90 -> {
                if (isUsageStatsGranted(context)) {
                    binding.btnUsageAccess.visibility = View.GONE
                    binding.checkUsageAccess.visibility = View.VISIBLE
                    binding.iconUsageAccess.setImageResource(R.drawable.ic_perm_usage_done)
                }
            }

            // Code 210 only refreshes the Bluetooth row.
            210 -> {
                refreshBluetoothItem()
            }
        }

        // Status Pop-up dicek ulang setelah setiap hasil activity
        if (isXiaomiDevice()) {
            // With no dialog, the overlay row is not updated here for the isXiaomiDevice() path.
            if (dialog != null) {
                PrefsManager.getInstance(context)
                // With all three grants held, the flag is set, the dialog is closed and the row is
                // marked done.
                if (hasOverlayPermission(context) &&
                    hasAppOpPermission(context) &&
                    hasBackgroundAppOp(context)
                ) {
                    PrefsManager.getInstance(context).putBoolean("ShouldShowOnLockScreen", true)
                    dialog?.dismiss()
                    binding.btnOverlay.visibility = View.GONE
                    binding.checkOverlay.visibility = View.VISIBLE
                    binding.iconOverlay.setImageResource(R.drawable.ic_perm_overlay_done)
                } else {
                    val d = dialog!!
                    val flowOne = d.findViewById<PermsSmoothCheckBox>(R.id.flow_one)
                    val flowTwo = d.findViewById<PermsSmoothCheckBox>(R.id.flow_two)
                    val flowThree = d.findViewById<PermsSmoothCheckBox>(R.id.flow_three)

                    val appOpsGranted = hasAppOpPermission(context)
                    val manageAppOpsGranted = hasBackgroundAppOp(context)
                    val manageOverlayGranted = hasOverlayPermission(context)

                    // With at least one grant the dialog stays open with updated boxes; with none
                    // it is dismissed. For example, overlay held but both app ops missing checks
                    // only flowThree, leaves the dialog open and sets the flag to false.
                    if (appOpsGranted || manageAppOpsGranted || manageOverlayGranted) {
                        flowOne.isChecked = appOpsGranted
                        flowTwo.isChecked = manageAppOpsGranted
                        flowThree.isChecked = manageOverlayGranted
                    } else {
                        dialog?.dismiss()
                    }
                    // The lock-screen flag is false in every case where the three grants are not
                    // all held.
                    PrefsManager.getInstance(context).putBoolean("ShouldShowOnLockScreen", false)
                }
            }
        } else {
            // semua HP lain: cukup cek overlay dari OS
            if (hasOverlayPermission(context)) {
                binding.btnOverlay.visibility = View.GONE
                binding.checkOverlay.visibility = View.VISIBLE
                binding.iconOverlay.setImageResource(R.drawable.ic_perm_overlay_done)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept in the field because the rest of the class reads it after checking it for null.
        this.context = context
        if (context is Activity) {
            val activity: Activity = context
            // The host must be a MainActivity; any other Activity makes this cast throw
            // ClassCastException.
            mainActivity = activity as MainActivity
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the fragment manager adds the returned root view
        // itself.
        binding = BatteryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        // Restores the status bar style from the stored theme mode: "darkmode" gives false and any
        // other value gives true.
        mainActivity?.let { activity ->
            if (PrefsManager.getInstance(activity).getString("thememode").equals("darkmode")) {
                configureStatusBar(false, activity)
            } else {
                configureStatusBar(true, activity)
            }
        }

        // Dismissed here so the dialog does not outlive the fragment that holds it.
        dialog?.dismiss()

        // Stops the app-ops watcher and clears the field, so the next call to startWatchingAppOps
        // registers again.
        mainActivity?.let { activity ->
            val appOps = activity.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
            appOpsListener?.let { listener ->
                appOps?.stopWatchingMode(listener)
            }
            appOpsListener = null
        }

        // Clearing these fields makes later callbacks return early instead of using a destroyed
        // host.
        context = null
        mainActivity = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Request code 210 only refreshes the Bluetooth row.
            210 -> { refreshBluetoothItem() }

            202 -> {
                val context = context ?: return
                val prefsManager = PrefsManager.getInstance(context)

                // An empty grantResults array, which can come back when the request is
                // interrupted, matches neither branch and leaves the counter unchanged.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Reset counter when permission granted
                    prefsManager.putInt("BLUTOOTHPERMISSION", 0)
                    refreshBluetoothItem()
                } else if (requestCode == 202 &&
                    grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED
                ) {
                    // Each denial adds one; onClick compares this count against 2 to choose
                    // between prompting again and sending the user to settings.
                    val increments = prefsManager.getInt("BLUTOOTHPERMISSION") + 1
                    prefsManager.putInt("BLUTOOTHPERMISSION", increments)
                    Toast.makeText(
                        context,
                        getString(R.string.do_not_increase_counter_notification),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // On a grant the storage row is marked done just as in onActivityResult; on a denial
            // the flag that controls onClick's later behaviour is recorded.
            35 -> {
                val context = context ?: return
                if (hasStorageAccess(context)) {
                    binding.btnStorage.visibility = View.GONE
                    binding.checkStorage.visibility = View.VISIBLE
                    binding.iconStorage.setImageResource(R.drawable.ic_perm_storage_done)
                    storagePermissionListener?.invoke(true)
                } else {
                    val expression = shouldShowRequestPermissionRationale(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    val expression2 = shouldShowRequestPermissionRationale(
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    this@PermissionFragment.context?.let { ctx ->
                        val prefsManager = PrefsManager.getInstance(ctx)
                        // When both rationale checks return false after a denial, the system will
                        // no longer show the prompt, so the flag makes onClick send the user to
                        // settings next time; when either returns true the flag is cleared so the
                        // next tap asks again.
                        if (!expression && !expression2) {
                            prefsManager.putBoolean("JUKNKDONOTASKPERMISSION", true)
                        } else {
                            prefsManager.putBoolean("JUKNKDONOTASKPERMISSION", false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the status bar and toolbar style, marks each row done that is already granted, picks
     * the storage wording for the SDK level and only then wires the row buttons to onClick.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A dark theme gives light status bar icons set to false, so the icons stay readable on a
        // dark bar.
        mainActivity?.let { activity ->
            if (activity.isDarkMode) {
                activity.window?.let { setLightStatusBar(it, false) }
            } else {
                activity.window?.let { setLightStatusBar(it, true) }
            }
        }

        // The toolbar and status bar colours are applied only when isVisible is true at this
        // point.
        if (isVisible) {
            context?.let { ctx ->
                binding.toolbar.toolbarLayout.setBackgroundColor(ContextCompat.getColor(ctx, R.color.toolbarColor))
                mainActivity?.let { activity ->
                    val window = activity.window
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = ContextCompat.getColor(ctx, R.color.toolbarColor)
                }
            }
        }

        // The check views have their click listeners cleared; taps are handled only through the
        // row buttons wired at the end of this method.
        binding.checkStorage.setOnClickListener(null)
        binding.checkUsageAccess.setOnClickListener(null)
        binding.checkOverlay.setOnClickListener(null)
        binding.checkWriteSettings.setOnClickListener(null)
        binding.checkBluetooth.setOnClickListener(null)

        binding.toolbar.titleText.text = getText(R.string.permission)
        binding.toolbar.backButton.setImageResource(R.drawable.ic_arrow_back)
        context?.let { ctx ->
            binding.toolbar.titleText.setTextColor(ContextCompat.getColor(ctx, R.color.basic_colot_overlays))
            binding.toolbar.backButton.setOnClickListener(this@PermissionFragment)

            if (isUsageStatsGranted(ctx)) {
                binding.btnUsageAccess.visibility = View.GONE
                binding.checkUsageAccess.visibility = View.VISIBLE
                binding.iconUsageAccess.setImageResource(R.drawable.ic_perm_usage_done)
            }

            // ✅ flow Pop-up: Xiaomi = App + OEM + overlay, lainnya = overlay saja
            if (hasOverlayPermission(ctx)) {
                if (isXiaomiDevice()) {
                    val appOpsGranted = hasOverlayPermission(ctx) && hasAppOpPermission(ctx) && hasBackgroundAppOp(ctx)
                    if (appOpsGranted) {
                        binding.btnOverlay.visibility = View.GONE
                        binding.checkOverlay.visibility = View.VISIBLE
                        binding.iconOverlay.setImageResource(R.drawable.ic_perm_overlay_done)
                    }
                } else {
                    binding.btnOverlay.visibility = View.GONE
                    binding.checkOverlay.visibility = View.VISIBLE
                    binding.iconOverlay.setImageResource(R.drawable.ic_perm_overlay_done)
                }
            }

            if (hasStorageAccess(ctx)) {
                binding.btnStorage.visibility = View.GONE
                binding.checkStorage.visibility = View.VISIBLE
                binding.iconStorage.setImageResource(R.drawable.ic_perm_storage_done)
            }

            if (Settings.System.canWrite(ctx)) {
                binding.btnWriteSettings.visibility = View.GONE
                binding.checkWriteSettings.visibility = View.VISIBLE
                binding.iconWriteSettings.setImageResource(R.drawable.ic_perm_write_settings_done)
            }

            // Same three-way SDK split as refreshBluetoothItem, applied when the view is first
            // built.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                binding.bluetoothLabel.visibility = View.GONE
            } else {
                if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_DENIED &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ) {
                    binding.bluetoothLabel.visibility = View.VISIBLE
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    binding.btnBluetooth.visibility = View.GONE
                    binding.checkBluetooth.visibility = View.VISIBLE
                    binding.bluetoothLabel.visibility = View.VISIBLE
                    binding.iconBluetooth.setImageResource(R.drawable.ic_perm_bluetooth_done)
                } else {
                    binding.bluetoothLabel.visibility = View.GONE
                }
            }
        }

        // On R and later the storage row describes all-files access, which matches the
        // settings-page request in onClick; earlier versions use the legacy wording.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            binding.storageTitle.text = getString(R.string.storage_access_title_all_files)
            binding.storageDescription.text = getString(R.string.storage_access_desc_all_files)
        } else {
            binding.storageTitle.text = getString(R.string.storage_access_title_legacy)
            binding.storageDescription.text = getString(R.string.storage_access_desc_legacy)
        }

        // The buttons are wired last, so no tap can reach onClick before the rows show their
        // current state.
        binding.btnStorage.setOnClickListener(this)
        binding.btnUsageAccess.setOnClickListener(this)
        binding.btnOverlay.setOnClickListener(this)
        binding.btnWriteSettings.setOnClickListener(this)
        binding.btnBluetooth.setOnClickListener(this)
    }
}
