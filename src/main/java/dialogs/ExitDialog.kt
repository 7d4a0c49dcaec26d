package dialogs

typealias ExitDialog = android.app.Dialog
