// Stands in for the app's backend (weather, air quality, feedback, version config, agreement links, login token),
// which can't be had here: a small HTTP server on loopback (JDK com.sun.net.httpserver) answering from the data file
// stubs/server/data.json (system property windtrace.server.data). Run: main(port); tests: StubServer.start(0).
package server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.round
import kotlin.math.sign

object StubServer {
    /** When set, the version the update check is told about (instead of the data file's). */
    @JvmStatic
    var latestVersion: String? = null

    /** Feedback received, as sent. */
    @JvmField
    val feedbacks = CopyOnWriteArrayList<JsonObject>()

    private val tokens = ConcurrentHashMap<String, String>()
    private val gson = Gson()
    private val data: JsonObject by lazy {
        JsonParser.parseString(File(System.getProperty("windtrace.server.data", "stubs/server/data.json")).readText()).asJsonObject
    }
    private val dayFmt = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    private val timeFmt = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    private val isoFmt = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")
    private val dirCodes = mapOf("北风" to "N", "东北风" to "NE", "东风" to "E", "东南风" to "SE",
        "南风" to "S", "西南风" to "SW", "西风" to "W", "西北风" to "NW")
    private val levelKmh = intArrayOf(1, 3, 9, 15, 24, 34, 44, 56, 68, 81, 95, 110, 125)
    private val phases = listOf("New", "WaxingCrescent", "FirstQuarter", "WaxingGibbous", "Full", "WaningGibbous",
        "LastQuarter", "WaningCrescent")

    @JvmStatic
    fun main(args: Array<String>) {
        val server = start(args.firstOrNull()?.toInt() ?: 8765)
        println("stand-in backend on http://127.0.0.1:${server.address.port}/")
    }

    @JvmStatic
    fun start(port: Int): HttpServer {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.createContext("/") { ex ->
            try {
                handle(ex)
            } catch (e: Exception) {
                send(ex, "text/plain", e.toString(), 500)
            } finally {
                ex.close()
            }
        }
        server.start()
        return server
    }

    private fun handle(ex: HttpExchange) {
        val parts = ex.requestURI.path.split('/').filter { it.isNotEmpty() }
        val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val base = "http://${ex.requestHeaders.getFirst("Host")}/"
        if (parts.size == 2 && parts[0] == "protocol") {
            val a = data.getAsJsonArray("agreements").map { it.asJsonArray }.firstOrNull { it[0].asString == parts[1] }
                ?: return send(ex, "text/plain", "not found", 404)
            return send(ex, "text/html; charset=utf-8",
                "<html><head><title>${a[1].asString}</title></head><body><h3>${a[1].asString}</h3><p>${a[2].asString}</p></body></html>")
        }
        val answer = when (parts.lastOrNull()) {
            "weather" -> weather(form(body))
            "air" -> air(form(body)["city"].orEmpty())
            "feedback" -> feedback(JsonParser.parseString(body).asJsonObject)
            "config" -> config(JsonParser.parseString(body).asJsonObject, base)
            "agreements" -> envelope(200, "success", JsonArray().apply {
                data.getAsJsonArray("agreements").forEach { add(obj("protocolType" to it.asJsonArray[0].asInt,
                    "protocolUrl" to "${base}protocol/${it.asJsonArray[0].asInt}")) }
            })
            "token" -> envelope(200, "success", obj("token" to tokens.getOrPut(form(body)["deviceId"].orEmpty()) { UUID.randomUUID().toString() }))
            else -> envelope(404, "接口不存在", null)
        }
        send(ex, "application/json; charset=utf-8", answer.toString())
    }

