/*
 * Builds display text for package commission rules and resolves content Uris to file paths.
 * getRuleSpannableString builds one rule sentence from a PackageAgentPayableRule. It calls
 * getPercentAndAmountStr for the receivable and payable parts and colours the type, threshold and
 * payout segments. getShowRuleSpannableString and getShowCricleRuleSpannableString colour parts of
 * an already formatted string by finding marker characters in it. buildCommissionRatio reduces a
 * rule list to one percentage, the larger of getArbitrarilyAmountRatio and
 * getSpecifiedAmountRatio. The class has no fields, so its methods share no state and can be
 * called in any order.
 */
package com.evrivo.project.util

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.evrivo.project.R
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.utils.toString
import com.quavanor.nh.ddxf.pojo.packages.PackageAgentPayableRule
import com.yalantis.ucrop.util.FileUtils
import java.math.BigDecimal
import java.net.URISyntaxException

class PackageHelper {

    /**
     * Maps a document, content or file Uri to a filesystem path, or returns null when it cannot.
     * Document Uris from the three provider kinds are first turned into a direct path or into a
     * content query (realUri plus selection). The content branch below then reads the DATA column
     * of the first row.
     */
    @SuppressLint("NewApi")
    @Throws(URISyntaxException::class)
    fun getFilePath(context: Context, uri: Uri): String? {
        var realUri = uri
        // DocumentProvider
        var selection: String ? = null
        var selectionArgs: Array<String> ? = null
        // The KITKAT check guards the DocumentsContract calls, which the NewApi suppression relies
        // on. Uris that are not documents go straight to the scheme checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context.applicationContext, realUri)) {
            if (FileUtils.isExternalStorageDocument(realUri)) { // ExternalStorageProvider
                val docId = DocumentsContract.getDocumentId(realUri)
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // The volume part before the colon is dropped and the primary external storage
                // directory is used, so id "primary:DCIM/a.jpg" gives "<external dir>/DCIM/a.jpg".
                return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
            } else if (FileUtils.isDownloadsDocument(realUri)) { // DownloadsProvider
                // A numeric downloads id is rewritten into a public_downloads content Uri, and the
                // content branch below resolves that Uri.
                val id = DocumentsContract.getDocumentId(realUri)
                // A downloads document id that is not numeric cannot be resolved here, so null is
                // returned for it.
                realUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), id.toLongOrNull() ?: return null)
            } else if (FileUtils.isMediaDocument(realUri)) { // MediaProvider
                val docId = DocumentsContract.getDocumentId(realUri)
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // type is the prefix before the colon, e.g. "image" in "image:42". An unrecognised
                // type leaves realUri as the document Uri, but the _id selection below is still
                // applied.
                val type = split[0]
                if ("image" == type) {
                    realUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else if ("video" == type) {
                    realUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else if ("audio" == type) {
                    realUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                // The part after the colon is the row id inside the chosen MediaStore collection,
                // so "image:42" queries _id = 42.
                selection = "_id=?"
                selectionArgs = arrayOf(split[1])
            }
        }
        if ("content".equals(realUri.scheme, ignoreCase = true)) { // MediaStore (and general)
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            var cursor: Cursor?
            var retVal: String? = null
            try {
                // A null cursor is turned into an exception so the catch below handles it like any
                // other query failure, leaving retVal null.
                cursor = context.contentResolver.query(realUri, projection, selection, selectionArgs, null) ?: throw NullPointerException()
                val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                // Only the first matching row is read; an empty result also returns null.
                if (cursor.moveToFirst()) {
                    retVal = cursor.getString(column_index)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return retVal
        } else if ("file".equals(realUri.scheme, ignoreCase = true)) { // File
            // file Uris need no lookup; any other scheme falls through to null.
            return realUri.path
        }
        return null
    }

    /**

     * 获取提成计算规则说明
     *
     * @param percent 比例
     * @param amount  金额
     */
    fun getPercentAndAmountStr(percent: BigDecimal?, amount: Long?): String {
        // Builds the percent term first, then the amount term. A null or zero percent adds
        // nothing, and so does a null or zero amount. For percent 2.5 and amount 10000 the result
        // is the contract-price term with the formatted 2.5%, then "+", then the amount text with
        // 元. A negative percent is wrapped in parentheses.
        val sb = StringBuilder()
        val compare = percent?.compareTo(BigDecimal(0))
        when {
            compare == -1 -> sb.append("合同总价x(" + toString(percent, "##0.###") + "%)")
            compare == 1 -> sb.append("合同总价x" + toString(percent, "##0.###") + "%")
        }
        if (amount != null) {
            when {
                amount > 0 -> {
                    // The plus sign is added only when a percent term comes before it. A negative
                    // amount gets its own minus sign instead, whether or not a percent term
                    // exists.
                    if (sb.isNotEmpty()) {
                        sb.append("+")
                    }
                    sb.append(amount.toAmountString() + "元")
                }
                amount < 0 -> {
                    sb.append("-")
                    sb.append((-amount).toAmountString() + "元")
                }
            }
        }
        var result = sb.toString()
        // When both parts are absent the method returns the "无" placeholder, not an empty string;
        // getShowRuleSpannableString checks for this placeholder.
        if (result.isEmpty()) {
            result = "无"
        } else {
            result = sb.toString()
        }
        return result
    }

    /**
     * Composes "当收<type>达到<threshold>时，付经纪商户<payout>" and colours the type, the threshold and the
     * payout. The len offsets are captured between appends so each span covers exactly one
     * segment. Any text inserted elsewhere needs its offsets captured again around it.
     */
    fun getRuleSpannableString(context: Context, item: PackageAgentPayableRule): SpannableStringBuilder {
        val builder = SpannableStringBuilder()

        builder.append("当收")
        var sType: String

        // Codes 4 and 6, and any other unlisted value, fall to the generic "其他" label.
        when (item.receivableType.toInt()) {
            1 -> sType = "会员服务费"
            2 -> sType = "开发商基本佣金"
            3 -> sType = "开发商跳点佣金"
            5 -> sType = "开发商奖励"
            7 -> sType = "包销溢价"
            else -> sType = "其他"
        }

        val len0 = builder.length
        builder.append(sType)
        val len1 = builder.length
        builder.append("达到")
        val len2 = builder.length

        // getPercentAndAmountStr returns its "无" placeholder rather than an empty string when the
        // rule has neither a percent nor an amount.
        var rule = getPercentAndAmountStr(item.receivablePercentOfPrice, item.receivableAmount)
        if (rule.notEmpty()) {
            builder.append(rule)
        } else {
            builder.append("任意金额")
        }
        val len3 = builder.length
        builder.append("时，")
        builder.append("付经纪商户")
        val len4 = builder.length

        // Any formula other than 2 uses the contract-price percent and the fixed amount. Formula 2
        // instead takes a percentage of the received amount.
        if (item.payableFormula.toInt() != 2) {
            rule = getPercentAndAmountStr(item.payablePercentOfPrice, item.payableAmount)
            builder.append(rule)
        } else {
            // 以收款金额为基数
            builder.append("收款金额x")
            // A null percent appends "0" with no percent sign. Zero and positive values share one
            // format, and negatives are put in parentheses as in getPercentAndAmountStr.
            val compare = item.payablePercentOfReceivable?.compareTo(BigDecimal(0))
            when {
                compare == -1 -> builder.append("(" + toString(item.payablePercentOfReceivable, "##0.###") + "%)") //小于0
                compare == 0 || compare == 1 -> builder.append(toString(item.payablePercentOfReceivable, "##0.###") + "%")// 大于等于0
                compare == null -> builder.append("0") //未设置比例
            }
        }
        val len5 = builder.length
        // Each span is EXCLUSIVE_EXCLUSIVE, so text later appended at a segment edge does not take
        // the colour.
        builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff5121)), len0, len1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff5121)), len2, len3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff5121)), len4, len5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return builder
    }

    /**
     * Colours item from its start up to and including the first "月". Without that character the
     * text is returned unstyled. For "每3月结算" the span covers the first three characters.
     */
    fun getShowCricleRuleSpannableString(context: Context, item: String): SpannableStringBuilder {
        var builder = SpannableStringBuilder()
        builder.append(item)

        val index = item.indexOf("月")
        if (index > -1) {
            builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff5121)), 0, index + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    /**
     * Colours the numeric parts of a string shaped like getPercentAndAmountStr output. With bSzie
     * it also sets them to 16dp text, since the true flag makes the size density-independent.
     * Indexes come from item, not from the built text, so the "无" placeholder, shown as "0.00元",
     * gets no spans because it contains no marker.
     */
    fun getShowRuleSpannableString(context: Context, item: String, bSzie: Boolean): SpannableStringBuilder {
        val builder = SpannableStringBuilder()

        if ("无" == item) {
            builder.append("0.00元")
        } else {
            builder.append(item)
        }

        val xindex = item.indexOf("x")
        val addIndex = item.indexOf("+")
        val yuanIndex = item.indexOf("元")

        // A "+" means the string has both a percent and an amount. For "合同总价x2%+100元", x is at 4,
        // + at 7 and 元 at 11. The colour then covers 5..7 ("2%") and 8..11 ("100"), and the size
        // spans start one earlier, so they include the x and the +.
        if (addIndex > -1) {
            builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff5121)), xindex + 1, addIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff5121)), addIndex + 1, yuanIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            if (bSzie) {
                builder.setSpan(AbsoluteSizeSpan(16, true), xindex, addIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                builder.setSpan(AbsoluteSizeSpan(16, true), addIndex, yuanIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else if (xindex > -1) {
            // Percent only, or a percent followed by a negative amount, because "-" is not a
            // marker. Everything after x is coloured, and the size span stops one character before
            // the end.
            builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff5121)), xindex + 1, item.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            if (bSzie) {
                builder.setSpan(AbsoluteSizeSpan(16, true), xindex + 1, item.length - 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else if (yuanIndex > -1) {
            // Amount only, e.g. "100元" or "-100元". Everything before 元 is coloured, including any
            // minus sign.
            builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff5121)), 0, yuanIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            if (bSzie) {
                builder.setSpan(AbsoluteSizeSpan(16, true), 0, yuanIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        return builder
    }

    fun getShowBackAmountRuleSpannableString(context: Context, item: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder()

        return builder
    }

    /**
     * 构建计算分佣说明
     *
     * @param settlementAgentPayableRules 提成计算规则列表
     */
    fun buildCommissionRatio(settlementAgentPayableRules: List<PackageAgentPayableRule>?): String {
        // When isNullOrEmpty reports the list as null or empty, only the plain prompt is returned,
        // with no ratio.
        if (settlementAgentPayableRules.isNullOrEmpty()) {
            return "请仔细核对分佣比例"
        }
        val zero = BigDecimal(0)
        // 先判断是否为一条独立的任意金额规则
        val arbitrarilyAmountRatio = getArbitrarilyAmountRatio(settlementAgentPayableRules!!)
        // 不为0，则证明存在独立的任意金额规则
        // 如果为0，则可判断该列表中所有的规则均为达到特定的金额
        val specifiedAmountRatio = getSpecifiedAmountRatio(settlementAgentPayableRules, zero)
        // When both helpers return zero, the prompt carries no number. Otherwise the larger ratio
        // is shown with toPlainString, so 0 and 12.500 give "分佣比例为12.500%，请仔细核对分佣比例". A non-zero
        // receivableFree on any rule makes getSpecifiedAmountRatio return zero, so for a single
        // free rule only getArbitrarilyAmountRatio can supply the number.
        return if (zero == arbitrarilyAmountRatio && zero == specifiedAmountRatio) {
            "请仔细核对分佣比例"
        } else "分佣比例为" + (if (arbitrarilyAmountRatio.compareTo(specifiedAmountRatio) > 0) arbitrarilyAmountRatio.toPlainString() else specifiedAmountRatio.toPlainString()) + "%，请仔细核对分佣比例"
    }

    /**
     * 获取满足[特定金额]条件的分佣比例
     */
    private fun getSpecifiedAmountRatio(settlementAgentPayableRules: List<PackageAgentPayableRule>, zero: BigDecimal): BigDecimal {
        // Sums payable and receivable figures over the leading rules and returns
        // payable*100/receivable, rounded half-up to 3 decimals. receivableType records the shape
        // of the first matched rule: 2 for percent-only, 1 for amount-only, 3 for a received
        // amount with a percent of the receivable. Shapes 1 and 3 may mix, but 2 may not mix with
        // either, and such a conflict returns zero.
        var result = zero
        var receivableType = 0
        var totalAgentReceivableFee: BigDecimal = zero
        var totalAgentPayableFee: BigDecimal = zero
        for (settlementAgentPayableRule in settlementAgentPayableRules) {
            // 判断是否存在任意条件的规则，
            if (settlementAgentPayableRule.receivableFree.toInt() != 0) {
                return zero
                // 如果存在，那么无需再判断后续的逻辑了，直接返回0，
                // 因为经纪商户的提成计算没有按通用金额规则。
                // 所以我们无法根据通用规则判断分佣比例
            }
            // 拿到应收规则
            val receivableAmount = settlementAgentPayableRule.receivableAmount
            // 拿到应付规则金额
            val payableAmount = settlementAgentPayableRule.payableAmount
            //拿到应收比例
            val receivablePercentOfPrice = settlementAgentPayableRule.receivablePercentOfPrice
            //拿到应付比例
            val payablePercentOfPrice = settlementAgentPayableRule.payablePercentOfPrice
            // 拿到应付比例计算公式
            val payableFormula = settlementAgentPayableRule.payableFormula
            // 拿到应付根据应收获得的比例
            val payablePercentOfReceivable = settlementAgentPayableRule.payablePercentOfReceivable
            // Example: receivable percents 3 and 5 with payable percents 1.5 and 2.5 sum to 8 and
            // 4, which gives 4*100/8 = 50.000.
            if (null != receivablePercentOfPrice && null != payablePercentOfPrice && null == receivableAmount && null == payableAmount) {
                // 如果有设置比例，而没有设置应收、应付金额，且这些规则是一致的，证明是以基本佣金为主
                if (0 == receivableType || 2 == receivableType) {
                    receivableType = 2
                } else {
                    // 其他类型，无法判断
                    return zero
                }
                totalAgentPayableFee = totalAgentPayableFee.add(payablePercentOfPrice)
                totalAgentReceivableFee = totalAgentReceivableFee.add(receivablePercentOfPrice)
            } else if (null == receivablePercentOfPrice && null == payablePercentOfPrice && null != receivableAmount && null != payableAmount) {
                // 如果没有设置比例，而设置了应收、应付金额，且这些规则是一致的，证明是以会员服务费为主
                if (0 == receivableType || 1 == receivableType
                        || 3 == receivableType) {
                    if (0 == receivableType) {
                        receivableType = 1
                    }
                } else {
                    // 其他类型，无法判断
                    return zero
                }
                // Fixed amounts are converted with BigDecimal(Long), so receivable 10000 and
                // payable 2000 give 2000*100/10000 = 20.000.
                totalAgentPayableFee = totalAgentPayableFee.add(BigDecimal(payableAmount))
                totalAgentReceivableFee = totalAgentReceivableFee.add(BigDecimal(receivableAmount))
            } else if (null != receivableAmount && 2 == payableFormula.toInt()
                    && null != payablePercentOfReceivable && null == receivablePercentOfPrice && null == payablePercentOfPrice) {
                // 如果设置了应收金额，但是没有设置应收比例，且设置了以应收为基数的应付比例，且这些规则是一致的，则证明是以开发商跳点佣金为主
                if (0 == receivableType || 3 == receivableType
                        || 1 == receivableType) {
                    if (0 == receivableType) {
                        receivableType = 3
                    }

                } else {
                    // 其他类型，无法判断
                    return zero
                }
                // receivableAmount / 100 is Long division done before conversion, so 12345 becomes
                // 123. With percent 10 and 50000 received, payable adds 10*500 = 5000 and the
                // ratio is 5000*100/50000 = 10.000.
                totalAgentPayableFee = totalAgentPayableFee.add(payablePercentOfReceivable.multiply(BigDecimal(receivableAmount / 100)))
                totalAgentReceivableFee = totalAgentReceivableFee.add(BigDecimal(receivableAmount))
            } else {
                // 这些规则都不是，不再继续累计
                break
            }
        }
        // Sums built up before a break are still used. Both sums must be non-zero, and the
        // receivable check also keeps the division from dividing by zero.
        if (zero != totalAgentPayableFee && zero != totalAgentReceivableFee) {
            result = totalAgentPayableFee.multiply(BigDecimal(100)).divide(totalAgentReceivableFee, 3, BigDecimal.ROUND_HALF_UP)
        }
        return result
    }

    /**
     * 获取[单独存在的任意金额规则]的具体比例
     * 返回为0，则证明不具备该单独任意金额规则
     * 如果返回不为0，则证明有独立的任意金额规则，因为当设置有任意金额时，该列表应该仅有一条规则
     */
    private fun getArbitrarilyAmountRatio(settlementAgentPayableRules: List<PackageAgentPayableRule>): BigDecimal {
        // Returns the percent of the receivable only for a list of exactly one rule that has
        // receivableFree 1 and payableFormula 2. A longer list, another receivableFree value or
        // another formula returns 0.
        var result = BigDecimal(0)
        if (1 == settlementAgentPayableRules.size) {
            // 如果本次分佣规则仅有一条，则判断是否是任意金额的比例
            val settlementAgentPayableRule = settlementAgentPayableRules[0]
            if (1 == settlementAgentPayableRule.receivableFree.toInt()) {
                // 任意金额
                val payablePercent = settlementAgentPayableRule.payablePercentOfReceivable
                // 以收款为基数
                val formula = settlementAgentPayableRule.payableFormula
                if (2 == formula.toInt()) {
                    // payablePercentOfReceivable may be null in this branch, and the result then
                    // stays 0.
                    result = payablePercent ?: result
                }
            }
        }
        return result
    }
}
