/*
 * Kotlin extension helpers for an Android app: null-tolerant emptiness and visibility checks,
 * conversion between integer amounts and display strings, decimal arithmetic on numeric strings,
 * view, toast and label builders, and mapping of three project output types onto House. Stored
 * amounts are scaled integers: toAmountLong multiplies by 100 and toAmountString divides by 100,
 * while toBigAmountLong and toBigAmountString use 1,000,000 the same way. The only shared state is
 * the file-level toast, which every showToast call reuses.
 */
package com.quavanor.mobile.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.quavanor.mobile.R
import com.quavanor.mobile.app.UserSpManager
import com.quavanor.nh.ddxf.option.output.project.BaseProjectDetailOutput
import com.quavanor.nh.ddxf.option.output.project.ProjectInfo
import com.quavanor.nh.ddxf.option.output.project.ProjectListEntity
import com.quavanor.nh.ddxf.pojo.house.House

import java.io.ByteArrayInputStream
import java.io.IOException
import java.lang.ref.SoftReference
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Only null and "" count as empty; a whitespace-only string such as " " returns true.
 */
fun String?.notEmpty() = this != null && this != ""

/**
 * Zero and negative values count as empty, so only values above 0 return true.
 */
fun Int?.notEmpty() = this != null && this > 0

fun <T> Collection<T>?.notEmpty() = this != null && this.isNotEmpty()

fun <T> Collection<T>?.isNullOrEmpty() = this == null || this.isEmpty()

/**
 * A null argument is treated like false, so the view becomes GONE and gives up its layout space;
 * isInVisible below keeps the space by using INVISIBLE.
 */
fun android.view.View.isVisible(isVisible: Boolean?) {
    if (isVisible == true) this.visibility = android.view.View.VISIBLE
    else this.visibility = android.view.View.GONE
}

fun android.view.View.isInVisible(isVisible: Boolean?) {
    if (isVisible == true) this.visibility = android.view.View.VISIBLE
    else this.visibility = android.view.View.INVISIBLE
}

/**
 * Only VISIBLE returns true; INVISIBLE and GONE both return false.
 */
fun android.view.View.isVisible(): Boolean = this.visibility == android.view.View.VISIBLE


/**
 * When hideThisYear is set and the timestamp falls in the current year, the literal "yyyy." is cut
 * from the format, so "yyyy.MM.dd" becomes "MM.dd"; an empty format then falls back to "MM.dd
 * HH:mm". Otherwise a null timestamp is formatted as 0.
 */
fun Long?.toDateString(format: String? = "", hideThisYear: Boolean = false): String {
    return if (hideThisYear && this != null && DateUtils.isThisYear(this)) {
        DateUtils.getDateFromTimestamp(this, if (format.notEmpty()) format!!.replace("yyyy.","") else "MM.dd HH:mm")
    } else DateUtils.getDateFromTimestamp(this ?: 0, format)
}

fun Long?.toFullDateString(format: String? = "yyyy.MM.dd HH:mm"): String {
    return DateUtils.getDateFromTimestamp(this ?: 0, format)
}

/**
 * The value is divided by 100 as a BigDecimal built from its decimal text before converting to
 * Double; for example 12345 gives "123.45" and null gives "0.00". Dividing by 100 always
 * terminates, so divide needs no scale.
 */
fun Long?.toAmountString(format:String = "##0.00"): String {
    val multiply = BigDecimal((this ?: 0).toString())
    val divisor = BigDecimal("100")
    return DecimalFormat(format).format(multiply.divide(divisor).toDouble())
}

/**
 * The pattern is chosen from the number of fraction digits after dividing by 100: 1200 gives 12.0,
 * a whole number, so "##0" yields "12"; 1250 gives "12.5", whose one fraction digit selects
 * "##0.0"; 1234 gives "12.34" and keeps the passed format.
 */
fun Long?.toAmountDynamicString(format:String = "##0.00"): String {
    val multiply = BigDecimal((this ?: 0).toString())
    val divisor = BigDecimal("100")

    val doubleValue = multiply.divide(divisor).toDouble()

    val formatString = if (doubleValue%1.0!=0.0){
        if (doubleValue.toString().isNotEmpty()){
            doubleValue.toString().split(".").let {
                if (it.isNullOrEmpty() || it.size != 2){
                    format
                }else{
                    if (it[1].length<2){
                        "##0.0"
                    }else{
                        format
                    }
                }
            }

        }else{
            format
        }
    }else{
        "##0"
    }
    return DecimalFormat(formatString).format(multiply.divide(divisor).toDouble())
}

