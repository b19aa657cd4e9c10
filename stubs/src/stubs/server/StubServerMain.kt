// Stand-in for the assistant server, run alone: args = port (8080), data file (stubs/data.json),
// access token TTL in seconds (900). Prints the URL and serves until killed.
package stubs.server

import java.io.File

fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toInt() ?: 8080
    val data = StubData.load(File(args.getOrNull(1) ?: "stubs/data.json"))
    val ttlMillis = args.getOrNull(2)?.toLong()?.times(1000) ?: (15 * 60_000L)
    val server = StubServer(data, port, ttlMillis).start()
    println(server.url)
    Thread.currentThread().join()
}
