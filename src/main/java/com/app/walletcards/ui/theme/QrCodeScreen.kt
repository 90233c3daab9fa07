/*
 * Shows a dialog for paying card fees, with a pager holding one page per model. Each page shows
 * the deposit address as a QR code, the address text with a copy button, and the amount due. When
 * there is more than one model, a row of numbered buttons scrolls the pager to a page from a
 * coroutine. qrCodeBitmap turns an address into a black-and-white bitmap, and remember keeps it
 * per address so recomposition does not encode it again. Closing and the Paid button hand control
 * back through onDismiss and onPaid; the dialog's only state of its own is the pager position.
 */
package com.app.walletcards.ui.theme

import android.graphics.Bitmap
import android.widget.Toast

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

import kotlinx.coroutines.launch

/** Where and how much to pay, one page per card: the address as a QR code and as text. */
@Composable
fun QrCodeScreen(models: List<CardListQRScreenModel>, onPaid: () -> Unit, onDismiss: () -> Unit) {
    val singletons = `ComposableSingletons$QrCodeScreenKt`
    // The page count is read from models through this lambda. With one model there is one page,
    // and the card buttons below are hidden.
    val pagerState = rememberPagerState { models.size }
    val scope = rememberCoroutineScope()
    val clipboard = LocalClipboardManager.current
    val context = LocalContext.current
    Dialog(onDismissRequest = onDismiss) {
        Surface(shape = MaterialTheme.shapes.large) {
            Column(Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text("Pay the card fee", Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
                    IconButton(onClick = onDismiss, content = singletons.closeIcon)
                }
                if (models.size > 1) {
                    Row {
                        // Each button scrolls to its zero-based page but shows a one-based label,
                        // so page 0 reads Card 1. scrollToPage runs in scope.launch, a coroutine
                        // tied to this composition.
                        models.indices.forEach { page ->
                            TextButton(onClick = { scope.launch { scrollToPage(pagerState, page) } }) { Text("Card ${page + 1}") }
                        }
                    }
                }
                HorizontalPager(pagerState) { page ->
                    val model = models[page]
                    // Keyed on the address, the bitmap is encoded once and again only when this
                    // page's address changes.
                    val qrCode = remember(model.depositAddress) { qrCodeBitmap(model.depositAddress).asImageBitmap() }
                    Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Image(qrCode, "QR code", Modifier.size(200.dp))
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(model.depositAddress, Modifier.weight(1f), style = MaterialTheme.typography.bodySmall)
                            // Copies the exact address shown beside the button and confirms with a
                            // toast.
                            IconButton(onClick = {
                                clipboard.setText(AnnotatedString(model.depositAddress))
                                Toast.makeText(context, "Address copied", Toast.LENGTH_SHORT).show()
                            }, content = singletons.copyAddressIcon)
                        }
                        Text("Amount due: " + money(model.amount))
                    }
                }
                Button(onClick = onPaid, content = singletons.paidText)
            }
        }
    }
}

/**
 * Encodes text as a QR code and paints each set module black and each empty cell white. Width and
 * height come from the returned matrix, not the requested 256, so the pixel array always matches
 * it.
 */
private fun qrCodeBitmap(text: String): Bitmap {
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 256, 256)
    // Pixels are row-major: index it gives x = it % width and y = it / width. With width 256,
    // index 300 is x 44, y 1.
    val pixels = IntArray(matrix.width * matrix.height) {
        if (matrix.get(it % matrix.width, it / matrix.width)) android.graphics.Color.BLACK else android.graphics.Color.WHITE
    }
    return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
}