/**
 * Works like the Long version but uses the value as given, without dividing by 100; 3.5f renders
 * as "3.5" and 4f as "4".
 */
fun Float?.toAmountDynamicString(format:String = "##0.00"): String {
    val multiply = BigDecimal((this ?: 0).toString())
    

    val doubleValue = multiply.toDouble()

    val formatString = if (doubleValue%1.0!=0.0){
        if (doubleValue.toString().isNotEmpty()){
           val l= doubleValue.toString().split(".")
           if (l.isNullOrEmpty() || l.size != 2){
               format
           }else{
              if (l[1].length<2){
                  "##0.0"
              }else{
                  format
              }
           }
        }else{
            format
        }
    }else{
        "##0"
    }
    return DecimalFormat(formatString).format(multiply.toDouble())
}

/**
 * Same selection as the Float version: 2.0 renders as "2", 2.5 as "2.5", and 2.25 with the passed
 * format.
 */
fun Double?.toAmountDynamicString(format:String = "##0.00"): String {
    val multiply = BigDecimal((this ?: 0).toString())
    

    val doubleValue = multiply.toDouble()

    val formatString = if (doubleValue%1.0!=0.0){
        if (doubleValue.toString().isNotEmpty()){
            val l= doubleValue.toString().split(".")
            if (l.isNullOrEmpty() || l.size != 2){
                format
            }else{
                if (l[1].length<2){
                    "##0.0"
                }else{
                    format
                }
            }
        }else{
            format
        }
    }else{
        "##0"
    }
    return DecimalFormat(formatString).format(multiply.toDouble())
}

/**
 * Unlike the amount helpers, a null receiver yields null rather than a formatted zero.
 */
fun Int?.toFormatString(format:String = "##0"): String? {
    return if (this != null) DecimalFormat(format).format(this) else null
}

/**
 * Same scaling by 100 as toAmountString, but null stays null so callers can pick their own
 * placeholder.
 */
fun Long?.toAmountStringWithNull(format:String = "##0.00"): String? {
    return if (this != null){
        val multiply = BigDecimal(this.toString())
        val divisor = BigDecimal("100")
        DecimalFormat(format).format(multiply.divide(divisor).toDouble())
    } else null
}

/**
 * The string is parsed as a plain number with no scaling; text that does not parse returns null.
 */
fun String?.toAmountString(format:String = "##0.00"): String? {
    val doubleValue = this?.toDoubleOrNull()
    return if (doubleValue != null) DecimalFormat(format).format(doubleValue) else null
}

/**
 * Divides by 1,000,000 and rounds HALF_UP; for example 1234567 becomes 1.234567 and prints as
 * "1.23", and 2500000 prints as "2.50". A null receiver returns defaultValue.
 */
fun Long?.toBigAmountString(format:String = "##0.00",defaultValue:String="--"): String {
    if (this != null){
        val multiply = BigDecimal(this.toString())
        val divisor = BigDecimal("1000000")
        
        val format = DecimalFormat(format)
        format.roundingMode = RoundingMode.HALF_UP
        return format.format(multiply.divide(divisor).toDouble())
    }
    return defaultValue
}

/**
 * A null pattern falls back to "##0.00", and a null receiver is formatted as 0.
 */
fun Float?.toString(format:String?): String {
    val decimalFormat = DecimalFormat(format ?: "##0.00")
    return decimalFormat.format(this ?: 0f)
}

/**
 * Same fallbacks as the Float overload; a null BigDecimal is formatted as 0f.
 */
fun BigDecimal?.toString(format:String?): String {
    val decimalFormat = DecimalFormat(format ?: "##0.00")
    return decimalFormat.format(this ?: 0f)
}

fun ImageView.displayImage(activity: Context, url: String?, @DrawableRes res:Int = R.mipmap.commom_icon_default_pic) =
        GlideUtils.displayImage(activity, this, url, res)

/**
 * Text that is null or blank after trimming hides the view and leaves the old text in place;
 * otherwise the untrimmed text is shown.
 */
fun TextView.displayText(text: String?){
    if(text?.trim().notEmpty()){
        this.text = text
        this.visibility = View.VISIBLE
    }else{
        this.visibility = View.GONE
    }
}

/**
 * List<String>转换为以逗号拼接的String格式
 *
 * @param split 分隔字符，默认逗号
 */
