/*
 * Keeps values as Gson JSON strings in the private store_list preferences, written asynchronously
 * with apply(). saveMap always uses the fixed key map.
 */
package com.talnenia.connect.utils

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Lists and maps kept across screens in the app's SharedPreferences, as JSON. */
object StoreList {
    private const val PREFS = "store_list"
    private const val MAP_KEY = "map"

    @JvmStatic
    fun saveMap(map: HashMap<String, Int>, context: Context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(MAP_KEY, Gson().toJson(map)).apply()
    }

    @JvmStatic
    fun saveArrayList(list: List<*>, key: String, context: Context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(key, Gson().toJson(list)).apply()
    }

    @JvmStatic
    fun getArrayList(key: String, context: Context): ArrayList<Any?> {
        val json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null)
            ?: return ArrayList()
        // Elements come back as Gson's generic types, such as Double for numbers and maps for
        // objects, not as the saved classes.
        return Gson().fromJson(json, object : TypeToken<ArrayList<Any?>>() {}.type)
    }
}
