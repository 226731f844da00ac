/*
 * Parses the cart JSON into typed fields.
 */
package com.dorterel.model

import org.json.JSONException
import org.json.JSONObject

/**
 * The cart JS asks the reader to show:
 * {"currency", "tax", "total", "lineItems": [{"displayName", "quantity", "amount"}]}.
 */
class ReaderDisplay @Throws(JSONException::class) constructor(json: String) {
    val currency: String
    val tax: Long
    val total: Long
    val lineItems: List<Item>

    init {
        // Any missing key or wrong type throws JSONException out of the constructor, so no partly
        // filled object is ever made.
        val display = JSONObject(json)
        currency = display.getString("currency")
        // Amounts are read as whole numbers (Long).
        tax = display.getLong("tax")
        total = display.getLong("total")
        val items = display.getJSONArray("lineItems")
        // The items are kept in array order, and an empty array gives an empty list.
        lineItems = (0 until items.length()).map { Item(items.getJSONObject(it)) }
    }

    class Item(item: JSONObject) {
        val displayName: String = item.getString("displayName")
        val quantity: Int = item.getInt("quantity")
        val amount: Long = item.getLong("amount")
    }
}