fun <T> List<T>?.toListString(split: String = ","): String {
    // Joins the elements with split and no trailing separator, for example [1, 2, 3] gives
    // "1,2,3"; a null or empty list gives "".
    val sb = StringBuilder()
    if (this.notEmpty()) {
        // Every element except the last is followed by the separator, and the last one is appended
        // alone afterwards.
        for (value in 0 until this!!.lastIndex) {
            sb.append(this[value].toString()).append(split)
        }
        sb.append(this[this.lastIndex].toString())
    }
    return sb.toString()
}

/**
 * Returns null for a null array, and also when BitmapFactory cannot decode the bytes.
 */
fun ByteArray?.toBitmap(context: Context): Bitmap? {
    if (this == null) return null
    val opt = BitmapFactory.Options()
    val densityDpi = context.resources.displayMetrics.densityDpi
    val density = context.resources.displayMetrics.density
    // On dense screens both densities are set to 75% of the screen dpi, so the image is decoded
    // without density scaling; at 480 dpi both become 360.
    if (densityDpi > 240 && density > 1.5f) {
        opt.inDensity = (densityDpi * 0.75).toInt()
        opt.inTargetDensity = opt.inDensity
    }
    //设置位图16位存贮
    opt.inPreferredConfig = Bitmap.Config.ARGB_4444
    val isBm = ByteArrayInputStream(this)
    // 使用软引用存位图
    val weakReference = SoftReference(BitmapFactory.decodeStream(isBm, null, opt))
    // The bitmap is read back at once, so the caller receives a strong reference, not the soft
    // one.
    val bitmapRes = weakReference.get()

    try {
        isBm.close()
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return bitmapRes
}

/**
 * Only null and "" are replaced; a whitespace-only string is returned unchanged.
 */
fun String?.withDefaultValue(defaultText:String = "--"): String {
    return if(this.notEmpty()){
        this!!
    } else {
        defaultText
    }
}

/**
 * Deduplicates in place by selector key, keeping the first element for each key and the original
 * order; [a1, b1, a2] keyed by letter becomes [a1, b1].
 */
fun <T,K> MutableList<T>.distinct(selector: (T) -> K) {
    val hashSet = HashSet<K>()
    val arrayList = ArrayList<T>()
    this.forEach {
        if (hashSet.add(selector(it))) {
            arrayList.add(it)
        }
    }
    this.clear()
    this.addAll(arrayList)
}

/**
 * Runs block with the receiver as its argument; being inline, the block's code is placed directly
 * at the call site.
 */
public inline fun <T : Any?> T.wrap(block: (T) -> Unit) {
    block(this)
}

/**
 * Concatenates the groups in argument order and keeps only the first element seen for each key
 * across all of them.
 */
fun <T,K> addCollectionsDistinct(vararg elementGroup: Iterable<T>, selector: (T) -> K): List<T> {
    val hashSet = HashSet<K>()
    val arrayList = ArrayList<T>()
    elementGroup.forEach { value->
        value.forEach {
            if (hashSet.add(selector(it))) {
                arrayList.add(it)
            }
        }
    }
    return arrayList
}

/**
 * One Toast shared by all showToast calls, so a new message replaces the current one instead of
 * queuing behind it.
 */
private var toast: Toast? = null

/**
 * The first call inflates the custom layout and stores its TextView in the view tag; later calls
 * reach that TextView through the tag and only update the text and duration.
 */
fun Context.showToast(content: String, duration: Int = Toast.LENGTH_SHORT) {
    if (null == toast) {
        val view = View.inflate(this, R.layout.list_show_toast_view, null)
        val tvToastContent = view.findViewById<TextView>(R.id.tv_toast_content)
        tvToastContent.text = content
        tvToastContent.isSingleLine = false
        view.tag = tvToastContent

        // The toast is created with empty text because its default view is replaced by the
        // inflated one just below.
        toast = Toast.makeText(this, "", duration)
        // The toast is anchored at the bottom center, raised by 60 dp converted to pixels.
        toast?.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM, 0, AndroidUtils.dip2px(this, 60f))
        toast?.view = view
    } else {
        // If the stored view carries no TextView tag, the text is set through the Toast itself
        // instead.
        if (toast?.view?.tag is TextView) {
            val tvToastContent: TextView = toast?.view?.tag as TextView
            tvToastContent.text = content
        } else {
            toast?.setText(content)
        }
        toast?.duration = duration
    }
    toast?.show()
}

/**
 * Parses decimal text and scales by 100: "12.34" gives 1234, while "12.345" gives 1234.5 which
 * toLong truncates to 1234; empty or non-numeric text returns null.
 */
