/*
 * Builds a multipart/form-data HTTP request from text fields and files, then sends it.
 * addFormField and addFilePart record each part in memory and add its encoded size to a running
 * byte count. execute opens an HttpURLConnection and writes all text parts, then all file parts,
 * each behind the boundary line, followed by the closing boundary. It returns the response body
 * lines on HTTP 200 and throws IOException on any other status. Add every part before calling
 * execute, because execute also adds the ending boundary's length and opens a new connection each
 * time it runs.
 */
package com.rennovan.touch.settings.home.back.button.ads.rateandfeedback.s

import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

class MultipartRequest(requestURL: String?, charset: String) {

    private val charsetName: String = charset
    private val url: URL
    /**
     * The boundary is built from the current time in milliseconds. It separates the parts and must
     * not appear inside any part's content.
     */
    private val boundary: String = "===" + System.currentTimeMillis() + "==="
    /**
     * These lateinit properties are assigned only in openConnection, so writeBody cannot run
     * before it.
     */
    private lateinit var writer: PrintWriter
    private lateinit var outputStream: OutputStream
    private val bufferSize: Int = 4096
    private lateinit var connection: HttpURLConnection
    private var contentLength: Long = 0

    private val textParts = mutableListOf<TextPart>()
    private val fileParts = mutableListOf<FilePart>()

    @Throws(UnsupportedEncodingException::class)
    fun addFormField(name: String, value: String) {

        // Calculate length of this part
        val part = "--$boundary\r\n" +
                "Content-Disposition: form-data; name=\"$name\"\r\n" +
                "Content-Type: text/plain; charset=$charsetName\r\n" +
                "\r\n" +
                "$value\r\n"
        // The size is counted in bytes of the chosen charset, not in characters; for example, "é"
        // counts 2 in UTF-8.
        contentLength += part.toByteArray(charset(charsetName)).size

        // Load this part into memory for matched output
        textParts.add(TextPart(name, value))
    }

    @Throws(IOException::class)
    fun addFilePart(fieldName: String, uploadFile: File) {

        val fileName = uploadFile.name

        // Calculate length of this part
        val header = "--$boundary\r\n" +
                "Content-Disposition: form-data; name=\"$fieldName\"; filename=\"$fileName\"\r\n" +
                "Content-Type: ${URLConnection.guessContentTypeFromName(fileName)}\r\n" +
                "Content-Transfer-Encoding: binary\r\n" +
                "\r\n" +
                "\r\n"
        // The file's raw byte length is added, because its content is sent unencoded.
        contentLength += header.toByteArray(charset(charsetName)).size + uploadFile.length()

        // Add this part to list for matched output
        fileParts.add(FilePart(fieldName, uploadFile))
    }

    @Throws(IOException::class)
    fun execute(): List<String> {

        val response: MutableList<String> = ArrayList()

        // Add length of the ending boundary
        val ending = "--$boundary--\r\n"
        // The trailing "--" on the boundary marks the end of the multipart body.
        contentLength += ending.toByteArray(charset(charsetName)).size

        if (!openConnection()) {
            return response
        }

        // writeBody closes the writer, and with it the request stream, before responseCode is
        // read.
        writeBody()

        // Checking response
        val status: Int = connection.responseCode

        if (status == HttpURLConnection.HTTP_OK) {
            val inputStream: InputStream = connection.inputStream
            // The response is decoded with the platform default charset, not with charsetName.
            val reader = BufferedReader(InputStreamReader(inputStream))

            var line: String?
            try {
                // Each line is added without its line terminator, so an empty body yields an empty
                // list.
                while (reader.readLine().also { line = it } != null) {
                    response.add(line!!)
                }
            } finally {
                // The reader is closed and the connection disconnected even if reading fails.
                reader.close()
                connection.disconnect()
            }

        } else {
            // Any status other than 200, including other 2xx codes, disconnects and then throws.
            connection.disconnect()
            throw IOException("Server returned non-OK status: $status")
        }

        return response
    }

    @Throws(IOException::class)
    private fun openConnection(): Boolean {
        connection = url.openConnection() as HttpURLConnection
        connection.useCaches = false
        // Setting doOutput to true makes HttpURLConnection send a POST.
        connection.doOutput = true
        connection.doInput = true
        connection.setRequestProperty("Connection", "Keep-Alive")
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")
        // Headers go through the writer and file bytes go straight to this stream, and both share
        // one buffer.
        outputStream = BufferedOutputStream(connection.outputStream)
        // With autoflush on, PrintWriter flushes only on println, printf and format, not on
        // append, so the code flushes explicitly.
        writer = PrintWriter(
            OutputStreamWriter(
                outputStream,
                charsetName
            ), true
        )
        return true
    }

    @Throws(IOException::class)
    private fun writeBody() {

        // Adding Plain Text Parts
        for (part in textParts) {
            writer.append("--$boundary").append("\r\n")
            writer.append("Content-Disposition: form-data; name=\"${part.name}\"").append("\r\n")
            writer.append("Content-Type: text/plain; charset=$charsetName").append("\r\n")
            writer.append("\r\n")
            writer.append(part.value).append("\r\n")
            writer.flush()
        }

        // Adding File Parts
        for (part in fileParts) {

            val file = part.file
            val fileName = file.name

            writer.append("--$boundary").append("\r\n")
            writer.append("Content-Disposition: form-data; name=\"${part.fieldName}\"; filename=\"$fileName\"")
                .append("\r\n")
            writer.append("Content-Type: ${URLConnection.guessContentTypeFromName(fileName)}")
                .append("\r\n")
            writer.append("Content-Transfer-Encoding: binary").append("\r\n")
            writer.append("\r\n")
            // The writer is flushed here so the part headers reach the stream before the raw file
            // bytes.
            writer.flush()

            FileInputStream(part.file).use { inputStream ->
                val availableBytes = inputStream.available()
                // At least one byte, so an empty file still reaches end of stream
                val maxBufferSize = bufferSize.coerceAtMost(availableBytes).coerceAtLeast(1)
                // For example, a 10000-byte file gets a 4096-byte buffer, a 100-byte file gets 100
                // bytes, and an empty file gets 1 byte.
                val buffer = ByteArray(maxBufferSize)
                var bytesRead: Int

                // read returns -1 at end of stream, and each chunk is written using its actual
                // byte count.
                while (inputStream.read(buffer, 0, buffer.size).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                }
                outputStream.flush()
            }
            // A CRLF after the file content ends the part before the next boundary.
            writer.append("\r\n")
            writer.flush()
        }

        // Adding ending boundary
        writer.append("--$boundary--").append("\r\n")
        // Closing the writer also closes the buffered stream and the connection's output stream.
        writer.close()
    }

    /**
     * These classes hold what the add methods record until writeBody writes it.
     */
    private inner class TextPart constructor(val name: String, val value: String)
    private inner class FilePart constructor(val fieldName: String, val file: File)

    init {
        /**
         * A malformed URL string throws MalformedURLException when the object is constructed.
         */
        url = URL(requestURL)
    }
}
