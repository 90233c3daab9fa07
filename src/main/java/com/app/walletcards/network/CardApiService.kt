/*
 * Client for the card backend. Each public suspend function builds a path and query, and the
 * shared call helper sends the request on the IO dispatcher and decodes the JSON reply into the
 * requested type. A call given a body goes as a POST, any other as a GET. Every kind of failure,
 * from a non-2xx status to a network or parsing exception, comes back only as null, so callers
 * cannot tell failures apart.
 */
package com.app.walletcards.network

import com.app.walletcards.model.CardActionResponse
import com.app.walletcards.model.CardApplication
import com.app.walletcards.model.CardDetailsResponse
import com.app.walletcards.model.CardResponse
import com.app.walletcards.model.SubUser
import com.app.walletcards.model.ThreeDSResponse
import com.app.walletcards.model.TransactionsWrapper

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/** The card-issuing backend. Every call returns null on any failure. */
object CardApiService {
    /** Where the backend is; the start and the tests point it at their server. */
    var baseUrl = "http://localhost:8080"

    /**
     * Unknown keys are skipped, so extra fields in a reply do not make decoding fail.
     */
    private val json = Json { ignoreUnknownKeys = true }

    suspend fun registerSubUser(subUser: SubUser): CardActionResponse? =
        call("/subusers", json.encodeToString(subUser))

    suspend fun getAllDigitalCards(email: String): CardResponse? = call("/cards?" + query(email))

    suspend fun applyForCard(application: CardApplication): CardResponse? =
        call("/cards", json.encodeToString(application))

    suspend fun getDigitalCardDetails(userEmail: String, cardId: String): CardDetailsResponse? =
        call("/cards/details?" + query(userEmail, cardId))

    /**
     * Passing an empty body rather than null makes block and unblock POST requests, while the
     * lookups stay GETs.
     */
    suspend fun blockDigitalCard(userEmail: String, cardId: String): CardActionResponse? =
        call("/cards/block?" + query(userEmail, cardId), "")

    suspend fun unblockDigitalCard(userEmail: String, cardId: String): CardActionResponse? =
        call("/cards/unblock?" + query(userEmail, cardId), "")

    suspend fun check3ds(userEmail: String, cardId: String): ThreeDSResponse? =
        call("/cards/3ds?" + query(userEmail, cardId))

    suspend fun getTransactions(userEmail: String, cardId: String): TransactionsWrapper? =
        call("/cards/transactions?" + query(userEmail, cardId))

    private fun query(email: String, cardId: String? = null) =
        "useremail=" + URLEncoder.encode(email, "UTF-8") +
            (cardId?.let { "&cardid=" + URLEncoder.encode(it, "UTF-8") } ?: "")

    /** GET, or POST of a JSON body when one is given; any answer but 2xx gives null. */
    private suspend inline fun <reified T> call(path: String, body: String? = null): T? =
        withContext(Dispatchers.IO) {
            try {
                val connection = URL(baseUrl.trimEnd('/') + path).openConnection() as HttpURLConnection
                if (body != null) {
                    connection.requestMethod = "POST"
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/json")
                    connection.outputStream.use { it.write(body.toByteArray()) }
                }
                // Integer division buckets the status: 200 to 299 are decoded, while 404 gives 4
                // and returns null without reading the body.
                if (connection.responseCode / 100 != 2) null
                else json.decodeFromString<T>(connection.inputStream.bufferedReader().use { it.readText() })
            } catch (e: Exception) {
                null
            }
        }
}