fun String.toAmountLong(): Long? {
    val bd = this.toBigDecimalOrNull()
    return if (this.isNotEmpty() && bd!=null) bd.multiply(BigDecimal(100)).toLong() else null
}

/**
 * Scales by 1,000,000, so "1.5" gives 1500000; digits beyond the sixth decimal are dropped by
 * toLong.
 */
fun String.toBigAmountLong(): Long? {
    val bd = this.toBigDecimalOrNull()
    return if (this.isNotEmpty() && bd!=null) bd.multiply(BigDecimal(1000000)).toLong() else null
}

/**
 * Scales by 100 but keeps the BigDecimal, so "0.125" gives 12.500 with no truncation.
 */
fun String.toPerBigDecimal(): BigDecimal? {
    val bd = this.toBigDecimalOrNull()
    return if (this.isNotEmpty() && bd!=null) bd.multiply(BigDecimal(100)) else null
}

/**
 * 相乘
 */
operator fun String?.times(value: String?): String? {
    // Null or unparsable operands count as 0, and the product is rounded HALF_UP to two places:
    // "1.005" times "1" gives "1.01".
    val decimal = this?.toBigDecimalOrNull() ?: BigDecimal(0)
    val decimal1 = value?.toBigDecimalOrNull() ?: BigDecimal(0)
    return decimal.multiply(decimal1).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
}

/**
 * 相加
 */
fun String?.add(value: String?): String? {
    // Same zero fallback and rounding as times: "0.1" plus "0.2" gives "0.30" exactly.
    val decimal = this?.toBigDecimalOrNull() ?: BigDecimal(0)
    val decimal1 = value?.toBigDecimalOrNull() ?: BigDecimal(0)
    return decimal.add(decimal1).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
}

/**
 * 减法
 * */
fun String?.minus(value: String?, scale: Int = 2): String? {
    // Missing operands count as 0 and the difference is rounded HALF_UP to scale places, two by
    // default.
    val decimal = this?.toBigDecimalOrNull() ?: BigDecimal(0)
    val decimal1 = value?.toBigDecimalOrNull() ?: BigDecimal(0)
    val subtract = decimal.subtract(decimal1)
    return subtract.setScale(scale, BigDecimal.ROUND_HALF_UP).toString()
}

/**
 * 相除
 */
fun String?.div(value: String?, scale: Int = 2): String? {
    // The dividend is rounded to scale first and the quotient keeps that scale with HALF_EVEN:
    // "10" by "3" becomes 10.00 / 3 = "3.33". A zero, null or unparsable divisor returns null.
    val decimal = this?.toBigDecimalOrNull() ?: BigDecimal(0)
    val decimal1 = decimal.setScale(scale, BigDecimal.ROUND_HALF_UP)
    val decimal2 = value?.toBigDecimalOrNull() ?: BigDecimal(0)
    return if (decimal2.compareTo(BigDecimal(0)) != 0) {
        val divide = decimal1.divide(decimal2, RoundingMode.HALF_EVEN)
        divide.setScale(scale, BigDecimal.ROUND_HALF_UP).toString()
    } else null
}

/**
 * A null receiver compares as 0, so it returns false.
 */
fun BigDecimal?.isPositive(): Boolean {
    return (this?.compareTo(BigDecimal(0)) ?: 0)>0
}


fun Context.getResColor(@ColorRes colorResId: Int): Int {
    return ContextCompat.getColor(this, colorResId)
}

/**
 * The pixel value is truncated toward zero by toInt.
 */
fun Context.dip2px(dp: Float) = AndroidUtils.dip2px(this,dp).toInt()

/**
 * 统一使用数字字体
 */
fun TextView.asNumberFont(path: String = "fonts/din_medium.ttf"): TextView {
    // A new Typeface is created from the assets on each call; the view is returned for chaining.
    typeface = Typeface.createFromAsset(context.assets, path)
    return this
}

/**
 * 转为字符串，为空时返回默认值
 */
fun Int?.toPositiveString(defaultString: String = "--") = this?.toString() ?:defaultString


/**
 * 创建氛围标签
 */
