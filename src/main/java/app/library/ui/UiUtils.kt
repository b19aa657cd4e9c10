/*
 * Collects app-wide helpers and Compose screens in the companion of one abstract class: HTTP date
 * parsing over tokens found by findTokenEnd, span helpers that turn packed text units and colors
 * into Android spans, a cached ColorStateList lookup, a least-squares fit built on dot, and
 * pointer sampling for velocity tracking. Every screen follows one pattern: open a restart group,
 * compute dirty bits from the parameters, emit layout nodes by hand, and read remembered callbacks
 * back in a fixed order. libraryScreen calls header and then shows documentList or collectionList
 * depending on LibraryUiState, while chatScreen drives a modal drawer and three overlays from
 * SessionViewModel state and remembered flags. Shared mutable state lives in the companion fields
 * and in ColorStateListCache, whose lock guards it.
 */
package app.library.ui

import actions.ActionLambda
import actions.SelectLambda
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.XmlResourceParser
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.LocaleList
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import android.view.Window
import androidx.compose.ui.platform.LocalConfiguration
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import chat.BarRestart
import chat.ChatContent
import chat.ChatDrawerContent
import app.chat2.ChatUiState
import app.chat2.SessionViewModel
import chat.DrawerCloseAction
import chat.IconContent
import chat.ListRestart
import collections.DocumentListRestart
import app.library.LibraryUiState
import app.library.LibraryViewModel
import color.ColorOps
import color.Colors
import common.AppContainer
import common.BackLambda
import common.DismissLambda
import common.ItemsLambda
import common.ListScrollStates
import common.ScrollToBottomEffect
import common.ViewModelLambda
import composables.ComposableBlock
import composables.ComposableLambdas
import composeutil.ComposeUtils
import cookie.DateParsing
import kotlinx.coroutines.CoroutineScope
import di.Dependencies
import drawables.DrawableManager
import factories.ScreenRestart
import factories.ViewModelFactoryLambda
import factory.ViewModelFactoryBuilder
import fitting.FitErrors
import foundation.ModifierExtras
import geometry.Offsets
import graphics.GestureNode
import helpers.NoArgReference
import helpers.NodeHelpers
import icons.AppIcons
import insets.WindowBars
import intl.Strings
import java.io.IOException
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import lambdas.OneArgReference
import lambdas.RestartLambda
import layout.Arrangements
import layout.Boxes
import layout.ColumnPolicies
import layout.Paddings
import layout.RowPolicies
import layout.Sizes
import layout.WeightModifier
import lists.ListLayouts
import androidx.compose.material3.DrawerValue
import material.Drawers
import material.IconButtons
import material.IconDisplay
import material.ProgressIndicator
import material.TextLabel
import androidx.compose.material3.Typography
import material.TypeScales
import data.dto.CollectionDto
import data.dto.Citation
import modifier.Alignments
import modifier.Modifiers
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.Navigator
import navigation.NavigatorNames
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder
import androidx.navigation.compose.ComposeNavigator
import node.NodeOps
import owners.LocalOwners
import pointer.HistoricalPoint
import pointer.PointerChange
import pointer.PointerChanges
import res.ColorStateListCache
import res.ColorStateListCacheEntry
import res.ColorStateListInflater
import res.ResourceKey
import androidx.compose.runtime.Composer
import runtime.ComposeErrors
import runtime.ComposeHelpers
import androidx.compose.runtime.MutableState
import settings.SettingsStore
import settingsui.ThemeDialog
import slots.SlotHandle
import support.ComposeSupport
import app.theme.LocalAppColors
import theme.ThemeColors
import theme.ThemeMode
import units.ScreenDensity
import units.SimpleDensity
import units.TextUnitTypes
import units.TextUnits
import util.UtcTimeZone
import validation.Validation
import velocity.PointerVelocityTracker
import androidx.lifecycle.viewmodel.CreationExtras

abstract class UiUtils(@JvmField val variant: Int) {

    /**
     * For variant 3 the hash comes from toString, which is the simple class name, so all variant-3
     * instances of one subclass share a single hash. Every other variant uses the identity hash
     * from Any.
     */
    override fun hashCode(): Int =
        when (variant) {
            3 -> toString().hashCode()
            else -> super.hashCode()
        }

    override fun toString(): String =
        when (variant) {
            // For an anonymous subclass simpleName is null and the !! throws NullPointerException,
            // which in turn makes hashCode throw for variant 3.
            3 -> this::class.simpleName!!
            else -> super.toString()
        }

    abstract fun findView(id: Int): View?

    abstract fun hasView(): Boolean

    abstract fun parseResult(intent: Intent?, resultCode: Int): Any?

    @Throws(InvalidProtocolBufferException::class)
    abstract fun decodeString(bytes: ByteArray, offset: Int, length: Int): String

    abstract fun encodeString(value: String, bytes: ByteArray, offset: Int, length: Int): Int

    companion object {
        /**
         * Static field shared by every caller. It starts null and nothing in this class assigns
         * it.
         */
        @JvmField
        var appContext: Context? = null

        /**
         * Static field that starts null. The Boolean? type gives it three states: null, true and
         * false.
         */
        @JvmField
        var cachedFlag: Boolean? = null

        // Values are never copied into the filtered map, so only an empty map yields a result.
        @JvmStatic
        fun filterMapKeys(map: Map<*, *>, predicate: (String) -> Boolean): ArrayList<Any?> {
            val filtered = LinkedHashMap<Any?, Any?>()
            val iterator = map.entries.iterator()
            if (!iterator.hasNext()) {
                val result = ArrayList<Any?>()
                for (key in filtered.keys) {
                    if (predicate(key as String)) result.add(key)
                }
                return result
            }
            if (iterator.next().value == null) {
                throw NullPointerException()
            }
            throw ClassCastException()
        }

        @JvmStatic
        fun getNavigatorName(clazz: Class<*>): String {
            // Names are resolved once per class and cached. A class without a non-empty
            // @Navigator.Name throws IllegalArgumentException, nothing is stored for it, and each
            // later call retries.
            return NavigatorNames.cache.getOrPut(clazz) {
                // getAnnotation returns null when the class has no @Navigator.Name, and the
                // require below rejects both that null and an empty name.
                val name = clazz.getAnnotation(Navigator.Name::class.java)?.value
                require(!name.isNullOrEmpty()) { "No @Navigator.Name annotation found for " + clazz.simpleName }
                name
            }
        }

        /**
         * Returns true for every method except exactly GET and HEAD. The comparison is
         * case-sensitive, so "get" and any unknown method count as having a body.
         */
        @JvmStatic
        fun isMethodWithBody(method: String): Boolean =
            method != "GET" && method != "HEAD"

        /**
         * Reads date fields from value[0, startColon) and returns epoch milliseconds in UTC.
         * Tokens are runs of date characters as findTokenEnd defines them. Each token is offered
         * in turn to the time, day, month and year patterns and fills the first field that is
         * still unset and whose pattern matches the whole token. Any field left unset or out of
         * range makes a require throw IllegalArgumentException.
         */
        @JvmStatic
        fun parseHttpDate(value: String, startColon: Int): Long {
            // -1 marks a field that has not been found yet. The when guards and the require checks
            // below both rely on this marker.
            var year = -1
            var month = -1
            var day = -1
            var hour = -1
            var minute = -1
            var second = -1
            // Skips leading delimiters so the loop starts on the first date character. If there is
            // none, startColon is returned, the loop never runs, and the year check throws.
            val spaceIndex = value.findTokenEnd(
                startIndex = 0,
                endIndexExclusive = startColon,
                keepDelimiters = false
            )
            // One matcher serves every token and pattern. usePattern swaps the pattern but keeps
            // the region, and matches() must cover the whole region.
            val matcher = DateParsing.timePattern.matcher(value)
            var searchStart = spaceIndex
            while (searchStart < startColon) {
                // The scan starts one past searchStart because that character is already known to
                // be a date character. tzIndex is the first delimiter after it, or startColon, so
                // the token is value[searchStart, tzIndex).
                val tzIndex = value.findTokenEnd(
                    startIndex = searchStart + 1,
                    endIndexExclusive = startColon,
                    keepDelimiters = true
                )
                matcher.region(searchStart, tzIndex)
                when {
                    // Each branch also requires its field to still be -1, so once a field is set,
                    // a later token that fits its pattern falls through to the next pattern. The
                    // when takes only the first branch that succeeds, so one token fills at most
                    // one field.
                    hour == -1 && matcher
                        .usePattern(DateParsing.timePattern)
                        .matches() -> {
                        // Groups 1 to 3 of the time pattern feed hour, minute and second. The !!
                        // assumes each group takes part whenever the pattern matches.
                        hour = matcher.group(1)!!.toInt()
                        minute = matcher.group(2)!!.toInt()
                        second = matcher.group(3)!!.toInt()
                    }

                    day == -1 && matcher
                        .usePattern(DateParsing.dayPattern)
                        .matches() -> {
                        day = matcher.group(1)!!.toInt()
                    }

                    month == -1 && matcher
                        .usePattern(DateParsing.monthPattern)
                        .matches() -> {
                        // Lowercasing with Locale.US keeps the lookup independent of the device
                        // locale.
                        val groupIndex = matcher.group(1)!!.lowercase(Locale.US)
                        // The month number is the position of the matched name within the month
                        // pattern's own source text, divided by 4 with integer division. It
                        // depends on how the names are laid out in that text. Calendar months
                        // start at 0, so month - 1 is stored further down.
                        month = DateParsing
                            .monthPattern
                            .pattern()
                            .indexOf(groupIndex) / 4
                    }

                    year == -1 && matcher
                        .usePattern(DateParsing.yearPattern)
                        .matches() -> {
                        year = matcher.group(1)!!.toInt()
                    }
                }
                // Resumes at the first date character after the delimiter at tzIndex. When tzIndex
                // already equals startColon the range is empty, startColon comes back and the loop
                // ends.
                searchStart = value.findTokenEnd(
                    startIndex = tzIndex + 1,
                    endIndexExclusive = startColon,
                    keepDelimiters = false
                )
            }

            // Two-digit years are widened: 70–99 become 1970–1999 and 0–69 become 2000–2069, so
            // "85" gives 1985 and "21" gives 2021. A year of -1 lies in neither range and stays
            // -1.
            if (year in 70..99) year += 1900
            if (year in 0 until 70) year += 2000

            // Each require throws IllegalArgumentException. Day is only checked against 1..31
            // here; the limit for each month is left to the non-lenient calendar below.
            require(year >= 1601)
            require(month != -1)
            require(day >= 1 && day <= 31)
            require(hour >= 0 && hour <= 23)
            require(minute >= 0 && minute <= 59)
            require(second >= 0 && second <= 59)

            // With isLenient set to false, a date that does not exist, such as day 31 in a 30-day
            // month, makes timeInMillis throw instead of rolling into the next month. Milliseconds
            // are zeroed, so the result is always a whole second.
            val calendar = GregorianCalendar(UtcTimeZone.utc)
            calendar.isLenient = false
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month - 1)
            calendar.set(Calendar.DAY_OF_MONTH, day)
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            calendar.set(Calendar.SECOND, second)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.timeInMillis
        }

