/*
 * Runs the 3DS check for one card and reports the result through Compose state: a busy flag is
 * held during the call, a 200 reply is stored and opens the sheet, and a null reply shows an error
 * toast.
 */
package com.app.walletcards.ui.theme

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.app.walletcards.model.ThreeDSResponse
import com.app.walletcards.network.CardApiService

suspend fun check3dsRequest(
    userEmail: String,
    cardId: String,
    context: Context,
    isChecking3ds: MutableState<Boolean>,
    threeDSResponse: MutableState<ThreeDSResponse?>,
    is3dsSheetOpen: MutableState<Boolean>
) {
    isChecking3ds.value = true
    try {
        val response = CardApiService.check3ds(userEmail, cardId)
        if (response == null) {
            Toast.makeText(context, "An error occurred. Please try again.", Toast.LENGTH_SHORT).show()
        } else {
            // The status code is compared as a string. A "422" reply only shows a toast, and any
            // code other than "422" or "200" does nothing and leaves the sheet closed.
            when (response.code) {
                "422" -> {
                    Toast.makeText(context, "No 3DS Request", Toast.LENGTH_SHORT).show()
                }
                "200" -> {
                    threeDSResponse.value = response
                    is3dsSheetOpen.value = true
                }
            }
        }
    } finally {
        // This runs in finally, so the busy flag clears even if check3ds throws.
        isChecking3ds.value = false
    }
}
