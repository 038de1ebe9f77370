package com.quavanor.mobile.dialog

/**
 * The dialog with a left (cancel) and a right (submit) button: ConfirmDialog.
 */
typealias LeftRightDialog = ConfirmDialog