        /**
         * Returns the 5-bit field that starts at bit shift, always in 0..31. For example, bits =
         * 352 (0b101100000) with shift 5 gives 0b1011, which is 11.
         */
        @JvmStatic
        fun extractBits(bits: Int, shift: Int): Int =
            (bits shr shift) and 0x1F

        /**
         * Throws NullPointerException carrying message when value is null and returns normally
         * otherwise. Without a contract it does not smart-cast value for the caller.
         */
        @JvmStatic
        fun checkNotNull(value: Any?, message: String) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun setLightStatusBar(window: Window, lightStatusBar: Boolean) {
            // Levels are tested from the highest down: 35 and up, then 30 through 34, then the
            // deprecated view flags below 30. Each device therefore takes exactly one path.
            if (Build.VERSION.SDK_INT >= 35) {
                WindowBars.setLightStatusBar35(window, lightStatusBar)
            } else if (Build.VERSION.SDK_INT >= 30) {
                WindowBars.setLightStatusBar30(window, lightStatusBar)
            } else {
                setLightStatusBarDeprecated(window, lightStatusBar)
            }
        }

        @Suppress("DEPRECATION")
        private fun setLightStatusBarDeprecated(window: Window, lightStatusBar: Boolean) {
            // The current flags are read first so that only the light-status-bar bit changes and
            // every other system UI flag keeps its value.
            val decorView = window.decorView
            val sysUiFlags = decorView.systemUiVisibility
            decorView.systemUiVisibility = if (lightStatusBar) {
                sysUiFlags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                sysUiFlags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }

        // Returns the first index holding a date character, or a delimiter when keepDelimiters is set.
        @JvmStatic
        fun String.findTokenEnd(
            startIndex: Int,
            endIndexExclusive: Int,
            keepDelimiters: Boolean,
        ): Int {

            // Date characters are digits, ASCII letters and ':', plus every control character
            // except tab and every character from U+007F upward. Tab, space and the remaining
            // ASCII punctuation are delimiters. endIndexExclusive is returned when no index
            // qualifies.
            for (index in startIndex until endIndexExclusive) {
                val char = this[index]
                val isDateChar =
                    (char < ' ' && char != '\t') || char >= '\u007f' || char in '0'..'9' ||
                        char in 'a'..'z' || char in 'A'..'Z' || char == ':'
                // With keepDelimiters false this stops on the first date character; with it true
                // it stops on the first delimiter, which is how callers find where a token ends.
                if (isDateChar == !keepDelimiters) {
                    return index
                }
            }
            return endIndexExclusive
        }

        @JvmStatic
        fun applyLocaleSpan(
            spannable: Spannable,
            locales: Strings?,
            start: Int,
            end: Int,
        ) {
            // Nothing happens when locales is null. Otherwise each entry's locale is placed into
            // the array in list order, wrapped in one LocaleList, and spanned over start until end
            // with flag value 33, the same value the other span helpers here use.
            if (locales != null) {
                val localeList = List(
                    locales.list.size
                ) { index ->
                    locales.list[index].locale
                }.toTypedArray()
                val androidLocaleList = LocaleList(*localeList)
                spannable.setSpan(LocaleSpan(androidLocaleList), start, end, 33)
            }
        }

        /**
         * Turns the half-open range start until endExclusive into a closed IntRange, so
         * rangeUntil(2, 5) is 2..4. For endExclusive equal to Int.MIN_VALUE, endExclusive - 1
         * would wrap to Int.MAX_VALUE, so the empty range is returned instead. A start at or past
         * endExclusive already yields an empty range.
         */
        @JvmStatic
        fun rangeUntil(startInclusive: Int, endExclusive: Int): IntRange {
            return if (endExclusive <= Int.MIN_VALUE) IntRange.EMPTY else startInclusive..endExclusive - 1
        }

        @JvmStatic
        fun applyTextSizeSpan(
            spannable: Spannable,
            rawValue: Long,
            density: ScreenDensity,
            start: Int,
            end: Int,
        ) {
            // Dispatches on the unit type packed into rawValue. Type 4294967296 becomes an
            // AbsoluteSizeSpan of the density-converted value rounded to whole pixels; the false
            // argument keeps it in pixels. Type 8589934592 becomes a RelativeSizeSpan using the
            // stored value as the multiplier. Any other type adds no span.
            val unitType = TextUnits.type(rawValue)
            if (TextUnitTypes.equalsType(unitType, 4294967296L)) {
                spannable.setSpan(
                    AbsoluteSizeSpan(ComposeUtils.round(density.toPx(rawValue)), false),
                    start,
                    end,
                    33
                )
                return
            }
            if (TextUnitTypes.equalsType(unitType, 8589934592L)) {
                spannable.setSpan(
                    RelativeSizeSpan(TextUnits.value(rawValue)),
                    start,
                    end,
                    33
                )
            }
        }

        @JvmStatic
        fun addDestination(
            graphBuilder: NavGraphBuilder,
            destination: String,
            content: ComposableBlock,
        ) {
            // The navigator is looked up by its annotated name, so ComposeNavigator must carry
            // @Navigator.Name.
            val navigators = graphBuilder.navigators
            // The cast throws ClassCastException if the navigator registered under that name is
            // not a ComposeNavigator.
            val navigator = navigators.getNavigator(
                getNavigatorName(ComposeNavigator::class.java)
            ) as ComposeNavigator
            val builder = ComposeNavigatorDestinationBuilder(navigator, destination, content)
            // Destinations are appended to sections in call order.
            graphBuilder.sections.add(builder.build())
        }

        @JvmStatic
        fun convertTextUnitToPx(textUnit: Long, fontSize: Float, density: ScreenDensity): Float {
            // Returns textUnit as pixels measured against fontSize, which is itself in pixels. For
            // the second unit type the value is a multiplier: 1.5 with fontSize 20 gives 30. Any
            // other type gives Float.NaN.
            val unitType = TextUnits.type(textUnit)
            val scale: Float
            if (TextUnitTypes.equalsType(unitType, 4294967296L)) {
                // At font scales up to 1.05 the unit converts directly through density. Above
                // that, the result is fontSize scaled by the ratio of textUnit to fontSize in the
                // same unit: if fontSize converts to 16 and textUnit holds 8, the result is
                // fontSize / 2. A NaN fontScale fails the > test and takes the direct path.
                if (!(density.fontScale > 1.05)) {
                    return density.toPx(textUnit)
                }
                val fontSizeUnit = density.toSp(fontSize)
                scale = TextUnits.value(textUnit) / TextUnits.value(fontSizeUnit)
            } else {
                if (!TextUnitTypes.equalsType(unitType, 8589934592L)) {
                    return Float.NaN
                }
                scale = TextUnits.value(textUnit)
            }
            return scale * fontSize
        }

        @JvmStatic
        fun applyColorSpan(
            spannable: Spannable,
            color: Long,
            start: Int,
            end: Int,
        ) {
            // Adds a ForegroundColorSpan with the color converted to ARGB, except when color
            // equals 16, in which case no span is set.
            if (color != 16L) {
                spannable.setSpan(
                    ForegroundColorSpan(Colors.toArgb(color)),
                    start,
                    end,
                    33
                )
            }
        }

        /**
         * Resolves a ColorStateList for id under the context's resources and theme. It tries the
         * shared cache first, then inflates the XML itself, and finally falls back to the
         * framework.
         */
        @JvmStatic
        fun getColorStateList(context: Context, id: Int): ColorStateList? {
            val resources = context.resources
            val theme = context.theme
            // Cache entries are grouped first by resources and theme together, then by id inside a
            // SparseArray.
            val key = ResourceKey(resources, theme)
            var list: ColorStateList? = null
            // The lock is held for this lookup and again for the store below, but not while
            // inflating.
            val cached = synchronized(ColorStateListCache.lock) {
                var found: ColorStateList? = null
                val array = ColorStateListCache.cache[key]
                if (array != null && array.size() > 0) {
                    val entry = array.get(id)
                    if (entry != null) {
                        // An entry counts only if it was stored under a configuration equal to the
                        // current one and a matching theme hash, where 0 stands for a null theme.
                        // A stale entry is removed, so the next successful inflation stores a
                        // fresh one.
                        if (entry.configuration == resources.configuration &&
                            (theme == null && entry.themeHash == 0 || theme != null && entry.themeHash == theme.hashCode())
                        ) {
                            found = entry.colorStateList
                        } else {
                            array.remove(id)
                        }
                    }
                }
                found
            }
            if (cached != null) {
                return cached
            }
            // The TypedValue is created on first use, kept in the holder, and reused by later
            // calls instead of allocating one per lookup.
            val typedValueHolder = ColorStateListCache.typedValue
            var value = typedValueHolder.get()
            if (value == null) {
                value = TypedValue()
                typedValueHolder.set(value)
            }
            // Passing true resolves references, so value.type describes the final resource.
            resources.getValue(id, value, true)
            val type = value.type
            // Only values whose type lies outside 28..31 are inflated from XML here. Values inside
            // that range, and any XML that fails to inflate, go to resources.getColorStateList
            // below.
            if (type < 28 || type > 31) {
                val xml: XmlResourceParser = resources.getXml(id)
                try {
                    list = ColorStateListInflater.createFromXml(resources, xml, theme)
                } catch (e: Exception) {
                    // An inflation error is logged as a warning and swallowed. list stays null, so
                    // the framework path below takes over.
                    Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e)
                }
            }
            // Only lists inflated here are cached. Lists returned by the framework are not stored,
            // so every lookup of such an id reaches the framework again.
            if (list != null) {
                synchronized(ColorStateListCache.lock) {
                    val cache = ColorStateListCache.cache
                    var array = cache[key]
                    if (array == null) {
                        array = SparseArray()
                        cache[key] = array
                    }
                    // The entry is stored with the configuration and theme that the validity check
                    // above compares against on the next lookup.
                    array.append(id, ColorStateListCacheEntry(list, key.resources.configuration, theme))
                }
            } else {
                list = resources.getColorStateList(id, theme)
            }
            return list
        }

