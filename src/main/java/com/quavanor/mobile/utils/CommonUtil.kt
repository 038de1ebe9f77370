/*
 * Besides the forwarding wrappers, two extensions do real work: displayImage loads a URL into an
 * ImageView with Glide, and scanningImage decodes a QR code from an image file with ZXing.
 * scanningImage reads the image size first, decodes a downsampled bitmap, copies its pixels into a
 * luminance source and asks QRCodeReader for a result, turning every failure into null.
 */
package com.quavanor.mobile.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.quavanor.mobile.R
import com.quavanor.nh.ddxf.option.output.project.ProjectListEntity
import com.quavanor.nh.ddxf.pojo.house.House

/*
 * Call forms of the UtilKt helpers taking their subject as the first argument.
 */

fun notEmpty(text: String?) = text.notEmpty()

fun notEmpty(value: Int?) = value.notEmpty()

fun <T> notEmpty(collection: Collection<T>?) = collection.notEmpty()

fun <T> isNullOrEmpty(collection: Collection<T>?) = collection.isNullOrEmpty()

/**
 * context!! throws a NullPointerException when context is null.
 */
fun dip2px(context: Context?, dp: Float) = context!!.dip2px(dp)

/**
 * A null view is skipped by the safe call; visible is passed on as is, null included.
 */
fun isVisible(view: View?, visible: Boolean?) {
    view?.isVisible(visible)
}

fun showToast(context: Context, content: String) = context.showToast(content)

fun toPositiveString(value: Int?, defaultString: String = "--") = value.toPositiveString(defaultString)

fun toHouse(entity: ProjectListEntity): House = entity.toHouse()

fun toDateString(time: Long?, format: String?, hideThisYear: Boolean) = time.toDateString(format, hideThisYear)

fun <T> toListString(list: List<T>?, split: String = ",") = list.toListString(split)

fun displayText(view: TextView, text: String?) = view.displayText(text)

/**
 * Loads the image of the URL into this view, with a placeholder while it loads and an image for
 * a failed load.
 */
fun ImageView.displayImage(url: String?, @DrawableRes placeholder: Int = R.mipmap.commom_icon_default_pic,
                           @DrawableRes error: Int = placeholder) {
    // error defaults to the placeholder, so a failed load shows the same image.
    Glide.with(context).load(url).apply(RequestOptions().placeholder(placeholder).error(error)).into(this)
}

/**
 * The QR code in the image file at this path, or null when none can be read.
 */
fun String.scanningImage(context: Context): Result? {
    // Only the size is read here. An undecodable file leaves outWidth and outHeight at -1, so the
    // loop never runs and the full decode returns null.
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(this, options)
    var sample = 1
    // Doubles the sample until both sides fit in 1200 pixels: 4000x3000 stops at 4, giving
    // 1000x750.
    while (options.outWidth / sample > 1200 || options.outHeight / sample > 1200) {
        sample *= 2
    }
    val bitmap = BitmapFactory.decodeFile(this, BitmapFactory.Options().apply { inSampleSize = sample }) ?: return null
    val pixels = IntArray(bitmap.width * bitmap.height)
    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    // TRY_HARDER searches longer and CHARACTER_SET reads the payload as UTF-8; decode throws when
    // no code is found, which gives null.
    return try {
        QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))),
                mapOf(DecodeHintType.CHARACTER_SET to "UTF-8", DecodeHintType.TRY_HARDER to true))
    } catch (e: Exception) {
        null
    }
}