    private fun send(ex: HttpExchange, type: String, text: String, status: Int = 200) {
        val bytes = text.toByteArray()
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun form(body: String): Map<String, String> = body.split('&').filter { it.contains('=') }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

    private fun envelope(code: Int, message: String, data: JsonElement?) = obj("code" to code, "message" to message, "data" to data)

    private fun obj(vararg kv: Pair<String, Any?>) = JsonObject().apply { kv.forEach { (k, v) -> add(k, gson.toJsonTree(v)) } }

    /** "北京市" and "北京", "朝阳区" and "朝阳" name the same place. */
    private fun norm(s: String?) = s.orEmpty().trim().let { if (it.length > 2 && it.last() in "省市区县") it.dropLast(1) else it }

    private fun cities() = data.getAsJsonArray("cities").map { it.asJsonObject }

    private fun weather(p: Map<String, String>): JsonObject {
        val area = norm(p["area"]); val city = norm(p["city"]); val province = norm(p["province"])
        val c = cities().firstOrNull {
            (area.isNotEmpty() || city.isNotEmpty()) && (area.isEmpty() || area == norm(it.str("area"))) &&
                (city.isEmpty() || city == "市辖" || city == norm(it.str("city"))) &&
                (province.isEmpty() || province == norm(it.str("province")))
        } ?: return envelope(404, "暂无该城市天气数据", null)
        val provider = c.str("provider")
        return envelope(200, "success", obj("weatherProvider" to provider,
            (if (provider == "hf") "hfData" else "mojiData") to if (provider == "hf") hf(c) else moji(c)))
    }

    private fun air(name: String): JsonObject {
        val c = cities().firstOrNull { norm(name).isNotEmpty() && norm(name) in listOf(norm(it.str("city")), norm(it.str("area"))) }
            ?: return envelope(404, "未查询到该城市空气质量数据", null)
        return envelope(200, "success", obj("weatherProvider" to "moji", "mojiData" to obj("aqi" to aqi(c))))
    }

    private fun feedback(f: JsonObject): JsonObject {
        feedbacks.add(f)
        return envelope(200, "success", gson.toJsonTree("反馈已提交，感谢您的宝贵意见"))
    }

    private fun config(req: JsonObject, base: String): JsonObject {
        val conf = data.getAsJsonObject("config").getAsJsonObject(req.get("configKey")?.asString ?: "")
            ?: return envelope(404, "配置不存在", null)
        val value = conf.getAsJsonObject("value").deepCopy()
        latestVersion?.let { value.addProperty("versionId", it) }
        value.addProperty("downloadUrl", value.get("downloadUrl").asString.replace("{base}", base))
        return envelope(200, "success", obj("configValue" to value.toString(), "status" to conf.get("status").asInt))
    }

    // ---- building the two formats from a city's rows ----

    private class Day(a: JsonArray) {
        val condDay = a[0].asString; val condNight = a[1].asString; val iconDay = a[2].asInt; val iconNight = a[3].asInt
        val hi = a[4].asInt; val lo = a[5].asInt; val windDir = a[6].asString; val windLevel = a[7].asInt
        val aqi = a[8].asInt; val humidity = a[9].asInt
    }

    private fun JsonObject.str(k: String) = get(k).asString
    private fun days(c: JsonObject) = c.getAsJsonArray("days").map { Day(it.asJsonArray) }
    private fun at(date: LocalDate, hhmm: String) = date.atTime(hhmm.substringBefore(':').toInt(), hhmm.substringAfter(':').toInt())
    private fun iso(t: LocalDateTime) = t.atZone(ZoneId.systemDefault()).format(isoFmt)
    private fun isDay(c: JsonObject, t: LocalDateTime) = t.isAfter(at(t.toLocalDate(), c.str("sunrise"))) &&
        t.isBefore(at(t.toLocalDate(), c.str("sunset")))

    /** Temperature over the day: lowest near 02:00, highest near 14:00. */
    private fun tempAt(d: Day, hour: Int) = d.lo + (d.hi - d.lo) * (1 + cos((hour - 14) * PI / 12)) / 2

    /** °F with a tenth toward the sign, so the screens' truncating conversion gives back the °C value. */
    private fun fahrenheit(c: Double) = round((c * 1.8 + 32 + 0.1 * sign(c)) * 10) / 10

    /** The next 24 hours: (time, day row). days[1] is today. */
    private fun hours(days: List<Day>): List<Pair<LocalDateTime, Day>> {
        val start = LocalDateTime.now().withMinute(0).withSecond(0).withNano(0)
        return (0L until 24L).map { start.plusHours(it) }.map { it to days[1 + (it.toLocalDate().toEpochDay() - LocalDate.now().toEpochDay()).toInt()] }
    }

    private fun aqi(c: JsonObject) = c.getAsJsonArray("air").let { a ->
        obj("value" to "${days(c)[1].aqi}", "rank" to a[0].asString, "pm25C" to a[1].asString, "pm10C" to a[2].asString,
            "so2C" to a[3].asString, "no2C" to a[4].asString, "o3C" to a[5].asString, "coC" to a[6].asString)
    }

    private fun moonPhase(date: LocalDate): String {
        val age = ((date.toEpochDay() - LocalDate.of(2000, 1, 6).toEpochDay()) % 29.53 + 29.53) % 29.53
        return phases[((age / 29.53 * 8) + 0.5).toInt() % 8]
    }

    private fun indices(provider: String) = data.getAsJsonObject("indices").getAsJsonArray(provider).map { it.asJsonArray }

    private fun moji(c: JsonObject): JsonObject {
        val days = days(c); val today = LocalDate.now(); val now = LocalDateTime.now(); val d = days[1]
        val day = isDay(c, now)
        val forecast = JsonArray(); val aqiForecast = JsonArray()
        days.forEachIndexed { i, it ->
            val date = today.plusDays(i - 1L)
            forecast.add(obj("predictDate" to date.format(dayFmt), "conditionDay" to it.condDay, "conditionNight" to it.condNight,
                "conditionIdDay" to "${it.iconDay}", "conditionIdNight" to "${it.iconNight}", "tempDay" to "${it.hi}",
                "tempNight" to "${it.lo}", "windLevelDay" to "${it.windLevel}", "windDirDay" to it.windDir,
                "humidity" to "${it.humidity}", "sunrise" to at(date, c.str("sunrise")).format(timeFmt),
                "sunset" to at(date, c.str("sunset")).format(timeFmt), "moonphase" to moonPhase(date)))
            aqiForecast.add(obj("value" to it.aqi))
        }
        val hourly = JsonArray()
        hours(days).forEach { (t, h) ->
            val dayTime = isDay(c, t)
            hourly.add(obj("hour" to "%02d".format(t.hour), "temp" to "${Math.round(tempAt(h, t.hour))}",
                "condition" to if (dayTime) h.condDay else h.condNight, "windlevel" to "${h.windLevel}",
                "windDir" to dirCodes[h.windDir], "updatetime" to t.format(timeFmt),
                "iconDay" to "${h.iconDay}", "iconNight" to "${h.iconNight}"))
        }
        val alert = JsonArray()
        c.getAsJsonArray("alert")?.let { alert.add(obj("name" to it[0].asString, "content" to it[1].asString)) }
        val live = JsonArray()
        indices("moji").forEach { live.add(obj("code" to it[0].asInt, "name" to it[1].asString, "status" to it[2].asString, "desc" to it[3].asString)) }
        return obj(
            "condition" to obj("condition" to if (day) d.condDay else d.condNight, "icon" to "${if (day) d.iconDay else d.iconNight}",
                "temp" to "${Math.round(tempAt(d, now.hour))}", "humidity" to "${d.humidity}", "uvi" to c.get("uvi").asString,
                "pressure" to c.get("pressure").asString, "windDir" to d.windDir, "windLevel" to "${d.windLevel}",
                "sunRise" to at(today, c.str("sunrise")).format(timeFmt), "sunSet" to at(today, c.str("sunset")).format(timeFmt),
                "updatetime" to now.withSecond(0).withNano(0).format(timeFmt), "tips" to c.str("tips")),
            "forecast" to forecast, "aqi" to aqi(c), "aqiForecast" to aqiForecast, "hourly" to hourly, "alert" to alert,
            "liveIndex" to obj(today.format(dayFmt) to live)
        )
    }

    private fun wind(dir: String, level: Int) = obj("speed" to obj("value" to levelKmh[level].toDouble()), "direction" to obj("localized" to dir))

    private fun hf(c: JsonObject): JsonObject {
        val days = days(c); val today = LocalDate.now(); val now = LocalDateTime.now(); val d = days[1]
        val day = isDay(c, now)
        val daily = JsonArray()
        days.subList(1, 11).forEachIndexed { i, it ->
            val date = today.plusDays(i.toLong())
            daily.add(obj("date" to iso(date.atTime(7, 0)),
                "temperature" to obj("minimum" to obj("value" to fahrenheit(it.lo.toDouble())), "maximum" to obj("value" to fahrenheit(it.hi.toDouble()))),
                "day" to obj("icon" to it.iconDay, "iconPhrase" to it.condDay, "wind" to wind(it.windDir, it.windLevel)),
                "night" to obj("icon" to it.iconNight, "iconPhrase" to it.condNight, "wind" to wind(it.windDir, it.windLevel)),
                "sun" to obj("rise" to iso(at(date, c.str("sunrise"))), "set" to iso(at(date, c.str("sunset")))),
                "airAndPollen" to listOf(obj("value" to it.aqi))))
        }
        val hourly = JsonArray()
        hours(days).forEach { (t, h) ->
            val dayTime = isDay(c, t)
            hourly.add(obj("dateTime" to iso(t), "temperature" to obj("value" to fahrenheit(Math.round(tempAt(h, t.hour)).toDouble())),
                "iconPhrase" to if (dayTime) h.condDay else h.condNight, "wind" to wind(h.windDir, h.windLevel),
                "weatherIcon" to if (dayTime) h.iconDay else h.iconNight))
        }
        val alerts = JsonArray()
        c.getAsJsonArray("alert")?.let { alerts.add(obj("area" to listOf(obj("text" to it[1].asString)))) }
        val indices = JsonArray()
        indices("hf").forEach {
            indices.add(obj("id" to it[0].asInt, "name" to it[1].asString, "category" to it[2].asString,
                "text" to it[3].asString, "localDateTime" to iso(today.atTime(7, 0))))
        }
        return obj(
            "airquality" to obj("index" to d.aqi),
            "currentconditions" to listOf(obj("localObservationDateTime" to iso(now.withSecond(0).withNano(0)),
                "weatherText" to if (day) d.condDay else d.condNight, "weatherIcon" to if (day) d.iconDay else d.iconNight,
                "isDayTime" to day, "temperature" to obj("metric" to obj("value" to Math.round(tempAt(d, now.hour)).toDouble())))),
            "forecastsDaily" to obj("headline" to obj("text" to c.str("tips")), "dailyForecasts" to daily),
            "forecastsHourly" to hourly, "alerts" to alerts, "indices" to indices
        )
    }
}