        /**
         * Delegates to the shared DrawableManager instance.
         */
        @JvmStatic
        fun getDrawable(context: Context, id: Int): Drawable? =
            DrawableManager.get().getDrawable(context, id)

        // Least-squares polynomial fit (degree up to 2) via QR decomposition.
        @JvmStatic
        fun fitPolynomial(x: FloatArray, y: FloatArray, sampleCount: Int, coefficients: FloatArray) {
            // coefficients receives the fit in ascending powers, c0 + c1·x + c2·x², and must hold
            // at least degree + 1 entries; only the first sampleCount entries of x and y are read.
            // For the points (0,1), (1,3), (2,7) the result is 1, 1, 1, that is 1 + x + x². An
            // empty sample set is reported through FitErrors.fail.
            if (sampleCount == 0) {
                FitErrors.fail("At least one point must be provided")
            }
            // Degree is 2 unless there are too few points: one point gives degree 0, a constant,
            // and two give degree 1, the line through both. The system therefore never has more
            // unknowns than points.
            var degree = 2
            if (2 >= sampleCount) {
                degree = sampleCount - 1
            }
            val terms = degree + 1
            // powers[t][s] holds x[s] raised to the power t, built by repeated multiplication, so
            // row 0 is all ones. These rows are the columns of the design matrix.
            val powers = Array(terms) { FloatArray(sampleCount) }
            for (sample in 0 until sampleCount) {
                powers[0][sample] = 1.0f
                for (term in 1 until terms) {
                    powers[term][sample] = powers[term - 1][sample] * x[sample]
                }
            }
            // Gram–Schmidt fills q with orthonormal rows and r with an upper-triangular factor
            // such that each powers[k] equals the sum over row ≤ k of r[row][k]·q[row].
            val q = Array(terms) { FloatArray(sampleCount) }
            val r = Array(terms) { FloatArray(terms) }
            for (row in 0 until terms) {
                val column = q[row]
                powers[row].copyInto(column, 0, 0, sampleCount)
                // Each earlier basis vector's component is removed from the partly reduced column.
                // The projection is taken from the updated column, not from the original powers
                // row.
                for (previous in 0 until row) {
                    val basis = q[previous]
                    val projection = dot(column, basis)
                    for (k in 0 until sampleCount) {
                        column[k] -= basis[k] * projection
                    }
                }
                var norm = Math.sqrt(dot(column, column).toDouble()).toFloat()
                // A column that is nearly a combination of earlier ones, such as x when every x is
                // equal, has a norm near 0. Flooring the norm at 1e-6 keeps the division below
                // finite.
                if (norm < 1e-06f) {
                    norm = 1e-06f
                }
                val inverse = 1.0f / norm
                for (k in 0 until sampleCount) {
                    column[k] *= inverse
                }
                val rRow = r[row]
                for (k in 0 until terms) {
                    // Entries left of the diagonal are 0 by construction. The rest are the
                    // projections of the later powers rows onto this basis vector.
                    rRow[k] = if (k < row) 0.0f else dot(column, powers[k])
                }
            }
            // Back substitution runs from the highest power down, so every coefficient above row
            // is already final when row is solved: c[row] = (q[row]·y − Σ r[row][k]·c[k]) /
            // r[row][row].
            for (row in degree downTo 0) {
                var value = dot(q[row], y)
                val rRow = r[row]
                val next = row + 1
                // When row equals degree there is no higher term, and the subtraction loop is
                // skipped.
                if (next <= degree) {
                    var k = degree
                    while (true) {
                        value -= rRow[k] * coefficients[k]
                        if (k == next) {
                            break
                        }
                        k--
                    }
                }
                // Coefficient slots above degree are not written, so with fewer than three points
                // they keep whatever the caller put there.
                coefficients[row] = value / rRow[row]
            }
        }

        /**
         * Rejects a step of zero or less with IllegalArgumentException. Otherwise it returns the
         * progression from range.first toward range.last: step(1..10, 3) gives 1, 4, 7, 10, with
         * fromClosedRange trimming the end to the last value reachable from first.
         */
        @JvmStatic
        fun step(range: IntRange, step: Int): IntProgression {
            val positive = step > 0
            if (!positive) {
                throw IllegalArgumentException("Step must be positive, was: $step.")
            }
            return IntProgression.fromClosedRange(range.first, range.last, if (range.step <= 0) -step else step)
        }

