// Part of the stand-in for the game's server (see StubServer.kt): the small word list it answers
// dictionary and translation look-ups from.
package stubs

/** One entry of the stand-in dictionary: IPA, part of speech and Persian translation. */
internal class StubWord(val ipa: String, val partOfSpeech: String, val persian: String)

/** Common English words that are not among the app's own 200 words. */
internal val STUB_WORDS = mapOf(
    "harbor" to StubWord("/ˈhɑːrbər/", "noun", "بندر"),
    "whisper" to StubWord("/ˈwɪspər/", "verb", "نجوا کردن"),
    "lantern" to StubWord("/ˈlæntərn/", "noun", "فانوس"),
    "meadow" to StubWord("/ˈmɛdoʊ/", "noun", "چمنزار"),
    "blanket" to StubWord("/ˈblæŋkɪt/", "noun", "پتو"),
    "thunder" to StubWord("/ˈθʌndər/", "noun", "رعد"),
    "pebble" to StubWord("/ˈpɛbəl/", "noun", "سنگریزه"),
    "candle" to StubWord("/ˈkændəl/", "noun", "شمع"),
    "ladder" to StubWord("/ˈlædər/", "noun", "نردبان"),
    "feather" to StubWord("/ˈfɛðər/", "noun", "پَر"),
    "orchard" to StubWord("/ˈɔːrtʃərd/", "noun", "باغ میوه"),
    "mirror" to StubWord("/ˈmɪrər/", "noun", "آینه"),
    "kettle" to StubWord("/ˈkɛtəl/", "noun", "کتری"),
    "valley" to StubWord("/ˈvæli/", "noun", "دره"),
    "pillow" to StubWord("/ˈpɪloʊ/", "noun", "بالش"),
    "basket" to StubWord("/ˈbæskɪt/", "noun", "سبد"),
    "compass" to StubWord("/ˈkʌmpəs/", "noun", "قطب‌نما"),
    "anchor" to StubWord("/ˈæŋkər/", "noun", "لنگر"),
    "cottage" to StubWord("/ˈkɑːtɪdʒ/", "noun", "کلبه"),
    "wander" to StubWord("/ˈwɑːndər/", "verb", "پرسه زدن")
)
