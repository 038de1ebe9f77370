/*
 * Holds one image's upload state in public fields that Java reads and writes directly. @JvmField
 * stops Kotlin from generating getters, so the explicit get functions do not clash.
 */
package com.quavanor.mobile.upload

/**
 * One image to upload: its local path or an already uploaded URL (originPath), a caller's tag,
 * and the URL it got once uploaded (resultPath).
 */
class UploadImageInfo @JvmOverloads constructor(filePath: String?, @JvmField var tag: Any? = null) {

    @JvmField
    var originPath: String? = filePath

    @JvmField
    var resultPath: String? = null

    fun getOriginPath(): String? = originPath

    fun getResultPath(): String? = resultPath
}