        // Converts two packed ints into the packed bit patterns of the same values as floats.
        @JvmStatic
        fun toFloatPair(packed: Long): Long {
            // The high 32 bits are read as a signed int before conversion. The shl 32 below drops
            // any sign-extension bits.
            val high = (packed shr 32).toInt().toFloat().toRawBits().toLong()
            // The low float's bits are masked to 32 after toLong because a negative float such as
            // -2.0f has raw bits 0xC0000000, and their sign extension would otherwise overwrite
            // the high half in the or. Packing 3 and -2 yields the bit patterns of 3.0f and -2.0f
            // in the same halves.
            return ((packed and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        /**
         * Obtains a SessionViewModel from a factory built on dependencies, collects its state, and
         * lays out a modal drawer around the chat content. Three overlays (workspace picker,
         * citation detail and theme settings) appear according to remembered flags that the drawer
         * and content lambdas can set.
         */
        @JvmStatic
        fun chatScreen(
            dependencies: Dependencies,
            onOpenLibrary: () -> Unit,
            onSignedOut: () -> Unit,
            composer: Composer,
            changed: Int,
        ) {
            // endRestartGroup below closes this group on both the run path and the skip path.
            composer.startRestartGroup(-1359778735)
            // Each parameter adds 4 when its instance changed or 2 when it did not, three bits
            // further left per position (4/2, 32/16, 256/128), on top of the flags the caller
            // passed in changed.
            val dirty = changed or (if (composer.changedInstance(dependencies)) 4 else 2) or
                (if (composer.changedInstance(onOpenLibrary)) 32 else 16) or
                (if (composer.changedInstance(onSignedOut)) 256 else 128)
            // 0x93 is 147, and 146 is the pattern 2 + 16 + 128 for three unchanged parameters with
            // bit 0 clear. The second argument is therefore false only when nothing is reported
            // changed, which lets the body be skipped.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                val factoryBuilder = ViewModelFactoryBuilder(11)
                factoryBuilder.addInitializer(SessionViewModel::class, ViewModelFactoryLambda(dependencies, 1))
                val factory = factoryBuilder.build()
                // A missing ViewModelStoreOwner throws IllegalStateException. The owner's default
                // creation extras are passed along when it has them; otherwise
                // CreationExtras.Empty is used.
                val owner = LocalOwners.current(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                val viewModel = ComposeUtils.viewModelOf(SessionViewModel::class, owner, factory, extras, composer) as SessionViewModel
                val state = ComposeSupport.collectState(viewModel.state, composer)
                val colors = composer.consume(LocalAppColors)
                // Each rememberedValue call reads the next slot in order, so the sequence of
                // remember blocks below must be the same on every recomposition. Composer.Empty
                // marks a slot that is being filled for the first time.
                var rememberedScope = composer.rememberedValue()
                val empty = Composer.Empty
                if (rememberedScope === empty) {
                    rememberedScope = ComposeHelpers.rememberScope(composer)
                    composer.updateRememberedValue(rememberedScope)
                }
                val scope = rememberedScope as CoroutineScope
                val drawerState = Drawers.rememberState(composer)
                val listState = ListScrollStates.remember(composer)
                // The input text, picker flag, settings flag and selected citation live in
                // remembered MutableStates. They survive recomposition and are shared with the
                // drawer and content lambdas that capture them.
                var rememberedInput = composer.rememberedValue()
                if (rememberedInput === empty) {
                    rememberedInput = ComposeHelpers.mutableValueOf("")
                    composer.updateRememberedValue(rememberedInput)
                }
                val inputText = rememberedInput as MutableState<String>
                var rememberedPicker = composer.rememberedValue()
                if (rememberedPicker === empty) {
                    rememberedPicker = ComposeHelpers.mutableValueOf(false)
                    composer.updateRememberedValue(rememberedPicker)
                }
                val showWorkspacePicker = rememberedPicker as MutableState<Boolean>
                var rememberedSettings = composer.rememberedValue()
                if (rememberedSettings === empty) {
                    rememberedSettings = ComposeHelpers.mutableValueOf(false)
                    composer.updateRememberedValue(rememberedSettings)
                }
                val showSettings = rememberedSettings as MutableState<Boolean>
                var rememberedDetail = composer.rememberedValue()
                if (rememberedDetail === empty) {
                    rememberedDetail = ComposeHelpers.mutableValueOf(null)
                    composer.updateRememberedValue(rememberedDetail)
                }
                val selectedDetail = rememberedDetail as MutableState<Citation?>
                // The message count and the length of the last message's content key the scroll
                // effect, so it relaunches when a message is added or when the last message grows.
                // With no messages both keys are 0 and null.
                val lastMessage = (state.value as ChatUiState).messages.lastOrNull()
                val messageCount: Int = (state.value as ChatUiState).messages.size
                val lastLength: Int? = lastMessage?.content?.length
                val listChanged = composer.changed(listState)
                var scrollEffect = composer.rememberedValue()
                // The effect lambda is recreated only when listState changes, so it always scrolls
                // the current list.
                if (listChanged || scrollEffect === empty) {
                    scrollEffect = ScrollToBottomEffect(listState, null)
                    composer.updateRememberedValue(scrollEffect)
                }
                ComposeHelpers.launchedEffect(messageCount, lastLength, scrollEffect as (Any?, Any?) -> Any?, composer)
                // The back handler is enabled only while the drawer is open, and then closes it.
                // DrawerCloseAction is rebuilt whenever scope or drawerState changes, since it
                // captures both.
                val drawerOpen = (drawerState.swipeState.currentValue.value as DrawerValue) == DrawerValue.Open
                val closeChanged = composer.changedInstance(scope) or composer.changed(drawerState)
                var closeDrawer = composer.rememberedValue()
                if (closeChanged || closeDrawer === empty) {
                    closeDrawer = DrawerCloseAction(scope, drawerState, 0)
                    composer.updateRememberedValue(closeDrawer)
                }
                ComposeUtils.backHandler(drawerOpen, closeDrawer as () -> Unit, composer, 0)
                // The drawer and main content lambdas share viewModel, scope, drawerState, state
                // and the remembered MutableStates. A flag set in one of them, such as
                // showSettings, is seen by the overlays below.
                Drawers.modalDrawer(
                    ComposableLambdas.remember(
                        -1846429544,
                        ChatDrawerContent(viewModel, scope, drawerState, onOpenLibrary, onSignedOut, state, inputText, showSettings),
                        composer
                    ),
                    null, drawerState, false, 0L,
                    ComposableLambdas.remember(
                        1345775859,
                        ChatContent(colors, scope, drawerState, viewModel, state, inputText, listState, selectedDetail, showWorkspacePicker),
                        composer
                    ),
                    composer, 196614
                )
                // Each optional overlay opens a replace group in both branches, with a different
                // key per branch. Showing or hiding it therefore swaps a whole group instead of
                // shifting the slots that follow.
                if (showWorkspacePicker.value) {
                    composer.startReplaceGroup(968277222)
                    val uiState = state.value as ChatUiState
                    var dismissPicker = composer.rememberedValue()
                    // The dismiss lambdas are remembered once, because the MutableState they
                    // capture is itself remembered and keeps its instance across recompositions.
                    if (dismissPicker === empty) {
                        dismissPicker = DismissLambda(showWorkspacePicker, 6)
                        composer.updateRememberedValue(dismissPicker)
                    }
                    // The three view-model callbacks are bound method references, rebuilt whenever
                    // the viewModel instance changes so they always target the current one.
                    val selectChanged = composer.changedInstance(viewModel)
                    var selectWorkspace = composer.rememberedValue()
                    if (selectChanged || selectWorkspace === empty) {
                        selectWorkspace = OneArgReference(
                            1, viewModel, SessionViewModel::class.java, "selectWorkspace",
                            "selectWorkspace(Ljava/lang/String;)V", 0, 3
                        )
                        composer.updateRememberedValue(selectWorkspace)
                    }
                    val toggleChanged = composer.changedInstance(viewModel)
                    var toggleCollection = composer.rememberedValue()
                    if (toggleChanged || toggleCollection === empty) {
                        toggleCollection = OneArgReference(
                            1, viewModel, SessionViewModel::class.java, "toggleCollection",
                            "toggleCollection(Ljava/lang/String;)V", 0, 4
                        )
                        composer.updateRememberedValue(toggleCollection)
                    }
                    val clearChanged = composer.changedInstance(viewModel)
                    var clearCollections = composer.rememberedValue()
                    if (clearChanged || clearCollections === empty) {
                        clearCollections = NoArgReference(
                            0, viewModel, SessionViewModel::class.java, "clearCollections", "clearCollections()V", 0, 4
                        )
                        composer.updateRememberedValue(clearCollections)
                    }
                    ComposeSupport.workspaceSheet(
                        uiState,
                        dismissPicker as () -> Unit,
                        selectWorkspace as (String) -> Unit,
                        toggleCollection as (String) -> Unit,
                        clearCollections as () -> Unit,
                        composer,
                        48
                    )
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(968533809)
                    composer.end(false)
                }
                // The citation dialog is shown while selectedDetail holds a value, and its dismiss
                // lambda captures selectedDetail.
                val detail = selectedDetail.value
                if (detail == null) {
                    composer.startReplaceGroup(968556841)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(968556842)
                    var dismissDetail = composer.rememberedValue()
                    if (dismissDetail === empty) {
                        dismissDetail = DismissLambda(selectedDetail, 7)
                        composer.updateRememberedValue(dismissDetail)
                    }
                    ComposeSupport.detailDialog(detail, dismissDetail as () -> Unit, composer, 48)
                    composer.end(false)
                }
                if (showSettings.value) {
                    composer.startReplaceGroup(968693707)
                    // The mode comes from the settings store with ThemeMode.SYSTEM as the default.
                    // Reading the configuration through LocalConfiguration means a change in
                    // uiMode recomposes this block.
                    val themeMode = ComposeSupport.collectSetting(
                        (dependencies.appContainer as AppContainer).settingsStore as SettingsStore,
                        ThemeMode.SYSTEM,
                        composer
                    )
                    val darkMode = ((composer.consume(LocalConfiguration) as Configuration).uiMode and 0x30) == 32
                    val mode = themeMode.value as ThemeMode
                    // The mode-change action captures both scope and dependencies, so it is
                    // rebuilt when either instance changes.
                    val modeChanged = composer.changedInstance(scope) or composer.changedInstance(dependencies)
                    var onModeChange = composer.rememberedValue()
                    if (modeChanged || onModeChange === empty) {
                        onModeChange = ActionLambda(12, scope, dependencies, false)
                        composer.updateRememberedValue(onModeChange)
                    }
                    var closeSettings = composer.rememberedValue()
                    if (closeSettings === empty) {
                        closeSettings = DismissLambda(showSettings, 8)
                        composer.updateRememberedValue(closeSettings)
                    }
                    ThemeDialog.show(mode, darkMode, onModeChange as (ThemeMode) -> Unit, closeSettings as () -> Unit, composer, 3072)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(969068497)
                    composer.end(false)
                }
            } else {
                composer.skipToGroupEnd()
            }
            // When a restart scope is returned, its update block re-invokes this function with the
            // same arguments and the original changed flags.
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = RestartLambda(dependencies, onOpenLibrary, onSignedOut, changed, 1)
            }
        }

        /**
         * Builds a top bar with a back button, a title with an optional subtitle, a trailing
         * action button, and a one-unit divider below it. It has the same structure as header but
         * adds onAction as a fourth parameter slot.
         */
        @JvmStatic
        fun headerWithAction(
            title: String,
            subtitle: String?,
            onBack: () -> Unit,
            onAction: () -> Unit,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestartGroup(-1393979517)
            val dirty = changed or (if (composer.changed(title)) 4 else 2) or
                (if (composer.changed(subtitle)) 32 else 16) or
                (if (composer.changedInstance(onBack)) 256 else 128) or
                (if (composer.changedInstance(onAction)) 2048 else 1024)
            // 0x493 adds the fourth slot's bit 1024 to the mask, and 1170 is 2 + 16 + 128 + 1024,
            // meaning all four parameters are unchanged.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
                val colors = composer.consume(LocalAppColors)
                val modifier = Modifier
                val columnModifier = Paddings.insetsPadding(Sizes.fillWidth(modifier, 1.0f), Paddings.topInsets)
                val top = Arrangements.top
                val start = Alignments.start
                val columnPolicy = ColumnPolicies.column(top, start, composer, 0)
                // Each layout node is emitted in the same sequence: start a reusable node, create
                // it when inserting or reuse the existing one, then set measure policy, locals,
                // key hash and modifier. Every startReusableNode is closed by end(true) once its
                // children are emitted.
                val keyHash = composer.compoundKeyHash.hashCode()
                val locals = composer.currentLocalMap()
                val columnNodeModifier = Modifiers.materialize(columnModifier, composer)
                val factory = NodeOps.constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeOps.setMeasurePolicy
                ComposeHelpers.setValue(setMeasurePolicy, columnPolicy, composer)
                val setLocals = NodeOps.setLocals
                ComposeHelpers.setValue(setLocals, locals, composer)
                val setKeyHash = NodeOps.setKeyHash
                ComposeHelpers.setValue(setKeyHash, keyHash, composer)
                val applyKeyHash = NodeOps.applyKeyHash
                ComposeHelpers.initNode(composer, applyKeyHash)
                val setModifier = NodeOps.setModifier
                ComposeHelpers.setValue(setModifier, columnNodeModifier, composer)
                val rowModifier = Paddings.padding(Sizes.fillWidth(modifier, 1.0f), 4f, 6f)
                val rowAlignment = Alignments.rowAlignment
                val rowPolicy = RowPolicies.row(Arrangements.start, rowAlignment, composer, 48)
                val rowKeyHash = composer.compoundKeyHash.hashCode()
                val rowLocals = composer.currentLocalMap()
                val rowNodeModifier = Modifiers.materialize(rowModifier, composer)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeHelpers.setValue(setMeasurePolicy, rowPolicy, composer)
                ComposeHelpers.setValue(setLocals, rowLocals, composer)
                NodeHelpers.setKeyHash(rowKeyHash, composer, setKeyHash, composer, applyKeyHash)
                ComposeHelpers.setValue(setModifier, rowNodeModifier, composer)
                // onBack's slot sits at bits 7–9. Shifting right by 6 moves it to bits 1–3 and 0xe
                // keeps it, so a changed onBack (256) reaches the button as 4 in the button's own
                // first slot.
                IconButtons.button(
                    dirty shr 6 and 0xe or 0x180000, onBack,
                    ComposableLambdas.remember(-127276021, IconContent(colors, 0), composer),
                    null, null, null, composer, false
                )
                if (!(1.0f > 0.0)) {
                    Validation.fail("invalid weight; must be greater than zero")
                }
                val weight = WeightModifier(1.0f, true)
                val textPolicy = ColumnPolicies.column(Arrangements.centered, start, composer, 6)
                val textKeyHash = composer.compoundKeyHash.hashCode()
                val textLocals = composer.currentLocalMap()
                val textNodeModifier = Modifiers.materialize(weight, composer)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeHelpers.setValue(setMeasurePolicy, textPolicy, composer)
                ComposeHelpers.setValue(setLocals, textLocals, composer)
                NodeHelpers.setKeyHash(textKeyHash, composer, setKeyHash, composer, applyKeyHash)
                ComposeHelpers.setValue(setModifier, textNodeModifier, composer)
                val typeScales = TypeScales.local
                val titleStyle = (composer.consume(typeScales) as Typography).titleStyle
                // dirty and 0xe passes title's own changed bits straight through, because title
                // already occupies the first slot.
                TextLabel.show(title, null, colors.onBackground, 0L, 0L, 0L, 2, false, 1, 0, titleStyle, composer, dirty and 0xe, 24960, 110586)
                if (subtitle == null) {
                    composer.startReplaceGroup(-582843919)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-582843918)
                    val captionStyle = (composer.consume(typeScales) as Typography).captionStyle
                    TextLabel.show(subtitle, null, ThemeColors.secondaryText(colors), 0L, 0L, 0L, 2, false, 1, 0, captionStyle, composer, 0, 24960, 110586)
                    composer.end(false)
                }
                // This end(true) closes the text column. The end(true) after the action button
                // closes the row, and the last one after the divider closes the outer column.
                composer.end(true)
                // onAction's slot is at bits 10–12, so shr 9 brings it down to bits 1–3 for the
                // button.
                IconButtons.button(
                    dirty shr 9 and 0xe or 0x180000, onAction,
                    ComposableLambdas.remember(476706612, IconContent(colors, 1), composer),
                    null, null, null, composer, false
                )
                composer.end(true)
                // The divider is a full-width spacer one unit high, filled with the outline color.
                Paddings.spacer(
                    ModifierExtras.background(Sizes.height(Sizes.fillWidth(modifier, 1.0f), 1f), colors.outline, Colors.rectangle),
                    composer
                )
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = BarRestart(title, subtitle, onBack, onAction, changed, 0)
            }
        }