fun Context.createLabelView(text: String, @ColorRes colorResId: Int, @DrawableRes bgResId: Int):View {
    // Margin params are LinearLayout ones, so the 4 dp left margin applies when the label is added
    // to a LinearLayout.
    val view = TextView(this)
    val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
    params.setMargins(AndroidUtils.dip2px(this,4f).toInt(), 0, 0, 0)
    view.setLayoutParams(params)
    view.gravity = Gravity.CENTER
    view.text = text
    view.textSize = 11f
    view.maxLines = 1
    view.ellipsize = TextUtils.TruncateAt.END
    view.setTextColor(ContextCompat.getColor(this, colorResId))
    view.setBackgroundResource(bgResId)
    return view
}

/**
 * Long类型的判断是否是正值
 */
fun Long?.isPositive():Boolean = this != null && this > 0

/**
 * 将涨跌率数值转换为对应的显示文本
 */
fun convertRateToText(context: Context, prefix: String, rate: Float?): CharSequence {
    // The rate is read as a percentage: 150 gives "↑150%", 12.34 gives "↑12.3%", -5 gives "↓5%".
    // Values from 0 up to just under 0.005 fall to the else branch and show 持平.
    val text = when {
        rate == null -> prefix + " --"
        rate >= 100 -> prefix + "↑" + rate.toString("###") + "%"
        rate >= 10 -> prefix + "↑" + rate.toString("##0.#") + "%"
        rate >= 0.005 -> prefix + "↑" + rate.toString("##0.##") + "%"
        rate <= -100 -> prefix + "↓" + (0 - rate).toString("###") + "%"
        rate <= -10 -> prefix + "↓" + (0 - rate).toString("###.#") + "%"
        rate < 0 -> prefix + "↓" + (0 - rate).toString("##0.##") + "%"
        else -> prefix + " 持平"
    }
    // Colors use the same thresholds as the text: red from 0.005 up, green below 0, neutral for
    // null and the flat band.
    val color = when {
        rate == null -> context.getResColor(R.color.cm_text_09)
        rate >= 0.005 -> context.getResColor(R.color.cm_red)
        rate < 0 -> context.getResColor(R.color.cm_text_green)
        else -> context.getResColor(R.color.cm_text_09)
    }
    val spannableString = SpannableStringBuilder(text)
    // The color span starts after the prefix, so only the arrow, number and percent sign, or the
    // flat and "--" text, are colored.
    spannableString.setSpan(ForegroundColorSpan(color), prefix.length, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannableString
}

/**
 * A URL containing "-fdd2000" gets "-fdd300" instead and width is ignored; otherwise, only when
 * there is no "?" query, a thumbnail-to-width and webp conversion suffix is appended. URLs that
 * already have a query are returned unchanged.
 */
fun String?.toThumbnail(width:Int =  300):String?{
    var newUrl = this
    if (newUrl != null) {
        //add thumbnail and webp format
        if (newUrl.indexOf("-fdd2000") != -1) {
            newUrl = newUrl.replace("-fdd2000", "-fdd300")
        } else {
            if (newUrl.indexOf("?") < 0) {
                newUrl = newUrl + "?imageMogr2/thumbnail/"+width+"x/format/webp"
            }
        }
    }
    return newUrl
}

/**
 * A null or empty result from StringUtils.phoneHide is replaced by defaultValue.
 */
fun String?.phoneHide(defaultValue:String = "--"): String? {
    val phoneHide = StringUtils.phoneHide(this)
    return if (phoneHide.notEmpty()){
        phoneHide!!
    }else{
        defaultValue
    }
}

/**
 * Missing estate or project ids become 0, projectType 1 sets crossed to 1, and only the first
 * instock type and marketing mode are kept.
 */
fun BaseProjectDetailOutput.toHouse(): House {
    val house = House()
    house.houseId = this.houseEstateBasic?.estateId?.toInt() ?: 0
    house.houseName = this.houseEstateBasic?.estateName
    house.projectId = this.projectId?.toInt()?:0
    house.cityName = this.houseEstateBasic?.cityName
    house.isSupportFactoring = this.isSupportFactoring
    house.crossed = if (this.projectType == 1.toByte()) 1 else 0
    if (instockTypes != null && instockTypes.contains(2)) {
        house.cooperationType = 7
    }
    house.instockType = if (this.instockTypes.notEmpty()) this.instockTypes[0] else null
    house.isExclusive = this.isExclusive != null && this.isExclusive == 1.toByte()
    house.marketingMode = if (this.marketingModes.notEmpty()) this.marketingModes[0] else null
    house.businessArrangedBeginDate = this.validBeginTime
    house.businessArrangedEndDate = this.validEndTime
    //合作状态
    val beginTimeLong = this.validBeginTime
    val endTimeLong = this.validEndTime
    // Status is 1 before the begin time, 3 after the end time and 2 between them, both ends
    // inclusive; it is left unset when either time is null or the end precedes the begin.
    if (beginTimeLong != null && endTimeLong != null && endTimeLong >= beginTimeLong) {
        val nowTimeLong = System.currentTimeMillis()
        if (nowTimeLong < beginTimeLong) { //未开始
            house.cooperationStatus = 1
        } else if (nowTimeLong > endTimeLong) { //已结束
            house.cooperationStatus = 3
        } else if (beginTimeLong <= nowTimeLong && endTimeLong >= nowTimeLong) { //进行中
            house.cooperationStatus = 2
        }
    }
    // createTime falls back to 0 when there is no begin time.
    house.createTime = beginTimeLong ?: 0L
    house.isImportantProject = this.isImportantProject
    return house
}

/**
 * Same mapping as the BaseProjectDetailOutput version, but the ids and times are read without null
 * fallbacks, the Boolean factoring flag becomes 1 or 0, and branch, team, city, lifecycle and
 * level are copied as well.
 */
fun ProjectInfo.toHouse(): House {
    val house = House()
    house.houseId = this.houseEstateBasic?.estateId?.toInt() ?: 0
    house.houseName = this.houseEstateBasic?.estateName
    house.projectId = this.projectId.toInt()
    house.cityName = this.houseEstateBasic?.cityName
    house.branchId = this.branchId.toLong()
    house.branchName = this.branchName
    house.teamId = this.teamId
    house.cityId = this.houseEstateBasic?.cityId?.toInt() ?: 0
    house.isSupportFactoring = if (this.supportFactoring) 1 else 0
    if (instockTypes != null && instockTypes.contains(2)) {
        house.cooperationType = 7
    }
    house.instockType = if (this.instockTypes.notEmpty()) this.instockTypes[0] else null
    house.isExclusive = this.exclusive
    house.marketingMode = if (this.marketingModes.notEmpty()) this.marketingModes[0] else null
    house.businessArrangedBeginDate = this.validBeginTime
    house.businessArrangedEndDate = this.validEndTime
    //合作状态
    val beginTimeLong = this.validBeginTime
    val endTimeLong = this.validEndTime
    // Same three-way status as above; with non-null times only an end before the begin leaves it
    // unset.
    if (endTimeLong >= beginTimeLong) {
        val nowTimeLong = System.currentTimeMillis()
        if (nowTimeLong < beginTimeLong) { //未开始
            house.cooperationStatus = 1
        } else if (nowTimeLong > endTimeLong) { //已结束
            house.cooperationStatus = 3
        } else if (beginTimeLong <= nowTimeLong && endTimeLong >= nowTimeLong) { //进行中
            house.cooperationStatus = 2
        }
    }
    house.createTime = this.validBeginTime
    house.isImportantProject = this.importantProject
    house.projectLifeCycle = this.projectLifeCycle
    house.projectLevel = this.projectLevel
    return house
}

/**
 * Copies only identity, city, factoring and importance; the time window and cooperation status
 * stay at House defaults.
 */
fun ProjectListEntity.toHouse(): House {
    val house = House()
    val estateInfo = this.estateInfo
    house.houseId = estateInfo?.estateId ?: 0
    house.houseName = estateInfo?.estateName
    house.projectId = this.projectId.toInt()
    house.cityName = estateInfo?.cityName
    house.isSupportFactoring = if (this.isSupportFactoring) 1 else 0
    house.isImportantProject = isImportantProject
    return house
}

/**
 * Reads a URL template from UserSpManager under key and returns without navigating when none is
 * stored.
 */
fun Context.toWebView(key: String, urlParamMap: Map<String, Any>?) {
    var url = UserSpManager.getInstance(this@toWebView).getDdxfConfig(key)
    if (url.isNullOrEmpty()) return
    if (urlParamMap != null && urlParamMap.isNotEmpty()) {
        for (paramKey in urlParamMap.keys) {
            // Each ":name" placeholder is replaced by its value's toString, so "detail/:id" with
            // id = 5 becomes "detail/5"; null values and names absent from the template are
            // skipped.
            if (url.contains(":$paramKey") && urlParamMap[paramKey] != null) {
                url = url.replace(":$paramKey", urlParamMap[paramKey].toString())
            }
        }
    }
    // The final URL is passed as the "url" extra to the "/common/page/webview" route.
    ARouter.getInstance().build("/common/page/webview")
            .withString("url", url)
            .navigation(this@toWebView)
}
