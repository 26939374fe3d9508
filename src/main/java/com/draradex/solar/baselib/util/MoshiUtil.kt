/*
 * Builds one shared Moshi instance. Its first factory serves any ArrayList type, reading and
 * writing a JSON array with the adapter for the element type. All other types fall back to
 * reflection-based Kotlin class adapters. listFromJson uses the instance to read a JSON array into
 * a typed list.
 */
package com.draradex.solar.baselib.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/** Moshi for the resource entities: Kotlin classes, and ArrayList fields read as lists. */
object MoshiUtil {

    val moshi: Moshi = Moshi.Builder()
        .add(JsonAdapter.Factory { type, _, moshi ->
            if (Types.getRawType(type) != ArrayList::class.java) return@Factory null
            val element = moshi.adapter<Any>(Types.collectionElementType(type, ArrayList::class.java))
            object : JsonAdapter<ArrayList<Any?>>() {
                override fun fromJson(reader: JsonReader): ArrayList<Any?> {
                    val list = ArrayList<Any?>()
                    reader.beginArray()
                    while (reader.hasNext()) list.add(element.fromJson(reader))
                    reader.endArray()
                    return list
                }

                override fun toJson(writer: JsonWriter, value: ArrayList<Any?>?) {
                    writer.beginArray()
                    value?.forEach { element.toJson(writer, it) }
                    writer.endArray()
                }
            }.nullSafe()
        })
        .addLast(KotlinJsonAdapterFactory())
        .build()

    /**
     * A JSON null gives an empty list; malformed JSON is not caught here.
     */
    fun <T> listFromJson(json: String, type: Class<T>): List<T> =
        moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, type)).fromJson(json) ?: emptyList()
}