        /**
         * Shows the collections in a lazy column padded for the bottom insets. The item content
         * lambda captures the list, onOpen and colors.
         */
        @JvmStatic
        fun collectionList(
            collections: List<*>,
            onOpen: (CollectionDto) -> Unit,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestartGroup(1410294624)
            val dirty = (if (composer.changedInstance(collections)) 4 else 2) or changed or
                (if (composer.changedInstance(onOpen)) 32 else 16)
            if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                val colors = composer.consume(LocalAppColors)
                val listModifier = Paddings.insetsPadding(Sizes.fillMax, Paddings.bottomInsets)
                // (dirty and 0x70) == 32 holds only when onOpen's slot reports a change. Together
                // with the collections instance and colors, it decides whether the remembered
                // content is rebuilt.
                val invalid = composer.changedInstance(collections) or ((dirty and 0x70) == 32) or composer.changed(colors)
                var content = composer.rememberedValue()
                if (invalid || content === Composer.Empty) {
                    content = ItemsLambda(collections, onOpen, colors, 11)
                    composer.updateRememberedValue(content)
                }
                ListLayouts.lazyColumn(0, 510, null, content as (Any?) -> Unit, null, listModifier, null, null, composer, null, null, false)
            } else {
                composer.skipToGroupEnd()
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = ListRestart(collections, onOpen, changed, 1)
            }
        }

        @JvmStatic
        fun defaultDensity(): SimpleDensity =
            SimpleDensity(1.0f, 1.0f)

        /**
         * Shows documents in a lazy column, or a centered folder icon with an empty-collection
         * message when the list is empty.
         */
        @JvmStatic
        fun documentList(documents: List<*>, composer: Composer, changed: Int) {
            composer.startRestartGroup(977868534)
            val dirty = (if (composer.changedInstance(documents)) 4 else 2) or changed
            if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
                val colors = composer.consume(LocalAppColors)
                // The empty branch finishes the whole function by itself. It closes the box node,
                // its replace group and the restart group, then returns, so the endRestartGroup at
                // the bottom is never reached on that path.
                if (documents.isEmpty()) {
                    composer.startReplaceGroup(-1081546791)
                    val boxModifier = Sizes.fillMax
                    val boxPolicy = Boxes.measurePolicy(Alignments.center, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocalMap()
                    val boxNodeModifier = Modifiers.materialize(boxModifier, composer)
                    val factory = NodeOps.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelpers.setValue(NodeOps.setMeasurePolicy, boxPolicy, composer)
                    ComposeHelpers.setValue(NodeOps.setLocals, locals, composer)
                    ComposeHelpers.setValue(NodeOps.setKeyHash, keyHash, composer)
                    ComposeHelpers.initNode(composer, NodeOps.applyKeyHash)
                    ComposeHelpers.setValue(NodeOps.setModifier, boxNodeModifier, composer)
                    ComposeSupport.emptyState(AppIcons.folder(), "Empty collection", "Nothing has been uploaded here yet.", null, composer, 432)
                    composer.end(true)
                    composer.end(false)
                    val restartScope = composer.endRestartGroup()
                    if (restartScope != null) {
                        restartScope.updateBlock = DocumentListRestart(documents, changed, 0)
                        return
                    }
                    return
                }
                // The non-empty path still opens and closes an empty replace group with its own
                // key, so the two branches never share group structure.
                composer.startReplaceGroup(-1081251764)
                composer.end(false)
                val listModifier = Paddings.insetsPadding(Sizes.fillMax, Paddings.bottomInsets)
                // The remembered content is rebuilt when the documents instance or colors change.
                val invalid = composer.changedInstance(documents) or composer.changed(colors)
                var content = composer.rememberedValue()
                if (invalid || content === Composer.Empty) {
                    content = ActionLambda(14, documents, colors)
                    composer.updateRememberedValue(content)
                }
                ListLayouts.lazyColumn(0, 510, null, content as (Any?) -> Unit, null, listModifier, null, null, composer, null, null, false)
            } else {
                composer.skipToGroupEnd()
            }
            val restartScope = composer.endRestartGroup() ?: return
            restartScope.updateBlock = DocumentListRestart(documents, changed, 1)
        }

        /**
         * A LibraryViewModel built from dependencies supplies a LibraryUiState. That state drives
         * a header, an optional error banner, workspace chips, and a body that shows loading, the
         * documents of an opened collection, an empty message or the collection list.
         */
        @JvmStatic
        fun libraryScreen(dependencies: Dependencies, onBack: () -> Unit, composer: Composer, changed: Int) {
            val center = Alignments.center
            composer.startRestartGroup(450828722)
            val dirty = changed or (if (composer.changedInstance(dependencies)) 4 else 2) or
                (if (composer.changedInstance(onBack)) 32 else 16)
            if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                val factoryBuilder = ViewModelFactoryBuilder(11)
                factoryBuilder.addInitializer(LibraryViewModel::class, ViewModelFactoryLambda(dependencies, 2))
                val factory = factoryBuilder.build()
                val owner = LocalOwners.current(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                val viewModel = ComposeUtils.viewModelOf(LibraryViewModel::class, owner, factory, extras, composer) as LibraryViewModel
                val state = ComposeSupport.collectState(viewModel.state, composer)
                val colors = composer.consume(LocalAppColors)
                // The back handler is enabled only while openedCollection is non-null, and then
                // runs the remembered ViewModelLambda built on the current view model.
                val collectionOpen = (state.value as LibraryUiState).openedCollection != null
                val viewModelChanged = composer.changedInstance(viewModel)
                var onSystemBack = composer.rememberedValue()
                val empty = Composer.Empty
                if (viewModelChanged || onSystemBack === empty) {
                    onSystemBack = ViewModelLambda(13, viewModel)
                    composer.updateRememberedValue(onSystemBack)
                }
                ComposeUtils.backHandler(collectionOpen, onSystemBack as () -> Unit, composer, 0)
                val fillMax = Sizes.fillMax
                val background = colors.background
                val primary = colors.primary
                val rectangle = Colors.rectangle
                val screenModifier = ModifierExtras.background(fillMax, background, rectangle)
                val columnPolicy = ColumnPolicies.column(Arrangements.top, Alignments.start, composer, 0)
                val keyHash = composer.compoundKeyHash.hashCode()
                val locals = composer.currentLocalMap()
                val columnNodeModifier = Modifiers.materialize(screenModifier, composer)
                val columnFactory = NodeOps.constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(columnFactory)
                } else {
                    composer.useNode()
                }
                ComposeHelpers.setValue(NodeOps.setMeasurePolicy, columnPolicy, composer)
                ComposeHelpers.setValue(NodeOps.setLocals, locals, composer)
                ComposeHelpers.setValue(NodeOps.setKeyHash, keyHash, composer)
                ComposeHelpers.initNode(composer, NodeOps.applyKeyHash)
                ComposeHelpers.setValue(NodeOps.setModifier, columnNodeModifier, composer)
                val opened = (state.value as LibraryUiState).openedCollection
                // The title is the opened collection's name, or "Library" when no collection is
                // open.
                val title = opened?.name ?: "Library"
                val countSource = (state.value as LibraryUiState).openedCollection
                // The subtitle is "N documents" when an opened collection has a documentCount; a
                // count of 12 gives "12 documents". Otherwise, including an opened collection
                // whose count is null, it falls back to the selected workspace's name. It stays
                // null if no workspace has the selected id.
                var subtitle: String? = null
                if (countSource != null) {
                    val count = countSource.documentCount
                    subtitle = if (count != null) "${count.toInt()} documents" else null
                }
                if (subtitle == null) {
                    val current = state.value as LibraryUiState
                    val workspace = current.workspaces.firstOrNull { it.id == current.selectedWorkspaceId }
                    subtitle = workspace?.name
                }
                // The header's back action captures state as well as viewModel and onBack, so it
                // is rebuilt when any of them changes. (dirty and 0x70) == 32 means onBack's slot
                // reports a change.
                val backChanged = composer.changed(state) or composer.changedInstance(viewModel) or ((dirty and 0x70) == 32)
                var onHeaderBack = composer.rememberedValue()
                if (backChanged || onHeaderBack === empty) {
                    onHeaderBack = BackLambda(viewModel, onBack, state, 7)
                    composer.updateRememberedValue(onHeaderBack)
                }
                header(title, subtitle, onHeaderBack as () -> Unit, composer, 0)
                val error = (state.value as LibraryUiState).error
                val modifier = Modifier
                if (error == null) {
                    composer.startReplaceGroup(1220892664)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(1220892665)
                    // The banner is shown only while error is non-null, with 12 horizontal and 6
                    // vertical units of padding passed to Paddings.padding.
                    ComposeSupport.errorBanner(error, Paddings.padding(modifier, 12f, 6f), composer, 48, 0)
                    composer.end(false)
                }
                // Chips appear only at the top level, with no collection open, and only when there
                // is more than one workspace to choose from.
                if ((state.value as LibraryUiState).openedCollection == null && (state.value as LibraryUiState).workspaces.size > 1) {
                    composer.startReplaceGroup(1221112858)
                    val scrollModifier = ModifierExtras.horizontalScroll(
                        Sizes.fillWidth(modifier, 1.0f), ModifierExtras.rememberScroll(composer), false
                    )
                    val chipPadding = 10f
                    val rowModifier = Paddings.padding(scrollModifier, 16f, chipPadding)
                    val chipSpacing = 6f
                    val rowPolicy = RowPolicies.row(Arrangements.spacedBy(chipSpacing), Alignments.chipAlignment, composer, 6)
                    val rowKeyHash = composer.compoundKeyHash.hashCode()
                    val rowLocals = composer.currentLocalMap()
                    val rowNodeModifier = Modifiers.materialize(rowModifier, composer)
                    val rowFactory = NodeOps.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(rowFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelpers.setValue(NodeOps.setMeasurePolicy, rowPolicy, composer)
                    ComposeHelpers.setValue(NodeOps.setLocals, rowLocals, composer)
                    ComposeHelpers.setValue(NodeOps.setKeyHash, rowKeyHash, composer)
                    ComposeHelpers.initNode(composer, NodeOps.applyKeyHash)
                    ComposeHelpers.setValue(NodeOps.setModifier, rowNodeModifier, composer)
                    // The chip loop sits in its own replace group inside the row node. It is
                    // closed by the end(false) after the loop, followed by end(true) for the row
                    // and end(false) for the outer group.
                    composer.startReplaceGroup(330392896)
                    for (workspace in (state.value as LibraryUiState).workspaces) {
                        val selected = workspace.id == (state.value as LibraryUiState).selectedWorkspaceId
                        val name = workspace.name
                        val chipStyle = (composer.consume(TypeScales.local) as Typography).chipStyle
                        // A selected chip uses the primary color for text, selectedContainer for
                        // background and a 40%-alpha primary border. The other chips use muted
                        // text, surface background and the outline border.
                        val textColor = if (selected) primary else colors.muted
                        val chipBackground = if (selected) colors.selectedContainer else colors.surface
                        val backgroundModifier = ModifierExtras.background(modifier, chipBackground, rectangle)
                        val borderWidth = 1f
                        val borderColor = if (selected) ColorOps.withAlpha(0.4f, primary) else colors.outline
                        val chipModifier = ModifierExtras.border(
                            backgroundModifier, ModifierExtras.stroke(borderWidth, borderColor), rectangle
                        )
                        // Each chip's click lambda is remembered in its iteration's slot and
                        // rebuilt when the view model or that chip's workspace changes.
                        val selectChanged = composer.changedInstance(viewModel) or composer.changed(workspace)
                        var onSelect = composer.rememberedValue()
                        if (selectChanged || onSelect === empty) {
                            onSelect = SelectLambda(29, viewModel, workspace)
                            composer.updateRememberedValue(onSelect)
                        }
                        TextLabel.show(
                            name,
                            Paddings.padding(
                                ModifierExtras.clickable(chipModifier, false, null, onSelect as () -> Unit, 15),
                                chipPadding,
                                chipSpacing
                            ),
                            textColor, 0L, 0L, 0L, 0, false, 1, 0, chipStyle, composer, 0, 24576, 114680
                        )
                    }
                    composer.end(false)
                    composer.end(true)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(1222446726)
                    composer.end(false)
                }
                if (!(1.0f > 0.0)) {
                    Validation.fail("invalid weight; must be greater than zero")
                }
                val weight = WeightModifier(1.0f, true)
                val boxPolicy = Boxes.measurePolicy(Alignments.boxDefault, false)
                val boxKeyHash = composer.compoundKeyHash.hashCode()
                val boxLocals = composer.currentLocalMap()
                val boxNodeModifier = Modifiers.materialize(weight, composer)
                val boxFactory = NodeOps.constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(boxFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeOps.setMeasurePolicy
                ComposeHelpers.setValue(setMeasurePolicy, boxPolicy, composer)
                val setLocals = NodeOps.setLocals
                ComposeHelpers.setValue(setLocals, boxLocals, composer)
                val setKeyHash = NodeOps.setKeyHash
                ComposeHelpers.setValue(setKeyHash, boxKeyHash, composer)
                val applyKeyHash = NodeOps.applyKeyHash
                ComposeHelpers.initNode(composer, applyKeyHash)
                val setModifier = NodeOps.setModifier
                ComposeHelpers.setValue(setModifier, boxNodeModifier, composer)
                // The body picks one view in priority order: loading first, then an open
                // collection's documents, then the empty message, then the collection list. A
                // loading state therefore hides everything else.
                if ((state.value as LibraryUiState).isLoading) {
                    composer.startReplaceGroup(-1883815004)
                    val loadingModifier = Sizes.fillMax
                    val loadingPolicy = Boxes.measurePolicy(center, false)
                    val loadingKeyHash = composer.compoundKeyHash.hashCode()
                    val loadingLocals = composer.currentLocalMap()
                    val loadingNodeModifier = Modifiers.materialize(loadingModifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(boxFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelpers.setValue(setMeasurePolicy, loadingPolicy, composer)
                    ComposeHelpers.setValue(setLocals, loadingLocals, composer)
                    NodeHelpers.setKeyHash(loadingKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    ComposeHelpers.setValue(setModifier, loadingNodeModifier, composer)
                    ProgressIndicator.circular(null, colors.primary, 2f, 0L, 0, 0.0f, composer, 384, 57)
                    composer.end(true)
                    composer.end(false)
                } else if ((state.value as LibraryUiState).openedCollection != null) {
                    composer.startReplaceGroup(-1883807981)
                    documentList((state.value as LibraryUiState).documents, composer, 0)
                    composer.end(false)
                } else if ((state.value as LibraryUiState).collections.isEmpty()) {
                    composer.startReplaceGroup(-1883805167)
                    val emptyModifier = Sizes.fillMax
                    val emptyPolicy = Boxes.measurePolicy(center, false)
                    val emptyKeyHash = composer.compoundKeyHash.hashCode()
                    val emptyLocals = composer.currentLocalMap()
                    val emptyNodeModifier = Modifiers.materialize(emptyModifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(boxFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelpers.setValue(setMeasurePolicy, emptyPolicy, composer)
                    ComposeHelpers.setValue(setLocals, emptyLocals, composer)
                    NodeHelpers.setKeyHash(emptyKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    ComposeHelpers.setValue(setModifier, emptyNodeModifier, composer)
                    ComposeSupport.emptyState(
                        AppIcons.folder(), "No collections here", "Collections you create on the web show up in this list.",
                        null, composer, 432
                    )
                    composer.end(true)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-1883793525)
                    val collections = (state.value as LibraryUiState).collections
                    val openChanged = composer.changedInstance(viewModel)
                    var openCollection = composer.rememberedValue()
                    if (openChanged || openCollection === empty) {
                        // The reference is bound to the current view model and handed to
                        // collectionList as its onOpen callback.
                        openCollection = OneArgReference(
                            1, viewModel, LibraryViewModel::class.java, "openCollection",
                            "openCollection(Lapp/scrapalot/next/data/model/CollectionDto;)V", 0, 5
                        )
                        composer.updateRememberedValue(openCollection)
                    }
                    collectionList(collections, openCollection as (CollectionDto) -> Unit, composer, 0)
                    composer.end(false)
                }
                // These two end(true) calls close the weighted body box and then the screen
                // column.
                composer.end(true)
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = ScreenRestart(dependencies, onBack, changed, 1)
            }
        }

        /**
         * Top bar used by libraryScreen, made of a back button, a weighted title and subtitle
         * column, an 8-unit trailing spacer and a full-width divider. It takes three parameters,
         * so its mask is 0x93 and its unchanged pattern is 146.
         */
        @JvmStatic
        fun header(title: String, subtitle: String?, onBack: () -> Unit, composer: Composer, changed: Int) {
            composer.startRestartGroup(1961564498)
            val dirty = changed or (if (composer.changed(title)) 4 else 2) or
                (if (composer.changed(subtitle)) 32 else 16) or
                (if (composer.changedInstance(onBack)) 256 else 128)
            if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                val colors = composer.consume(LocalAppColors)
                val modifier = Modifier
                val columnModifier = Paddings.insetsPadding(Sizes.fillWidth(modifier, 1.0f), Paddings.topInsets)
                val top = Arrangements.top
                val start = Alignments.start
                val columnPolicy = ColumnPolicies.column(top, start, composer, 0)
                val keyHash = composer.compoundKeyHash.hashCode()
                val locals = composer.currentLocalMap()
                val columnNodeModifier = Modifiers.materialize(columnModifier, composer)
                val factory = NodeOps.constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeOps.setMeasurePolicy
                ComposeHelpers.setValue(setMeasurePolicy, columnPolicy, composer)
                val setLocals = NodeOps.setLocals
                ComposeHelpers.setValue(setLocals, locals, composer)
                val setKeyHash = NodeOps.setKeyHash
                ComposeHelpers.setValue(setKeyHash, keyHash, composer)
                val applyKeyHash = NodeOps.applyKeyHash
                ComposeHelpers.initNode(composer, applyKeyHash)
                val setModifier = NodeOps.setModifier
                ComposeHelpers.setValue(setModifier, columnNodeModifier, composer)
                val rowModifier = Paddings.padding(Sizes.fillWidth(modifier, 1.0f), 4f, 6f)
                val rowAlignment = Alignments.rowAlignment
                val rowPolicy = RowPolicies.row(Arrangements.start, rowAlignment, composer, 48)
                val rowKeyHash = composer.compoundKeyHash.hashCode()
                val rowLocals = composer.currentLocalMap()
                val rowNodeModifier = Modifiers.materialize(rowModifier, composer)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeHelpers.setValue(setMeasurePolicy, rowPolicy, composer)
                ComposeHelpers.setValue(setLocals, rowLocals, composer)
                NodeHelpers.setKeyHash(rowKeyHash, composer, setKeyHash, composer, applyKeyHash)
                ComposeHelpers.setValue(setModifier, rowNodeModifier, composer)
                // onBack's slot is moved down to the button's first slot, as in headerWithAction.
                IconButtons.button(
                    0x180000 or (dirty shr 6 and 0xe), onBack,
                    ComposableLambdas.remember(-1322710070, IconContent(colors, 2), composer),
                    null, null, null, composer, false
                )
                if (!(1.0f > 0.0)) {
                    Validation.fail("invalid weight; must be greater than zero")
                }
                val weight = WeightModifier(1.0f, true)
                val textPolicy = ColumnPolicies.column(top, start, composer, 0)
                val textKeyHash = composer.compoundKeyHash.hashCode()
                val textLocals = composer.currentLocalMap()
                val textNodeModifier = Modifiers.materialize(weight, composer)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeHelpers.setValue(setMeasurePolicy, textPolicy, composer)
                ComposeHelpers.setValue(setLocals, textLocals, composer)
                NodeHelpers.setKeyHash(textKeyHash, composer, setKeyHash, composer, applyKeyHash)
                ComposeHelpers.setValue(setModifier, textNodeModifier, composer)
                val typeScales = TypeScales.local
                val titleStyle = (composer.consume(typeScales) as Typography).titleStyle
                TextLabel.show(title, null, colors.onBackground, 0L, 0L, 0L, 2, false, 1, 0, titleStyle, composer, dirty and 0xe, 24960, 110586)
                if (subtitle == null) {
                    composer.startReplaceGroup(40227290)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(40227291)
                    val captionStyle = (composer.consume(typeScales) as Typography).captionStyle
                    TextLabel.show(subtitle, null, ThemeColors.secondaryText(colors), 0L, 0L, 0L, 0, false, 1, 0, captionStyle, composer, 0, 24576, 114682)
                    composer.end(false)
                }
                composer.end(true)
                // The 8-unit spacer stands in the trailing position where headerWithAction places
                // its action button.
                Paddings.spacer(Sizes.width(8f), composer)
                composer.end(true)
                Paddings.spacer(
                    ModifierExtras.background(Sizes.height(Sizes.fillWidth(modifier, 1.0f), 1f), colors.outline, Colors.rectangle),
                    composer
                )
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = RestartLambda(title, subtitle, onBack, changed, 2)
            }
        }

        /**
         * Shows "Version <version> is available" on a 12%-alpha primary background below the top
         * insets. It adds a clickable "Download" label that calls onDownload and an 18-unit close
         * icon that calls onDismiss.
         */
        @JvmStatic
        fun updateBanner(
            version: String,
            onDownload: () -> Unit,
            onDismiss: () -> Unit,
            modifier: Modifier?,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestartGroup(-661961671)
            // or 0xc00 sets both marks of the fourth slot, so its bit 1024 always matches the
            // unchanged pattern in the 0x493 check. Whether the body runs therefore rests on
            // version, onDownload, onDismiss and bit 0.
            val dirty = changed or (if (composer.changed(version)) 4 else 2) or
                (if (composer.changedInstance(onDownload)) 32 else 16) or
                (if (composer.changedInstance(onDismiss)) 256 else 128) or 0xc00
            val resolvedModifier: Modifier?
            if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
                val colors = composer.consume(LocalAppColors)
                val baseModifier = Modifier
                val bannerModifier = Paddings.padding(
                    Paddings.insetsPadding(
                        ModifierExtras.background(
                            Sizes.fillWidth(baseModifier, 1.0f),
                            ColorOps.withAlpha(0.12f, colors.primary),
                            Colors.rectangle
                        ),
                        Paddings.topInsets
                    ),
                    16f,
                    10f
                )
                val rowAlignment = Alignments.rowAlignment
                val rowPolicy = RowPolicies.row(Arrangements.spacedBy(12f), rowAlignment, composer, 54)
                val keyHash = composer.compoundKeyHash.hashCode()
                val locals = composer.currentLocalMap()
                val rowNodeModifier = Modifiers.materialize(bannerModifier, composer)
                val factory = NodeOps.constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeHelpers.setValue(NodeOps.setMeasurePolicy, rowPolicy, composer)
                ComposeHelpers.setValue(NodeOps.setLocals, locals, composer)
                ComposeHelpers.setValue(NodeOps.setKeyHash, keyHash, composer)
                ComposeHelpers.initNode(composer, NodeOps.applyKeyHash)
                ComposeHelpers.setValue(NodeOps.setModifier, rowNodeModifier, composer)
                val message = "Version $version is available"
                val typeScales = TypeScales.local
                val bodyStyle = (composer.consume(typeScales) as Typography).bodyStyle
                val textColor = colors.onBackground
                if (!(1.0f > 0.0)) {
                    Validation.fail("invalid weight; must be greater than zero")
                }
                TextLabel.show(message, WeightModifier(1.0f, true), textColor, 0L, 0L, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 131064)
                val actionStyle = (composer.consume(typeScales) as Typography).actionStyle
                val primary = colors.primary
                TextLabel.show(
                    "Download", ModifierExtras.clickable(baseModifier, false, null, onDownload, 15), primary,
                    0L, 0L, 0L, 0, false, 0, 0, actionStyle, composer, 6, 0, 131064
                )
                val closeIcon = AppIcons.close()
                val muted = colors.muted
                IconDisplay.show(
                    closeIcon, "Dismiss", ModifierExtras.clickable(Sizes.size(baseModifier, 18f), false, null, onDismiss, 15),
                    muted, composer, 48, 0
                )
                composer.end(true)
                // The restart block receives Modifier after a full run and the incoming modifier
                // after a skip.
                resolvedModifier = baseModifier
            } else {
                composer.skipToGroupEnd()
                resolvedModifier = modifier
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = BarRestart(version, onDownload, onDismiss, resolvedModifier, changed)
            }
        }

        /**
         * Feeds one pointer change into the node's velocity tracker, with positions taken relative
         * to offset.
         */
        @JvmStatic
        fun addPointerChange(node: GestureNode, change: PointerChange, offset: Long) {
            val tracker = node.velocityTracker as PointerVelocityTracker
            val yTracker = tracker.yTracker
            val xTracker = tracker.xTracker
            val isDown = PointerChanges.changedToDown(change)
            val uptime = change.uptimeMillis
            // A new press clears both axes' sample buffers and indices, so every gesture starts
            // with no samples.
            if (isDown) {
                xTracker.samples.fill(null)
                xTracker.index = 0
                yTracker.samples.fill(null)
                yTracker.index = 0
                tracker.lastMoveTime = 0L
            }
            // The up event itself adds no sample. For other events the historical points come
            // first, in their stored order, and then the current position, so samples go in as
            // time advances. A null history counts as empty.
            if (!PointerChanges.changedToUp(change)) {
                var historical = change.historical
                if (historical == null) {
                    historical = emptyList()
                }
                val size = historical.size
                for (i in 0 until size) {
                    val point = historical[i] as HistoricalPoint
                    tracker.addPosition(point.uptimeMillis, Offsets.minus(point.position, offset))
                }
                tracker.addPosition(uptime, Offsets.minus(change.position, offset))
            }
            // If more than 40 ms passed between the last recorded event and the release, the
            // samples are cleared. A last event at 1000 and an up at 1050 clears them; an up at
            // 1030 keeps them.
            if (PointerChanges.changedToUp(change) && uptime - tracker.lastMoveTime > 40L) {
                xTracker.samples.fill(null)
                xTracker.index = 0
                yTracker.samples.fill(null)
                yTracker.index = 0
                tracker.lastMoveTime = 0L
            }
            // Every event, down and up included, updates lastMoveTime, which the 40 ms check on
            // the next up compares against.
            tracker.lastMoveTime = uptime
        }

        /**
         * A transform, when given, produces the text for every element, null included. Without
         * one, null and any CharSequence go through append(CharSequence), where null appends
         * "null". A Char is appended as the character rather than its numeric code, and anything
         * else uses toString().
         */
        @JvmStatic
        @Throws(IOException::class)
        fun appendElement(builder: StringBuilder, element: Any?, transform: ((Any?) -> CharSequence)?) {
            if (transform != null) {
                builder.append(transform(element))
                return
            }
            if (element == null || element is CharSequence) {
                builder.append(element as CharSequence?)
                return
            }
            if (element is Char) {
                builder.append(element)
                return
            }
            builder.append(element.toString())
        }

        /**
         * ComposeErrors.report must have type Nothing, since that is what lets checked be returned
         * as a non-null SlotHandle after the null check.
         */
        @JvmStatic
        fun requireConsistent(slot: SlotHandle?): SlotHandle {
            val checked = slot as? SlotHandle
            if (checked == null) {
                ComposeErrors.report("Inconsistent composition")
            }
            return checked
        }

        /**
         * Returns value limited to [min, max], so clamp(5.0, 0.0, 3.0) is 3.0 and clamp(-1.0, 0.0,
         * 3.0) is 0.0. min > max throws IllegalArgumentException. A NaN value fails both
         * comparisons and comes back unchanged.
         */
        @JvmStatic
        fun clamp(value: Double, min: Double, max: Double): Double {
            if (min > max) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $max is less than minimum $min."
                )
            }
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        /**
         * Float overload with the same rules: an empty range throws, and a NaN value is returned
         * as NaN.
         */
        @JvmStatic
        fun clamp(value: Float, min: Float, max: Float): Float {
            if (min > max) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $max is less than minimum $min."
                )
            }
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        /**
         * Int overload with the same rules. When min equals max, that value is always returned.
         */
        @JvmStatic
        fun clamp(value: Int, min: Int, max: Int): Int {
            if (min > max) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $max is less than minimum $min."
                )
            }
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        /**
         * Limits value to ±4611686018427387903, which is 2^62 − 1. Long.MAX_VALUE comes back as
         * 2^62 − 1 and Long.MIN_VALUE as −(2^62 − 1).
         */
        @JvmStatic
        fun clampDuration(value: Long): Long {
            if (value < -4611686018427387903L) {
                return -4611686018427387903L
            }
            if (value > 4611686018427387903L) {
                return 4611686018427387903L
            }
            return value
        }

        /**
         * Sums the products over first's length, so second must be at least that long and its
         * extra entries are ignored. fitPolynomial relies on this, because its rows hold
         * sampleCount entries while y and the power rows may be longer.
         */
        @JvmStatic
        fun dot(first: FloatArray, second: FloatArray): Float {
            val length = first.size
            var sum = 0.0f
            for (i in 0 until length) {
                sum += first[i] * second[i]
            }
            return sum
        }
    }
}
