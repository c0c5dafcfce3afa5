/*
 * Encodes a string as a 200 by 200 pixel QR code. ZXing's MultiFormatWriter builds the BitMatrix,
 * and BarcodeEncoder turns it into a Bitmap. If encoding fails, the WriterException is passed on
 * to the caller.
 */
package com.velmevia.mobile.autocity.core.utils

import android.graphics.Bitmap

import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.journeyapps.barcodescanner.BarcodeEncoder

object ImageUtils{

    @Throws(WriterException::class)
    fun generateBitmap(data:String): Bitmap {
        val writer = MultiFormatWriter()
        val bitMatrix: BitMatrix = writer.encode(
            data,
            BarcodeFormat.QR_CODE,
            200,
            200
        )
        val barcodeEncoder = BarcodeEncoder()
        return barcodeEncoder.createBitmap(bitMatrix)
    }
}
