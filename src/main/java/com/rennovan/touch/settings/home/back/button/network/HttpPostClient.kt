/*
 * Sends a package name and a version code to a URL as a form-encoded POST and returns the response
 * body as a string. The parameters go into an ordered map, which is encoded into a UTF-8 byte body
 * and written to an HttpURLConnection. The reply is then read through readStream. Each failure is
 * logged and turned into a null result, from a malformed URL to an error status, so callers need
 * only a null check.
 */
package com.rennovan.touch.settings.home.back.button.network

import android.util.Log
import com.rennovan.touch.settings.home.back.button.net.StreamReader.readStream
import java.io.BufferedInputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.ProtocolException
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.Charset

object HttpPostClient {
private val tag = HttpPostClient::class.java.simpleName


/**
 * Returns the response body, or null on any failure.
 */
@JvmStatic
fun postRequest(reqUrl: String, pkgName: String, versionCode: Double): String? {
    // Starts as null, so any path that skips the read returns null.
    var responseString: String? = null
    try {

        //setup parameters with values
        val parameters = LinkedHashMap<String, Any>()
        // LinkedHashMap keeps insertion order, so with pkgName "a.b" and versionCode 12.0 the body
        // becomes packageName=a.b&versionCode=12.0.
        parameters["packageName"] = pkgName
        parameters["versionCode"] = versionCode

        //encode information into readable format
        val postData = StringBuilder()
        for ((key, value) in parameters) {
            // An ampersand goes only between pairs, never before the first one.
            if (postData.isNotEmpty()) postData.append('&')
            postData.append(URLEncoder.encode(key, "UTF-8"))
            postData.append('=')
            postData.append(URLEncoder.encode(value.toString(), "UTF-8"))
            Log.i("PARAMS", URLEncoder.encode(key, "UTF-8") + ":" + URLEncoder.encode(value.toString(), "UTF-8"))
        }
        // Content-Length below must count these encoded bytes, not the characters of the string.
        val postDataBytes = postData.toString().toByteArray(Charset.forName("UTF-8"))


        //set data and headers
        val url = URL(reqUrl)
        val conn = url.openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        conn.setRequestProperty("Content-Length", postDataBytes.size.toString())
        // doOutput has to be set before outputStream is requested, or the connection will not
        // accept a request body.
        conn.doOutput = true
        val outputStream = conn.outputStream
        outputStream.write(postDataBytes)
        // inputStream throws IOException on an HTTP error status, which the handler below turns
        // into a null result.
        val `in` = BufferedInputStream(conn.inputStream)
        responseString = readStream(`in`)
    } catch (e: MalformedURLException) {
        Log.e(tag, "MalformedURLException: " + e.message)
        responseString = null
    } catch (e: ProtocolException) {
        Log.e(tag, "ProtocolException: " + e.message)
        responseString = null
    } catch (e: IOException) {
        Log.e(tag, "IOException: " + e.message)
        responseString = null
    } catch (e: Exception) {
        Log.e(tag, "Exception: " + e.message)
        responseString = null
    }
    return responseString
}
}
