// Stand-in for the card-issuing backend, which can't be had here: a small in-memory HTTP server
// (JDK com.sun.net.httpserver) on 127.0.0.1 serving the calls of CardApiService with real state.
// Two control calls of its own stand for the outside world: POST /control/pay?address=&amount=
// (the payment network pays a deposit address) and POST /control/purchase?cardid=&amount=&merchant=
// &city=&country= (a merchant charges a card; declined on a blocked card or a short balance).
package com.app.walletcards.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.util.UUID
import java.util.concurrent.Executors

/** port 0 takes any free port; [port] tells which. A new card costs [fee]. */
class CardBackendServer(port: Int = 0, private val fee: Double = 10.0) {
    private class Transaction(val amount: Double, val date: String, val merchant: String, val city: String, val country: String)

    private class Card(val depositAddress: String) {
        var cardId: String? = null
        var number = ""
        var expiry = ""
        var status = "active"
        var balance = 0.0
        val deposits = mutableListOf(depositAddress)
        val transactions = mutableListOf<Transaction>()
        var pending3ds: Transaction? = null
        var otp = ""
    }

    private val users = mutableMapOf<String, JsonObject>()
    private val cards = mutableMapOf<String, MutableList<Card>>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val port: Int get() = server.address.port

    init {
        server.createContext("/") { exchange -> handle(exchange) }
        server.executor = Executors.newCachedThreadPool()
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val params = exchange.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val body = exchange.requestBody.readBytes().decodeToString()
        val route = exchange.requestMethod + " " + exchange.requestURI.path
        val (status, reply) = try {
            synchronized(this) { answer(route, params, body) }
        } catch (e: Exception) {
            400 to message("Bad request: ${e.message}")
        }
        val bytes = reply.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun answer(route: String, params: Map<String, String>, body: String): Pair<Int, JsonElement> {
        when (route) {
            "POST /subusers" -> {
                val user = Json.parseToJsonElement(body).jsonObject
                val email = user.text("useremail")
                if (email in users) return 409 to message("Sub-user already exists")
                users[email] = user
                cards[email] = mutableListOf()
                return 200 to message("Sub-user registered")
            }
            "POST /control/pay" -> {
                val address = params.getValue("address")
                val card = cards.values.flatten().find { address in it.deposits } ?: return 404 to message("Unknown address")
                var amount = params["amount"]?.toDouble() ?: fee
                if (card.cardId == null) {
                    if (amount < fee) return 402 to message("Fee not covered")
                    amount -= fee
                    card.cardId = UUID.randomUUID().toString()
                    card.number = (1..16).map { (0..9).random() }.joinToString("")
                    card.expiry = LocalDate.now().plusYears(3).let { "%02d/%02d".format(it.monthValue, it.year % 100) }
                    card.deposits += "0x" + UUID.randomUUID().toString().replace("-", "")
                }
                card.balance += amount
                return 200 to message("Paid")
            }
            "POST /control/purchase" -> {
                val card = cards.values.flatten().find { it.cardId == params["cardid"] } ?: return 404 to message("Card not found")
                val purchase = Transaction(params.getValue("amount").toDouble(), LocalDate.now().toString(),
                    params.getValue("merchant"), params["city"].orEmpty(), params["country"].orEmpty())
                if (card.status != "active" || card.balance < purchase.amount) return 402 to message("Declined")
                card.balance -= purchase.amount
                card.transactions += purchase
                card.pending3ds = purchase
                card.otp = (100000..999999).random().toString()
                return 200 to message("Approved")
            }
        }
        val userCards = cards[params["useremail"] ?: Json.parseToJsonElement(body).jsonObject.text("useremail")]
            ?: return 404 to message("Sub-user not found")
        when (route) {
            "GET /cards" -> return 200 to cardList(userCards)
            "POST /cards" -> {
                val application = Json.parseToJsonElement(body).jsonObject
                val missing = application.filterValues { it.jsonPrimitive.content.isBlank() }.keys
                if (missing.isNotEmpty()) return 400 to message("Missing $missing")
                val card = Card("0x" + UUID.randomUUID().toString().replace("-", ""))
                userCards += card
                return 200 to cardList(listOf(card))
            }
        }
        val card = userCards.find { it.cardId != null && it.cardId == params["cardid"] }
            ?: return 404 to message("Card not found")
        return when (route) {
            "GET /cards/details" -> 200 to buildJsonObject {
                put("card", buildJsonObject {
                    put("cardid", card.cardId)
                    put("cardnumber", card.number)
                    put("expiry", card.expiry)
                    put("balance", card.balance)
                    put("status", card.status)
                })
                put("deposits", buildJsonArray { card.deposits.forEach { add(buildJsonObject { put("address", it) }) } })
            }
            "POST /cards/block", "POST /cards/unblock" -> {
                val wanted = if (route.endsWith("/block")) "blocked" else "active"
                if (card.status == wanted) return 409 to message("Card is already $wanted")
                card.status = wanted
                200 to message(if (wanted == "blocked") "Card blocked successfully" else "Card unblocked successfully")
            }
            "GET /cards/3ds" -> 200 to buildJsonObject {
                val request = card.pending3ds
                if (request == null) {
                    put("code", "422")
                } else {
                    put("code", "200")
                    put("merchant", request.merchant)
                    put("amount", request.amount)
                    put("otp", card.otp)
                }
            }
            "GET /cards/transactions" -> 200 to buildJsonObject {
                put("response", buildJsonObject {
                    put("items", buildJsonArray {
                        card.transactions.forEach {
                            add(buildJsonObject {
                                put("amount", it.amount)
                                put("date", it.date)
                                put("merchant", buildJsonObject {
                                    put("name", it.merchant)
                                    put("city", it.city)
                                    put("country", it.country)
                                })
                            })
                        }
                    })
                })
            }
            else -> 404 to message("No such call")
        }
    }

    private fun cardList(list: List<Card>) = buildJsonObject {
        put("cards", buildJsonArray {
            list.forEach { card ->
                add(buildJsonObject {
                    put("cardid", card.cardId)
                    put("paidcard", if (card.cardId == null) 0 else 1)
                    put("depositaddress", card.depositAddress)
                    if (card.cardId != null) {
                        put("cardnumber", card.number)
                        put("expiry", card.expiry)
                        put("status", card.status)
                    }
                })
            }
        })
        put("subuserfee", fee)
    }

    private fun JsonObject.text(key: String) = getValue(key).jsonPrimitive.content

    private fun message(text: String): JsonElement = buildJsonObject { put("message", JsonPrimitive(text)) }
}
